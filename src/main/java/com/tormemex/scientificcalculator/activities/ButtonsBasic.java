/*
 * Provides the number pad: the digit, decimal-point and sign keys that edit the calculator's
 * expression text at the cursor. The Calculator activity owns the state between clicks. Each click
 * copies infixExpr and cursorPos into local fields, edits them, writes them back and asks the
 * activity to redraw. insertString splices one character at the cursor and adds an implicit '×'
 * after a factorial sign or a closing paren. It moves the cursor field itself only for that extra
 * '×', and the caller adds one for the inserted character.
 */
package com.tormemex.scientificcalculator.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.tormemex.scientificcalculator.helper.PlaySound;

public class ButtonsBasic extends FragmentFunctions implements View.OnClickListener {

	Button numberZero, numberOne, numberTwo, numberThree, numberFour;
    Button numberFive, numberSix, numberSeven, numberEight, numberNine;
    Button operatorDecimal, buttonPlusMinus ;
    /**
     * These two fields are working copies that are valid only during one onClick; insertString
     * changes cursorPosBasic as a side effect.
     */
    private int cursorPosBasic ;
    private String infixExprBasic;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.buttons_basic, container, false);
		
		numberZero = ((Button) rootView.findViewById(R.id.button_zero));
        numberZero.setOnClickListener(this);
        
        numberOne = ((Button) rootView.findViewById(R.id.button_one));
        numberTwo = ((Button) rootView.findViewById(R.id.button_two));
        numberThree = ((Button) rootView.findViewById(R.id.button_three));
        numberFour =  ((Button) rootView.findViewById(R.id.button_four));
        numberFive = ((Button) rootView.findViewById(R.id.button_five));
        numberSix =  ((Button) rootView.findViewById(R.id.button_six));
        numberSeven = ((Button) rootView.findViewById(R.id.button_seven));
        numberEight = ((Button) rootView.findViewById(R.id.button_eight));
        numberNine = ((Button) rootView.findViewById(R.id.button_nine));
        buttonPlusMinus = ((Button) rootView.findViewById(R.id.button_plus_minus));
        
        numberOne.setOnClickListener(this);
        numberTwo.setOnClickListener(this);
        numberThree.setOnClickListener(this);
        numberFour.setOnClickListener(this);
        numberFive.setOnClickListener(this);
        numberSix.setOnClickListener(this);
        numberSeven.setOnClickListener(this);
        numberEight.setOnClickListener(this);
        numberNine.setOnClickListener(this);

        operatorDecimal = ((Button) rootView.findViewById(R.id.button_decimal));
        operatorDecimal.setOnClickListener(this);
        
        buttonPlusMinus.setOnClickListener(this);
		
		return rootView;
	}

	/**
	 * Requires a non-empty insertVal and a pos from 0 to the string length. Example: base "5!",
	 * pos 2, insert "3" gives "5!×3"; the '×' moves the cursor field from 2 to 3 here, and onClick
	 * adds 1 more, landing it at 4 after the "3".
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
        // After '!' every key gets a '×' in front, even ".", so "5!" followed by the decimal key
        // becomes "5!×.".
        if (isFactorial(beforeChar))   // multiplication insertion checking
        {
            cursorPosBasic++;
            insertVal = beforeString + '×' + insertVal + afterString;
        } else if (isRightParen(beforeChar) && Character.isDigit(insertChar)) {
            cursorPosBasic++;
            insertVal = beforeString + '×' + insertVal + afterString;
        } else {
            insertVal = beforeString + insertVal + afterString;
        }
        return insertVal;
	}
	@Override
	public void onClick(View view) {
		int buttonID = view.getId();
        // The cast requires the host activity to be Calculator, since its expression fields are
        // read and written directly.
        Calculator calActivity = (Calculator) getActivity();
        infixExprBasic = calActivity.infixExpr;
        cursorPosBasic = calActivity.cursorPos;
        // The click sound plays for every key before the switch, even when the decimal key is then
        // refused.
        PlaySound.playClickSound(getActivity());
        switch (buttonID) {
            case R.id.button_seven:
                infixExprBasic = insertString(infixExprBasic, "7", cursorPosBasic);
                cursorPosBasic++;
                break;
            case R.id.button_eight:
                infixExprBasic = insertString(infixExprBasic, "8",  cursorPosBasic);
                cursorPosBasic++;
                break;
            case R.id.button_nine:
                infixExprBasic = insertString(infixExprBasic, "9",  cursorPosBasic);
                cursorPosBasic++;
                break;
            case R.id.button_four:
                infixExprBasic = insertString(infixExprBasic, "4",  cursorPosBasic);
                cursorPosBasic++;
                break;
            case R.id.button_five:
                infixExprBasic = insertString(infixExprBasic, "5",  cursorPosBasic);
                cursorPosBasic++;
                break;
            case R.id.button_six:
                infixExprBasic = insertString(infixExprBasic, "6",  cursorPosBasic);
                cursorPosBasic++;
                break;
            case R.id.button_one:
                infixExprBasic = insertString(infixExprBasic, "1",  cursorPosBasic);
                cursorPosBasic++;
                break;
            case R.id.button_two:
                infixExprBasic = insertString(infixExprBasic, "2",  cursorPosBasic);
                cursorPosBasic++;
                break;
            case R.id.button_three:
                infixExprBasic = insertString(infixExprBasic, "3",  cursorPosBasic);
                cursorPosBasic++;
                break;
            case R.id.button_plus_minus:
                // The sign key negates the whole expression, not just the number at the cursor.
                // For example, "3+4" is passed through balanceParens and then wrapped as "-(3+4)",
                // with the cursor moved to the end. Error text or an empty expression gets a toast
                // and is left unchanged.
                if (!isError(infixExprBasic) && !(infixExprBasic.equals(""))) {
                    infixExprBasic = calActivity.balanceParens(infixExprBasic);
                    infixExprBasic = "-" + "(" + infixExprBasic + ")";
                    cursorPosBasic = infixExprBasic.length();
                } else
                    Toast.makeText(getActivity(),
                        "Input a correct expression", Toast.LENGTH_SHORT).show();
                break;
            case R.id.button_zero:
                infixExprBasic = insertString(infixExprBasic, "0",  cursorPosBasic);
                cursorPosBasic++;
                break;
            case R.id.button_decimal:
                // setDecimalFlag's answer is kept on the activity as flagForDecimal, and a "." is
                // inserted only when it is true.
                calActivity.flagForDecimal = setDecimalFlag(cursorPosBasic);
                if (calActivity.flagForDecimal == true) {
                    infixExprBasic = insertString(infixExprBasic, ".", cursorPosBasic);
                    cursorPosBasic++;
                }
                break;
        }
        // The write-back and redraw run for every key, including those that changed nothing.
        calActivity.cursorPos = cursorPosBasic;
        calActivity.infixExpr = infixExprBasic;
        calActivity.showDisplay();
	}
	/**
	 * Matches only these exact result texts, so an error message on the display is never wrapped
	 * as an expression by the sign key.
	 */
	boolean isError(String number) {
        return number.equals("operand value of factorial is decimal")
                || number.equals("Infinity")
                || number.equals("expression error")
                || number.equals("Invalid Argument")
                || number.equals("integer operand is required.");
    }
}
