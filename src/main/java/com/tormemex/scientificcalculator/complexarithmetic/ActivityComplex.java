/*
 * A calculator screen for complex numbers. onCreate shows the layout and a tutorial overlay, then
 * init finds every button and text view, and setListeners registers this activity as their
 * listener. Digit, operator, parenthesis and i buttons append text to infixExpr. Function buttons
 * and their long-press variants parse all of infixExpr into a Complex with the inherited
 * getComplex, then replace it with the formatted result so the next operation chains on it. After
 * each click, both infixExpr and the wholeResult line are redrawn; leftParenCount, kept together
 * with infixExpr, tracks open parentheses.
 */
package com.tormemex.scientificcalculator.complexarithmetic;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.tormemex.scientificcalculator.activities.R;
import com.tormemex.scientificcalculator.constants.Constants;
import com.tormemex.scientificcalculator.helper.ActionBarTitle;
import com.tormemex.scientificcalculator.helper.PlaySound;
import com.tormemex.scientificcalculator.helper.ShowTutorial;

import org.matheclipse.parser.client.math.Complex;

/**
 * One instance handles clicks and long clicks for all of its own buttons; the parsing and flag
 * helpers and leftParenCount come from FunctionComplex, since they are not declared here.
 */
public class ActivityComplex extends FunctionComplex implements
		View.OnClickListener, View.OnLongClickListener {
	/**
	 * tvShowDisplay shows the expression being edited; tvWholeResult shows the last completed
	 * operation and its result.
	 */
	TextView tvShowDisplay, tvWholeResult;
	/**
	 * Both start empty. Function buttons overwrite infixExpr with their result, and Clear resets
	 * both.
	 */
	String infixExpr = "", wholeResult = "";
	Button numberZero, numberOne, numberTwo, numberThree, numberFour,
			numberFive, numberSix, numberSeven, numberEight, numberNine,
			operatorPlus, operatorMinus, operatorMult, operatorDivide,
			operatorPower, operatorAbs, operatorTanh, operatorTan, operatorSin,
			operatorSinh, operatorCos, operatorCosh, operatorLog, rightParen,
			leftParen, equal, buttonClear, buttonDel, operatorDecimal, buttonI;

	/**
	 * setContentView must come before init, because findViewById only finds views in the inflated
	 * layout. init must come before setListeners, which dereferences the fields init fills.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complex);
		ShowTutorial.showOverLay(this, R.drawable.tutorial_complex,
				"tutorial complex");
		init();
		setListeners();
		new ActionBarTitle().setActionBar(getSupportActionBar(), Constants.POS_COMPLEX_CALC, this);
	}

	/**
	 * Every id belongs to the activity_complex layout; a missing id would leave a field null and
	 * make setListeners throw.
	 */
	void init() {
		tvShowDisplay = (TextView) findViewById(R.id.complex_tv_show);
		numberZero = (Button) findViewById(R.id.complex_button_0);
		numberOne = (Button) findViewById(R.id.complex_button_1);
		numberTwo = (Button) findViewById(R.id.complex_button_2);
		numberThree = (Button) findViewById(R.id.complex_button_3);
		numberFour = (Button) findViewById(R.id.complex_button_4);
		numberFive = (Button) findViewById(R.id.complex_button_5);
		numberSix = (Button) findViewById(R.id.complex_button_6);
		numberSeven = (Button) findViewById(R.id.complex_button_7);
		numberEight = (Button) findViewById(R.id.complex_button_8);
		numberNine = (Button) findViewById(R.id.complex_button_9);
		operatorDecimal = (Button) findViewById(R.id.complex_button_decimal);
		operatorPlus = (Button) findViewById(R.id.complex_button_plus);
		operatorMinus = (Button) findViewById(R.id.complex_button_minus);
		operatorMult = (Button) findViewById(R.id.complex_button_mult);
		operatorDivide = (Button) findViewById(R.id.complex_button_divide);
		operatorPower = (Button) findViewById(R.id.complex_button_pow);
		operatorTanh = (Button) findViewById(R.id.complex_button_tanh);
		operatorTan = (Button) findViewById(R.id.complex_button_tan);
		operatorSin = (Button) findViewById(R.id.complex_button_sin);
		operatorSinh = (Button) findViewById(R.id.complex_button_sinh);
		operatorCos = (Button) findViewById(R.id.complex_button_cos);
		operatorCosh = (Button) findViewById(R.id.complex_button_cosh);
		operatorLog = (Button) findViewById(R.id.complex_button_ln);
		rightParen = (Button) findViewById(R.id.complex_right_paren);
		leftParen = (Button) findViewById(R.id.complex_left_paren);
		equal = (Button) findViewById(R.id.complex_equal);
		buttonClear = (Button) findViewById(R.id.complex_button_clear);
		buttonDel = (Button) findViewById(R.id.complex_button_delete);
		buttonI = (Button) findViewById(R.id.complex_button_i);
		operatorAbs = (Button) findViewById(R.id.complex_button_abs);
		tvWholeResult = (TextView) findViewById(R.id.complex_whole_result);
	}

	/**
	 * Only cos, sin, tan and pow get long-click listeners; onLongClick maps them to acos, asin,
	 * atan and square root.
	 */
	void setListeners() {
		numberZero.setOnClickListener(this);
		numberOne.setOnClickListener(this);
		numberTwo.setOnClickListener(this);
		numberThree.setOnClickListener(this);
		numberFour.setOnClickListener(this);
		numberFive.setOnClickListener(this);
		numberSix.setOnClickListener(this);
		numberSeven.setOnClickListener(this);
		numberEight.setOnClickListener(this);
		numberNine.setOnClickListener(this);
		operatorDecimal.setOnClickListener(this);
		operatorPlus.setOnClickListener(this);
		operatorMinus.setOnClickListener(this);
		operatorMult.setOnClickListener(this);
		operatorDivide.setOnClickListener(this);
		operatorLog.setOnClickListener(this);
		operatorPower.setOnClickListener(this);
		operatorSin.setOnClickListener(this);
		operatorSinh.setOnClickListener(this);
		operatorCos.setOnClickListener(this);
		operatorCosh.setOnClickListener(this);
		operatorTan.setOnClickListener(this);
		operatorTanh.setOnClickListener(this);
		rightParen.setOnClickListener(this);
		leftParen.setOnClickListener(this);
		equal.setOnClickListener(this);
		buttonClear.setOnClickListener(this);
		buttonDel.setOnClickListener(this);
		buttonI.setOnClickListener(this);
		operatorAbs.setOnClickListener(this);
		operatorCos.setOnLongClickListener(this);
		operatorSin.setOnLongClickListener(this);
		operatorTan.setOnLongClickListener(this);
		operatorPower.setOnLongClickListener(this);
	}

	/**
	 * The click sound plays for every button, including presses that the guards below reject.
	 */
	@Override
	public void onClick(View view) {
		PlaySound.playClickSound(this);

		switch (view.getId()) {
		case R.id.complex_button_0:
			// Passing infixExpr.length() as the position means digits are always appended at the
			// end, never inserted mid-expression.
			infixExpr = insertString(infixExpr, "0", infixExpr.length());
			break;
		case R.id.complex_button_1:
			infixExpr = insertString(infixExpr, "1", infixExpr.length());
			break;
		case R.id.complex_button_2:
			infixExpr = insertString(infixExpr, "2", infixExpr.length());
			break;
		case R.id.complex_button_3:
			infixExpr = insertString(infixExpr, "3", infixExpr.length());
			break;
		case R.id.complex_button_4:
			infixExpr = insertString(infixExpr, "4", infixExpr.length());
			break;
		case R.id.complex_button_5:
			infixExpr = insertString(infixExpr, "5", infixExpr.length());
			break;
		case R.id.complex_button_6:
			infixExpr = insertString(infixExpr, "6", infixExpr.length());
			break;
		case R.id.complex_button_7:
			infixExpr = insertString(infixExpr, "7", infixExpr.length());
			break;
		case R.id.complex_button_8:
			infixExpr = insertString(infixExpr, "8", infixExpr.length());
			break;
		case R.id.complex_button_9:
			infixExpr = insertString(infixExpr, "9", infixExpr.length());
			break;
		case R.id.complex_button_decimal:
			// The point is added only when setDecimalFlag allows it, and returnExprForDecimal may
			// rewrite the expression before the point is appended.
			if (setDecimalFlag(infixExpr.length(), infixExpr)) {
				infixExpr = returnExprForDecimal(infixExpr);

				infixExpr = insertString(infixExpr, ".", infixExpr.length());
			}
			break;
		case R.id.complex_button_plus:
			if (setFlagForPlusMinus(infixExpr.length(), infixExpr)) {
				infixExpr = insertString(infixExpr, "+", infixExpr.length());
			}
			break;
		case R.id.complex_button_minus:
			if (setFlagForPlusMinus(infixExpr.length(), infixExpr)) {
				infixExpr = insertString(infixExpr, "-", infixExpr.length());
			}
			break;
		case R.id.complex_button_mult:
			if (setFlagForMultDivide(infixExpr.length(), infixExpr)) {
				infixExpr = insertString(infixExpr, "×", infixExpr.length());
			}
			break;
		case R.id.complex_button_ln:
			try {
				// If getComplex throws, the toast shows and infixExpr and wholeResult keep their
				// old values, so the display is unchanged.
				Complex number = getComplex(infixExpr);
				wholeResult = "ln(" + infixExpr + ") = "
						+ formatComplex(number.log());
				infixExpr = formatComplex(number.log());
			} catch (Exception e) {
				Toast.makeText(this, "Invalid Expression", Toast.LENGTH_SHORT)
						.show();
				e.printStackTrace();
			}

			break;
		case R.id.complex_button_divide:
			if (setFlagForMultDivide(infixExpr.length(), infixExpr)) {
				infixExpr = insertString(infixExpr, "÷", infixExpr.length());
			}
			break;
		case R.id.complex_button_abs:

			try {
				// abs yields a real double, so the display becomes its string form; if the
				// expression parses to 3+4i it becomes 5.0. A parse failure only prints a stack
				// trace, with no toast.
				wholeResult = "abs(" + infixExpr + ") = "
						+ getComplex(infixExpr).abs();
				infixExpr = (getComplex(infixExpr).abs()) + "";
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		case R.id.complex_button_pow:

			if (flagForPowerOp(infixExpr.length(), infixExpr)) {
				infixExpr = insertString(infixExpr, "^", infixExpr.length());
			}
			break;
		case R.id.complex_button_sin:
			try {
				Complex number = getComplex(infixExpr);
				wholeResult = "sin(" + infixExpr + ") = "
						+ formatComplex(number.sin());
				infixExpr = formatComplex(number.sin());
			} catch (Exception e) {
				Toast.makeText(this, "Invalid Expression", Toast.LENGTH_SHORT)
						.show();
				e.printStackTrace();
			}

			break;
		case R.id.complex_button_sinh:
			try {
				Complex number = getComplex(infixExpr);
				wholeResult = "sinh(" + infixExpr + ") = "
						+ formatComplex(number.sinh());
				infixExpr = formatComplex(number.sinh());
			} catch (Exception e) {
				Toast.makeText(this, "Invalid Expression", Toast.LENGTH_SHORT)
						.show();
				e.printStackTrace();
			}

			break;
		case R.id.complex_button_cos:
			try {
				Complex number = getComplex(infixExpr);
				wholeResult = "cos(" + infixExpr + ") = "
						+ formatComplex(number.cos());
				infixExpr = formatComplex(number.cos());
			} catch (Exception e) {
				Toast.makeText(this, "Invalid Expression", Toast.LENGTH_SHORT)
						.show();
				e.printStackTrace();
			}

			break;
		case R.id.complex_button_cosh:
			try {
				Complex number = getComplex(infixExpr);
				wholeResult = "cosh(" + infixExpr + ") = "
						+ formatComplex(number.cosh());
				infixExpr = formatComplex(number.cosh());
			} catch (Exception e) {
				Toast.makeText(this, "Invalid Expression", Toast.LENGTH_SHORT)
						.show();
				e.printStackTrace();
			}

			break;
		case R.id.complex_button_tan:
			try {
				Complex number = getComplex(infixExpr);
				wholeResult = "tan(" + infixExpr + ") = "
						+ formatComplex(number.tan());
				infixExpr = formatComplex(number.tan());
			} catch (Exception e) {
				Toast.makeText(this, "Invalid Expression", Toast.LENGTH_SHORT)
						.show();
				e.printStackTrace();
			}
			break;
		case R.id.complex_button_tanh:
			try {
				Complex number = getComplex(infixExpr);
				// When the real part is 354 or more, or -354 or less, the result is set to exactly
				// 1+0i or -1+0i instead of calling tanh.
				if (Math.abs(number.getReal()) < 354) {
					wholeResult = "tanh(" + infixExpr + ") = "
							+ formatComplex(number.tanh());
					infixExpr = formatComplex(number.tanh());
				} else {
					// The sign comes from the real part alone and the imaginary part is ignored,
					// so a real part of -400 gives -1+0i and 400 gives 1+0i.
					String sign = number.getReal() < 0 ? "-" : "";
					wholeResult = "tanh(" + infixExpr + ") = " + sign + "1+0i";
					infixExpr = sign + "1+0i";
				}
			} catch (Exception e) {
				Toast.makeText(this, "Invalid Expression", Toast.LENGTH_SHORT)
						.show();
				e.printStackTrace();
			}

			break;
		case R.id.complex_right_paren:

			// A closing parenthesis is accepted only while an unmatched opening one exists;
			// decrementing keeps leftParenCount equal to the number still open.
			if (leftParenCount > 0) {
				infixExpr = insertString(infixExpr, ")", infixExpr.length());
				leftParenCount--;
			}

			break;
		case R.id.complex_button_i:
			infixExpr = insertString(infixExpr, "i", infixExpr.length());
			break;
		case R.id.complex_left_paren:
			// '\0' marks an empty expression, which matches none of the checks below, so a leading
			// parenthesis gets no multiplication sign.
			char ch = '\0';
			if (infixExpr.length() > 0)
				ch = infixExpr.charAt(infixExpr.length() - 1);

			if (ch == 'x') // 2x( not allowed
				break;

			// Implicit multiplication: after a digit, a point or a closing parenthesis, "*" is
			// inserted first, so "2" then ( gives "2*(".
			if (Character.isDigit(ch) || isDecimal(ch) || isRightParen(ch)) {
				infixExpr = insertString(infixExpr, "*", infixExpr.length());
			}
			leftParenCount++;
			infixExpr = insertString(infixExpr, "(", infixExpr.length());
			break;
		case R.id.complex_button_clear:
			infixExpr = "";
			wholeResult = "";
			leftParenCount = 0;
			break;
		case R.id.complex_button_delete:
			// An expression of length one or zero becomes empty.
			if (infixExpr.length() > 1) {
				infixExpr = infixExpr.substring(0, infixExpr.length() - 1);
			} else
				infixExpr = "";
			// The count is recomputed from the remaining text, because the deleted character may
			// have been either kind of parenthesis or neither.
			leftParenCount = getLeftParenCount(infixExpr);
			break;
		case R.id.complex_equal:
			try {
				// If getEqual throws on this first call, neither field is assigned, so a failed
				// evaluation leaves the display as it was.
				wholeResult = infixExpr + " = " + getEqual(infixExpr);
				infixExpr = getEqual(infixExpr);
			} catch (Exception e1) {
				e1.printStackTrace();
				Toast.makeText(this, "Invalid Expression", Toast.LENGTH_SHORT)
						.show();
			}
			break;

		}
		infixExpr = infixExpr.replaceAll("I", "i");
		tvShowDisplay.setText(infixExpr);
		tvWholeResult.setText(wholeResult);
	}

	@Override
	public boolean onLongClick(View v) {
		switch (v.getId()) {
		case R.id.complex_button_sin:
			try {
				Complex number = getComplex(infixExpr);
				wholeResult = "asin(" + infixExpr + ") = "
						+ formatComplex(number.asin());
				infixExpr = formatComplex(number.asin());
			} catch (Exception e) {
				Toast.makeText(this, "Invalid Expression", Toast.LENGTH_SHORT)
						.show();
				e.printStackTrace();
			}
			break;
		case R.id.complex_button_cos:
			try {
				Complex number = getComplex(infixExpr);
				wholeResult = "acos(" + infixExpr + ") = "
						+ formatComplex(number.acos());
				infixExpr = formatComplex(number.acos());
			} catch (Exception e) {
				Toast.makeText(this, "Invalid Expression", Toast.LENGTH_SHORT)
						.show();
				e.printStackTrace();
			}
			break;
		case R.id.complex_button_tan:
			try {
				Complex number = getComplex(infixExpr);
				wholeResult = "atan(" + infixExpr + ") = "
						+ formatComplex(number.atan());
				infixExpr = formatComplex(number.atan());
			} catch (Exception e) {
				Toast.makeText(this, "Invalid Expression", Toast.LENGTH_SHORT)
						.show();
				e.printStackTrace();
			}
			break;
		case R.id.complex_button_pow:
			// A long press on the power button gives the principal square root instead; a failure
			// here prints a stack trace without a toast.
			try {
				wholeResult = "√(" + infixExpr + ") = "
						+ formatComplex(getComplex(infixExpr).sqrt());
				infixExpr = formatComplex(getComplex(infixExpr).sqrt());
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			break;
		}
		// The same normalisation and redraw as in onClick run after every long press, even when
		// the result failed.
		infixExpr = infixExpr.replaceAll("I", "i");
		tvShowDisplay.setText(infixExpr);
		tvWholeResult.setText(wholeResult);
		return true;
	}
}
