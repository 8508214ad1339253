/*
 * Provides the scientific keys: constants, a random number, square and x-th roots, powers,
 * factorial, permutation, combination, ln and log. onClick copies the activity's expression,
 * cursor and open-paren count into fields, edits them and writes all three back before redrawing.
 * The flagFor predicates inspect the character before the cursor (and for factorial the one after)
 * to decide whether a key may insert anything. The insert helpers splice text and add an implicit
 * '×' where a value directly precedes it. insertConstants and insertAdvancedFunctions advance
 * cursorPosLog fully themselves, whereas insertString advances it only for the added '×' and
 * leaves the rest to the caller.
 */
package com.tormemex.scientificcalculator.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.tormemex.scientificcalculator.constants.Constants;
import com.tormemex.scientificcalculator.helper.Logger;
import com.tormemex.scientificcalculator.helper.PlaySound;

import java.util.Random;

public class ButtonsLogarithmic extends FragmentFunctions implements View.OnClickListener {
	
    private String infixExprLog;
    /**
     * leftParenCountLog is changed only by insertAdvancedFunctions, once for each "ln(" or "log("
     * it opens.
     */
    private int cursorPosLog, leftParenCountLog;
	Button functionLog10, buttonPowerX, buttonRootX, buttonFactorial, buttonPermutation, buttonCombination,
			buttonln, buttonSquare, buttonSquareRoot, buttonExponential, buttonPi, buttonRand;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.buttons_logarithmic, container, false);
		initialisation(rootView);
		setListeners();
		return rootView;
	}
    /**
     * Must run before setListeners, which dereferences every field assigned here.
     */
    void initialisation(View view) {
        functionLog10 = ((Button) view.findViewById(R.id.button_log10));
        buttonPowerX = ((Button) view.findViewById(R.id.button_X_power_Y));
        buttonRootX = ((Button) view.findViewById(R.id.button_root_X));
        buttonFactorial = ((Button) view.findViewById(R.id.button_factorial));
        buttonPermutation = ((Button) view.findViewById(R.id.button_permutation));
        buttonCombination = ((Button) view.findViewById(R.id.button_combination));
        buttonln = ((Button) view.findViewById(R.id.button_ln));
        buttonSquare = ((Button) view.findViewById(R.id.button_X_power_2));
        buttonSquareRoot = ((Button) view.findViewById(R.id.button_square_root));
        buttonExponential = ((Button) view.findViewById(R.id.button_exponential));
        buttonPi = ((Button) view.findViewById(R.id.button_pi));
        buttonRand = ((Button) view.findViewById(R.id.button_rand));
    }
    
    void setListeners() {

        functionLog10.setOnClickListener(this);
        buttonPowerX.setOnClickListener(this);
        buttonRootX.setOnClickListener(this);
        buttonFactorial.setOnClickListener(this);
        buttonPermutation.setOnClickListener(this);
        buttonCombination.setOnClickListener(this);
        buttonln.setOnClickListener(this);
        buttonSquare.setOnClickListener(this);
        buttonSquareRoot.setOnClickListener(this);
        buttonExponential.setOnClickListener(this);
        buttonPi.setOnClickListener(this);
        buttonRand.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        int buttonID = view.getId();
        Calculator calActivity = (Calculator) getActivity();
        leftParenCountLog = calActivity.leftParenCount;
        infixExprLog = calActivity.infixExpr;
        cursorPosLog = calActivity.cursorPos;
        PlaySound.playClickSound(getActivity());
        switch (buttonID) {
            case R.id.button_pi:
                // insertConstants moves the cursor past what it inserted, so no increment follows
                // here, unlike the insertString branches.
                infixExprLog = insertConstants(infixExprLog, Constants.CONSTANT_PI, cursorPosLog);
                break;
            case R.id.button_square_root:
                Logger.print("curSorPos log " + cursorPosLog);
                // After a number or group that flagForRoot allows, the last branch adds "×2√"; at a
                // cursor of 1 no other branch matches.
                if (cursorPosLog > 1 && !flagForRoot(infixExprLog, cursorPosLog))
                {
                    // After an operator, "(" or "^", a plain "2√" goes in with no '×'; after any
                    // other char that flagForRoot refuses the key does nothing.
                    if (calActivity.isPlus(infixExprLog.charAt(cursorPosLog - 1))
                            || calActivity.isMinus(infixExprLog.charAt(cursorPosLog - 1))
                            || calActivity.isMult(infixExprLog.charAt(cursorPosLog - 1))
                            || calActivity.isDivide(infixExprLog.charAt(cursorPosLog - 1))
                            || calActivity.isLeftParen(infixExprLog.charAt(cursorPosLog - 1))
                            || calActivity.isPowerOperator(infixExprLog.charAt(cursorPosLog - 1)))
                    {
                        // The two increments step past both characters of "2√".
                        infixExprLog = insertString(infixExprLog, "2√", cursorPosLog);
                        cursorPosLog++;
                        cursorPosLog++;
                    }

                } else if (cursorPosLog == 0) {
                    // With nothing before the cursor, a plain "2√" goes in and there is no '×' to
                    // add.
                    infixExprLog = insertString(infixExprLog, "2√", cursorPosLog);
                    cursorPosLog++;
                    cursorPosLog++;
                } else if (flagForRoot(infixExprLog, cursorPosLog) == true) {
                    // When flagForRoot allows it, "×2√" goes in and the cursor moves 3.
                    infixExprLog = insertString(infixExprLog, "×2√", cursorPosLog);
                    cursorPosLog++;
                    cursorPosLog++;
                    cursorPosLog++;
                }
                break;
            case R.id.button_factorial:
                // Adds "!" only where flagForFactorial accepts the cursor spot; otherwise the key
                // does nothing.
                if (flagForFactorial(infixExprLog, cursorPosLog) == true) {
                    infixExprLog = insertString(infixExprLog, "!", cursorPosLog);
                    cursorPosLog++;
                }
                break;
            case R.id.button_X_power_Y:
                if (flagForPowerOp(cursorPosLog)) {
                    infixExprLog = insertString(infixExprLog, "^", cursorPosLog);
                    cursorPosLog++;
                }
                break;
            case R.id.button_X_power_2:
                // Inserts "^" then "2" as two steps. Example: "3" with the cursor at 1 becomes
                // "3^" with the cursor at 2, then "3^2" with the cursor at 3. The '^' before the
                // "2" is not ')', so insertString adds no '×'.
                if (flagForPowerOp(cursorPosLog)) {
                    infixExprLog = insertString(infixExprLog, "^", cursorPosLog);
                    cursorPosLog++;
                    infixExprLog = insertString(infixExprLog, "2", cursorPosLog);
                    cursorPosLog++;
                }
                break;
            case R.id.button_permutation:
                // "P" and "C" follow the same rule: only after a digit or ')'.
                if (flagForPermutation(infixExprLog, cursorPosLog) == true) {
                    infixExprLog = insertString(infixExprLog, "P", cursorPosLog);
                    cursorPosLog++;
                }
                break;
            case R.id.button_ln:
                // Adds "ln(" and counts one more open paren; the cursor ends just after the "(".
                infixExprLog = insertAdvancedFunctions(infixExprLog, "ln", cursorPosLog);
                break;
            case R.id.button_log10:
                infixExprLog = insertAdvancedFunctions(infixExprLog, "log", cursorPosLog);
                break;

            case R.id.button_combination:
                if (flagForCombination(infixExprLog, cursorPosLog) == true) {
                    infixExprLog = insertString(infixExprLog, "C", cursorPosLog);
                    cursorPosLog++;
                }
                break;
            case R.id.button_exponential:
                infixExprLog = insertConstants(infixExprLog, Constants.CONSTANT_e, cursorPosLog);
                break;
            case R.id.button_root_X:
                // Inserts a bare "√" after the typed operand, under the same check that gates the
                // "×2√" branch above.
                if (flagForRoot(infixExprLog, cursorPosLog) == true) {
                    infixExprLog = insertString(infixExprLog, "√", cursorPosLog);
                    cursorPosLog++;
                }
                break;
            case R.id.button_rand:
                // insertRandomNumber moves the cursor itself through insertConstants.
                infixExprLog = insertRandomNumber(infixExprLog, cursorPosLog);
                break;
        }
        // All three copies go back to the activity on every click, even when the key inserted
        // nothing.
        calActivity.leftParenCount = leftParenCountLog;
        calActivity.cursorPos = cursorPosLog;
        calActivity.infixExpr = infixExprLog;
        calActivity.showDisplay();
    }

	/**
	 * Returns false at cursor 0, and true only when the character before the cursor is a digit or
	 * ')'.
	 */
	boolean flagForPermutation(String expr, int pos) {
        boolean flag = false;
        if (pos > 0) {
            if (Character.isDigit(expr.charAt(pos - 1))) {
                flag = true;
            } else if (isRightParen(expr.charAt(pos - 1))) {
                flag = true;
            }
        }
        return flag;
    }
    boolean flagForCombination(String expr, int pos) {
        boolean flag = false;
        if (pos > 0) {
            if (Character.isDigit(expr.charAt(pos - 1))) {
                flag = true;
            } else if (isRightParen(expr.charAt(pos - 1))){
                flag = true;
            }
        }
        return flag;
    }

    /**
     * A digit before the cursor starts a backward walk over digits and decimal points. The result
     * is true if the walk reaches the start, or if the character before that number is not a root
     * sign. Example: "2√9" at pos 3 stops on '√' and returns false. After ')', every character
     * inside the group is checked. Example: "(2√4)" at pos 5 meets '√' at index 2 and returns
     * false, while "2√(4)" stops at its '(' and returns true. Any other preceding character
     * returns false.
     */
    boolean flagForRoot(String expr, int pos) {
        boolean flag = false;
        Calculator calActivity = (Calculator) getActivity();
        if (pos != 0) {
            if (Character.isDigit(expr.charAt(pos - 1))) {
                int index = pos - 1;
                for (; index >= 0; index--) {
                    if (!(Character.isDigit(expr.charAt(index)) || calActivity.isDecimal(expr.charAt(index))))
                        break;
                }
                if (index == -1) flag = true;
                else
                {
                    if (!calActivity.isSquareRoot(expr.charAt(index)))
                        flag = true;
                }
            } else if (calActivity.isRightParen(expr.charAt(pos - 1))) {
                // scan back from just before the closing paren; any root inside the group blocks
                int unmatchedParens = 1;
                int index = pos - 2;
                for (; unmatchedParens != 0 && index >= 0; index--) {
                    if (calActivity.isRightParen(expr.charAt(index)))
                        unmatchedParens++;
                    if (calActivity.isLeftParen(expr.charAt(index)))
                        unmatchedParens--;
                    if (calActivity.isSquareRoot(expr.charAt(index)))
                        return flag;
                }
                flag = true;
            }
        }
        return flag;
    }

    /**
     * The character before the cursor must be a digit or ')'. When the cursor is not at the end,
     * the character after it must not be a digit. For example, "12" with the cursor at 1 is
     * refused, so "1!2" cannot be formed.
     */
    boolean flagForFactorial(String expr, int pos) {
        boolean flag = false;
        if (pos > 0 && pos <= expr.length()) {
            char charCurrent = expr.charAt(pos - 1);
            if (pos == expr.length()) {
                if (Character.isDigit(charCurrent) || isRightParen(charCurrent))
                    flag = true;
            } else {
                char charNext = expr.charAt(pos);
                if ((Character.isDigit(charCurrent) || isRightParen(charCurrent))
                        && !Character.isDigit(charNext)) {
                    flag = true;
                }
            }
        }
        return flag;
    }
    /**
     * A new Random is made each call, and nextDouble gives a value in [0, 1). The inserted text is
     * whatever Double.toString produces, e.g. "0.5", or E notation for values below 0.001.
     */
    String insertRandomNumber(String baseString, int pos) {
        Random generator = new Random();
        double randomNumber = generator.nextDouble();
        return insertConstants(baseString, Double.toString(randomNumber), pos);
    }
    /**
     * Example: base "2", pos 1, value "0.5" gives "2×0.5" and moves the cursor from 1 to 5. A '.'
     * or '!' before the cursor also triggers the '×', so "2." gives "2.×0.5".
     */
    String insertConstants(String baseString ,String insertVal, int pos) {

        String beforeString = "";
        String afterString = "";
        // On an empty expression pos is ignored and the value is returned as-is.
        if (baseString.length() == 0) {
            cursorPosLog += insertVal.length(); // we do not add '*' in this condition. So skip that value
        } else {
            if (pos > 0) {
                beforeString = baseString.substring(0, pos);
            }
            if (pos < baseString.length()) {
                afterString = baseString.substring(pos);
            }
            if (pos > 0 && (Character.isDigit(baseString.charAt(pos - 1))
                    || isRightParen(baseString.charAt(pos - 1))
                    || (isDecimal(baseString.charAt(pos - 1)))
                    || (isFactorial(baseString.charAt(pos - 1))))) {
                cursorPosLog++; // addition of '*' from the above condition
                cursorPosLog += insertVal.length();
                insertVal = beforeString + '×' + insertVal + afterString;
            } else {
                cursorPosLog += insertVal.length();
                insertVal = beforeString + insertVal + afterString;
            }
        }
        return insertVal;
    }
    /**
     * Adds a '×' only when a digit follows ')'. Example: "(1)" with "2" at pos 3 gives "(1)×2",
     * and the cursor gains 1 here for the '×'. Unlike the number-pad version, it adds no '×' after
     * '!'.
     */
    String insertString(String baseString, String insertVal, int pos) {
        String beforeString = "";
        String afterString = "";
        char beforeChar = 0;
        char insertChar = insertVal.charAt(0);

        if (pos > 0) {
            beforeString = baseString.substring(0, pos);
            beforeChar = beforeString.charAt(beforeString.length() - 1);
        }
        if (pos <= baseString.length()) {
            afterString = baseString.substring(pos, baseString.length());
        }
        if (isRightParen(beforeChar) && Character.isDigit(insertChar)) {
            cursorPosLog++;
            insertVal = beforeString + '×' + insertVal + afterString;
        } else
            insertVal = beforeString + insertVal + afterString;

        return insertVal;
    }
    /**
     * Always opens a paren and counts it. Example: "5" at pos 1 with "log" gives "5×log(", and the
     * cursor moves by 1+3+1 to 6. At pos 0 the result is "log(" with the cursor at 4.
     */
    String insertAdvancedFunctions(String baseString, String insertVal, int pos) {

        String beforeString = "";
        String afterString = "";
        char beforeChar = 0;

        if (pos > 0) {
            beforeString = baseString.substring(0, pos);
            beforeChar = beforeString.charAt(beforeString.length() - 1);
        }
        if (pos <= baseString.length()) {
            afterString = baseString.substring(pos, baseString.length());
        }
        if (isRightParen(beforeChar) || Character.isDigit(beforeChar)) {
            cursorPosLog += 1;
            cursorPosLog += insertVal.length();
            cursorPosLog += 1;
            leftParenCountLog++;
            insertVal = beforeString + '×' + insertVal + "(" + afterString;
        } else {
            cursorPosLog += insertVal.length();
            cursorPosLog += 1;
            leftParenCountLog++;
            insertVal = beforeString + insertVal + "(" + afterString;
        }
        return insertVal;
    }
    /**
     * Reads the infixExprLog field rather than a parameter, so it is only meaningful inside
     * onClick after the copy-in. It is false at cursor 0, after '^', or after a character that
     * isLetter accepts.
     */
    boolean flagForPowerOp(int pos) {
        return !(pos == 0)
                && (infixExprLog.charAt(pos - 1) != '^')
                && (!isLetter(infixExprLog.charAt(pos - 1)));
    }
}
