/*
 * Inserts trigonometric, inverse and hyperbolic function names into the Calculator activity's
 * expression when one of twelve buttons is pressed. onCreateView inflates the layout, looks up the
 * buttons and registers this fragment as the click listener of each. onClick copies the
 * expression, cursor position and open-parenthesis count from the activity into fields, lets
 * insertAdvancedFunctions change all three, then writes them back and asks the activity to redraw
 * its display.
 */
package com.tormemex.scientificcalculator.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.tormemex.scientificcalculator.helper.PlaySound;

public class ButtonsTrigonometric extends FragmentFunctions implements View.OnClickListener {
    /**
     * Filled by initialisation; setListeners dereferences each of these, so it must run after
     * initialisation.
     */
    Button functionSine, functionCosine, functionTangent, functionArcSin, functionArcCos,
            functionArcTan, functionSinH, functionCosH, functionTanH, functionASinH,
            functionACosH, functionATanH;
    /**
     * Working copies of the activity's infixExpr, cursorPos and leftParenCount, loaded at the
     * start of onClick and written back at its end; insertAdvancedFunctions advances the cursor
     * and count through these fields rather than through its return value.
     */
    private String infixExprTrigo;
    private int cursorPosTrigo;
    private int leftParenCountTrigo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.buttons_trigonometric, container, false);
        // Lookup comes before setListeners because the listeners are attached to the buttons found
        // here.
        initialisation(view);
        setListeners();
        return view;
    }

    void initialisation(View view) {
        functionSine = (Button) view.findViewById(R.id.button_sin);
        functionCosine = (Button) view.findViewById(R.id.button_cos);
        functionTangent = (Button) view.findViewById(R.id.button_tan);

        functionArcSin = (Button) view.findViewById(R.id.button_arcsin);
        functionArcCos = (Button) view.findViewById(R.id.button_arccos);
        functionArcTan = (Button) view.findViewById(R.id.button_arctan);

        functionSinH = (Button) view.findViewById(R.id.button_sinh);
        functionCosH = (Button) view.findViewById(R.id.button_cosh);
        functionTanH = (Button) view.findViewById(R.id.button_tanh);

        functionASinH = (Button) view.findViewById(R.id.button_arcsinh);
        functionACosH = (Button) view.findViewById(R.id.button_arccosh);
        functionATanH = (Button) view.findViewById(R.id.button_arctanh);

    }

    void setListeners() {
        functionSine.setOnClickListener(this);
        functionCosine.setOnClickListener(this);
        functionTangent.setOnClickListener(this);

        functionArcSin.setOnClickListener(this);
        functionArcCos.setOnClickListener(this);
        functionArcTan.setOnClickListener(this);

        functionSinH.setOnClickListener(this);
        functionCosH.setOnClickListener(this);
        functionTanH.setOnClickListener(this);

        functionASinH.setOnClickListener(this);
        functionACosH.setOnClickListener(this);
        functionATanH.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        int buttonID = view.getId();
        // The hosting activity is cast to Calculator, whose public state this fragment reads and
        // writes directly.
        Calculator calActivity = (Calculator) getActivity();
        infixExprTrigo = calActivity.infixExpr;
        cursorPosTrigo = calActivity.cursorPos;
        leftParenCountTrigo = calActivity.leftParenCount;
        PlaySound.playClickSound(getActivity());
        // Each case maps a button id to the function name written into the expression; an
        // unmatched id leaves the copies unchanged, so the write-back below stores the same
        // values.
        switch (buttonID) {
            case R.id.button_sin:
                infixExprTrigo = insertAdvancedFunctions(infixExprTrigo, "sin", cursorPosTrigo);
                break;
            case R.id.button_cos:
                infixExprTrigo = insertAdvancedFunctions(infixExprTrigo, "cos", cursorPosTrigo);
                break;
            case R.id.button_tan:
                infixExprTrigo = insertAdvancedFunctions(infixExprTrigo, "tan", cursorPosTrigo);
                break;
            case R.id.button_arcsin:
                infixExprTrigo = insertAdvancedFunctions(infixExprTrigo, "asin", cursorPosTrigo);
                break;
            case R.id.button_arccos:
                infixExprTrigo = insertAdvancedFunctions(infixExprTrigo, "acos", cursorPosTrigo);
                break;
            case R.id.button_arctan:
                infixExprTrigo = insertAdvancedFunctions(infixExprTrigo, "atan", cursorPosTrigo);
                break;
            case R.id.button_sinh:
                infixExprTrigo = insertAdvancedFunctions(infixExprTrigo, "sinh", cursorPosTrigo);
                break;
            case R.id.button_cosh:
                infixExprTrigo = insertAdvancedFunctions(infixExprTrigo, "cosh", cursorPosTrigo);
                break;
            case R.id.button_tanh:
                infixExprTrigo = insertAdvancedFunctions(infixExprTrigo, "tanh", cursorPosTrigo);
                break;
            case R.id.button_arcsinh:
                infixExprTrigo = insertAdvancedFunctions(infixExprTrigo, "asinh", cursorPosTrigo);
                break;
            case R.id.button_arccosh:
                infixExprTrigo = insertAdvancedFunctions(infixExprTrigo, "acosh", cursorPosTrigo);
                break;
            case R.id.button_arctanh:
                infixExprTrigo = insertAdvancedFunctions(infixExprTrigo, "atanh", cursorPosTrigo);
                break;
            default:
                break;
        }
        // All three values go back to the activity before showDisplay so the redraw sees the new
        // expression and cursor together.
        calActivity.cursorPos = cursorPosTrigo;
        calActivity.infixExpr = infixExprTrigo;
        calActivity.leftParenCount = leftParenCountTrigo;
        calActivity.showDisplay();
    }

    /**
     * Splits baseString at pos and inserts funName followed by "(" there; for example "2" with pos
     * 1 and "sin" becomes "2×sin(" with the cursor moved from 1 to 1+1+3+1 = 6. The cursor is
     * advanced from the field cursorPosTrigo, not from pos; onClick passes the same value for
     * both.
     */
    String insertAdvancedFunctions(String baseString, String funName, int pos) {
        String begin = "";
        String end = "";
        char lastChar = '\0';

        // At pos 0 there is no preceding character, so lastChar stays '\0', which is neither a
        // digit nor ')', and no multiplication sign is added.
        if (pos > 0) {
            begin = baseString.substring(0, pos);
            lastChar = begin.charAt(begin.length() - 1);
        }
        // When pos equals the length, end is empty and the function is appended.
        if (pos <= baseString.length()) {
            end = baseString.substring(pos, baseString.length());
        }
        String newExpr;

        // After a number or a closing parenthesis an implicit multiplication sign is inserted
        if (isRightParen(lastChar) || Character.isDigit(lastChar)) {
            // The cursor moves past the sign, the name and the parenthesis so it lands inside the
            // new parentheses.
            cursorPosTrigo = cursorPosTrigo + 1 + funName.length() + 1;
            // Every insertion opens exactly one parenthesis, recorded in the count that onClick
            // copies back to the activity.
            leftParenCountTrigo += 1;
            newExpr = begin + '\u00d7' + funName + "(" + end;
        } else {
            // For example "(" with pos 1 and "cos" becomes "(cos(" with the cursor at 1+3+1 = 5.
            cursorPosTrigo = cursorPosTrigo + funName.length() + 1;
            leftParenCountTrigo += 1;
            newExpr = begin + funName + "(" + end;
        }

        return newExpr;
    }

}
