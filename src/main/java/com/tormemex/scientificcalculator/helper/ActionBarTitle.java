/*
 * Replaces a support ActionBar's standard title with a centred white TextView on a blank header
 * background, choosing its text by index from a fixed list of screen names; setActionBar simply
 * forwards to initActionBar with the arguments reordered.
 */
package com.tormemex.scientificcalculator.helper;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.widget.TextView;

import com.tormemex.scientificcalculator.activities.R;

public class ActionBarTitle {

    /**
     * Indexed by titleId, so valid ids are 0 to 9; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    String[] titles = {"Calculator", "Converter", "Equations", "Calculus", "Polynomials", "Time", "Complex", "About Us", "Tutorial", "Graph"};

    public void setActionBar(ActionBar actionBar, int titleId, Context context) {
        initActionBar(titleId, context, actionBar);
    }


    private void initActionBar(int title_id, Context context, ActionBar abar) {
        abar.setBackgroundDrawable(
                context.getResources().getDrawable(R.drawable.header_blank));
        abar.setDisplayShowHomeEnabled(false);

        TextView textviewTitle = new TextView(context);

        textviewTitle.setText(titles[title_id]);
        textviewTitle.setGravity(Gravity.CENTER);
        // getDimension returns pixels, while setTextSize reads its value as scaled pixels, so the
        // dimension is given in px.
        textviewTitle.setTextSize(context.getResources().getDimension(R.dimen.title_bar_text_size));
        // Padding and margin values here are raw pixels, not density-independent units.
        textviewTitle.setPadding(20, 0, 0, 0);
        textviewTitle.setTextColor(context.getResources().getColor(R.color.WHITE));

        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        layoutParams.setMargins(15, 0, 0, 0);
        abar.setCustomView(textviewTitle, layoutParams);
        abar.setDisplayHomeAsUpEnabled(false);
        abar.setDisplayShowCustomEnabled(true);
        // Hiding the built-in title stops it from showing beside the custom view.
        abar.setDisplayShowTitleEnabled(false);

    }

}
