/*
 * Shows the newest entry of the Calculator activity's expressionResultStack in a list and lets a
 * long press on that row load the top of exprStack back into the editor. initialise finds the list
 * view, attaches the long-press handler and fills the list once; showExprList can be called again
 * to rebuild it from the stack.
 */
package com.tormemex.scientificcalculator.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tormemex.scientificcalculator.adapters.AdapterExprList;
import com.tormemex.scientificcalculator.helper.Logger;

import java.util.ArrayList;
import java.util.Stack;

public class DisplayCalMode extends Fragment {
    ArrayList<CharSequence> listItemsExpr = new ArrayList<>();
    ListView resultView;
    AdapterExprList adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.display_scientific_cal_mode, container, false);
        initialise(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.print("infix Cal Mode " + ((Calculator) getActivity()).infixExpr);
    }

    void initialise(View view) {
        resultView = (ListView) view.findViewById(R.id.list_results_with_history);
        resultView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int pos, long l) {
                Calculator calActivity = (Calculator) getActivity();
                Logger.print(listItemsExpr.size() + "pos" + pos);
                Logger.print(calActivity.exprStack.get(pos) + " id " + l);
                // The list shows only the newest entry, so the pressed row is the top of exprStack.
                calActivity.infixExpr = calActivity.exprStack.peek().toString();
                // The cursor is put at the end so further typing continues after the restored
                // expression.
                calActivity.cursorPos = calActivity.infixExpr.length();
                calActivity.showDisplay();

                // Returning true consumes the long press so no ordinary item click follows it.
                return true;
            }
        });
        Calculator calActivity = (Calculator) getActivity();
        showExprList(calActivity.expressionResultStack, calActivity);

    }

    public void showExprList(Stack<CharSequence> expressionResultStack, Context mContext) {
        // A fresh list is built on every call; an empty stack gives an empty list and therefore no
        // rows.
        listItemsExpr = new ArrayList<>();

        if (!expressionResultStack.isEmpty())
            listItemsExpr.add(expressionResultStack.peek());

        if (listItemsExpr != null) {

            // The adapter is recreated and set each time rather than updated, so the view always
            // reflects the list built just above.
            adapter = new AdapterExprList(mContext, listItemsExpr, (Calculator) getActivity());
            resultView.setAdapter(adapter);
            if (adapter != null) {
                // Scrolls to the last row; since the list holds at most one item this is row 0
                // when present.
                if (adapter.getCount() != 0)
                    resultView.setSelection(adapter.getCount() - 1);
            }
        }

    }

}
