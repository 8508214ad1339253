/*
 * Character tests shared by the calculator's button fragments, plus setDecimalFlag, which reads
 * the Calculator activity's display text.
 */
package com.tormemex.scientificcalculator.activities;

import android.support.v4.app.Fragment;

public class FragmentFunctions extends Fragment {
    boolean isRightParen(char parenChar) {
        return parenChar == ')';
    }

    boolean isDecimal(char pointerChar) {
        return pointerChar == '.';
    }

    boolean isFactorial(char pointerChar) {
        return pointerChar == '!';
    }

    /**
     * True when neither side of pos, up to the nearest character that is not a digit or '.', or up
     * to the text's edge, holds a '.'. Example: "1.5+2" at pos 5 → after: edge, true; before: '2'
     * then '+', true; result true. "1.5" at pos 3 → before reaches '.', false.
     */
    boolean setDecimalFlag(int pos) {
        String editText = ((Calculator) getActivity()).editDisplay.getText().toString();
        boolean decFlagbefore = false;
        boolean decFlagAfter = false;
        int i;
        for (i = pos; i < editText.length(); i++) {
            char pointerChar = editText.charAt(i);
            if (!Character.isDigit(pointerChar) && !isDecimal(pointerChar)) {
                decFlagAfter = true;
                break;
            } else if (isDecimal(pointerChar)) {
                decFlagAfter = false;
                break;
            }
        }
        if (i == editText.length())
            decFlagAfter = true;
        for (i = pos - 1; i >= 0; i--) {
            char pointerChar = editText.charAt(i);
            if (!Character.isDigit(pointerChar) && !isDecimal(pointerChar)) {
                decFlagbefore = true;
                break;
            } else if (isDecimal(pointerChar)) {
                decFlagbefore = false;
                break;
            }
        }
        if (i == -1)
            decFlagbefore = true;
        return decFlagAfter && decFlagbefore;
    }

    boolean isLetter(char pointerChar) {
        // Letters 'P' and 'C' are excluded and count as non-letters here.
        return pointerChar != 'P' && pointerChar != 'C' && Character.isLetter(pointerChar);
    }
}
