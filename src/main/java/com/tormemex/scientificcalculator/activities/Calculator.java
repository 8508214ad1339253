/*
 * Runs the calculator screen. It keeps the typed expression as a string edited at a cursor
 * position and turns key presses into insertions and deletions. On equals it evaluates the
 * expression through the inherited parsing helpers and formats the result with a user-chosen
 * decimal pattern. It swaps keypad fragments into one container and scientific or matrix display
 * fragments into another. Angle mode, exponent style and decimal pattern are kept in private
 * shared preferences so they survive restarts. After every click the display is rendered as HTML,
 * with root operands shown as superscripts, and the mode-button backgrounds are repainted.
 */
package com.tormemex.scientificcalculator.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.Toast;

import com.dalriro.activity.AppRaterActivity;
import com.tormemex.scientificcalculator.R;
import com.tormemex.scientificcalculator.constants.Constants;
import com.tormemex.scientificcalculator.dialogs.DialogDecimalPatternPicker;
import com.tormemex.scientificcalculator.exceptions.PermutationCombinationError;
import com.tormemex.scientificcalculator.exceptions.SquareRootException;
import com.tormemex.scientificcalculator.exceptions.UndefinedException;
import com.tormemex.scientificcalculator.helper.ActionBarTitle;
import com.tormemex.scientificcalculator.helper.Logger;
import com.tormemex.scientificcalculator.helper.PlaySound;
import com.tormemex.scientificcalculator.helper.ShowTutorial;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

/**
 * Receives clicks for every operator, mode and setting button itself; digit and function keys live
 * in the keypad fragments swapped into fragment_view.
 */
public class Calculator extends Functions implements OnClickListener {

	Button btnSelectDecimalPlace;
	Button buttonClear;
	Button buttonDegree;
	Button buttonRadian;
	Button buttonGrad;
	Button buttonTrigonometric;
	Button buttonBasic;
	Button buttonLogarithmic;
	Button buttonAdvanced;
	Button operatorPlus;
	Button operatorMinus;
	Button operatorMult;
	Button operatorDivide;
	Button operatorEqual;
	Button operatorLeftParen;
	Button operatorRightParen;
	Button functionDelete;

	/**
	 * Raw expression using the multiplication and division signs as typed; every edit inserts or
	 * deletes at cursorPos, so the two must stay in step.
	 */
	String infixExpr = "";
	String oldInfixExpr = "";
	String oldDecimalPlacePattern;
	boolean oldExpoPattern;
	/**
	 * The two flagFor fields hold the latest answer from the setFlagFor helpers about whether an
	 * operator may be inserted at the cursor.
	 */
	boolean flagForDecimal = true;
	boolean flagForPlusMinus = true;
	boolean flagForMultDivide = false;
	/**
	 * Exactly one of the basic, logarithmic and trigonometric flags is set by each keypad switch;
	 * advancedPressed instead tracks whether the matrix display is shown.
	 */
	boolean basicPressed = true;
	boolean logarithmicPressed = false;
	boolean trigonometricPressed = false;
	boolean advancedPressed = false;
	/**
	 * History lines of the form expression=result shown by the scientific display; exprStack keeps
	 * the matching raw expressions.
	 */
	Stack<CharSequence> expressionResultStack = new Stack<CharSequence>();
	Stack<CharSequence> exprStack = new Stack<CharSequence>();
	/**
	 * 0 means the scientific display is in fragment_display and 1 means the matrix display is;
	 * only the advanced button changes it.
	 */
	int selectedMode = 0;
	Fragment fragmentDisplayCalMode;
	Fragment fragmentDisplayMatrixMode;
	Fragment fragmentStoreMatrix;
	CheckBox chkBoxExponent;

	String[] arrayModeNames = { "Scientific", "Matrix", "Matrix Operation" };
	List<List<String>> listOfMatrix = new ArrayList<List<String>>();

	/**
	 * Entry i has i+1 fraction digits, which is how the decimalPlaces labels "01" to "10" are
	 * matched to the stored pattern by index.
	 */
	String[] patterns = { "00000.0E00", "00000.00E00", "00000.000E00",
			"00000.0000E00", "00000.00000E00", "00000.000000E00",
			"00000.0000000E00", "00000.00000000E00", "00000.000000000E00",
			"00000.0000000000E00" };
	String patternDecimalPlace;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both display fragments are created once and reused, so switching modes keeps their state
		// and the casts to DisplayCalMode stay valid.
		fragmentDisplayCalMode = new DisplayCalMode();
		fragmentDisplayMatrixMode = new DisplayMatrixMode();

		// The layout must be set before initialisation looks up its views.
		setContentView(R.layout.activity_calculator);

		ShowTutorial.showOverLay(this, R.drawable.tutorial_calculator,"tutorial calculator");

		new ActionBarTitle().setActionBar(getSupportActionBar(), Constants.POS_CALCULATOR, this);

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

		ButtonsBasic basicFrag = new ButtonsBasic();

		ft.replace(R.id.fragment_view, basicFrag);
		ft.replace(R.id.fragment_display, fragmentDisplayCalMode);

		ft.commit();
		// Read before initialisation, because initialisation calls showAngleMode, which paints the
		// buttons from angleMode.
		angleMode = getAngleMode();
		initialisation();
		// patternDecimalPlace is only loaded inside initialisation, so this copy has to come after
		// it.
		oldDecimalPlacePattern = patternDecimalPlace;
		showAngleMode(this);
		showAppRater();
	}

	/**
	 * Counts launches in preferences and opens the rating screen only when the device is online.
	 * The default threshold is 3: on a fresh install, launches with a stored count of 0, 1 and 2
	 * only increment it, and the first online launch with a count of 3 or more opens the rater and
	 * raises the threshold to 8. The count rises by one on every launch, online or not.
	 */
	private void showAppRater() {

		SharedPreferences prefs = getSharedPreferences("pref_name", MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = prefs.edit();

		Logger.print("in app rater");

		if (!isOnline(this)) {

			prefEditor.putInt("app enter count tormemex calculator",
					(prefs.getInt("app enter count tormemex calculator", 0) + 1));
			prefEditor.commit();

		} 
		else {
			// prefs still returns the committed values here, because the editor's pending puts are
			// only visible after commit.
			if (prefs.getInt("app enter count tormemex calculator", 0) >= (prefs.getInt("app rater count tormemex calculator", 3))){
				Logger.print("Not online "+prefs.getInt("app enter count tormemex calculator", 0));
				prefEditor.putInt("app rater count tormemex calculator", (prefs.getInt("app rater count tormemex calculator", 3)+5));
				Intent mIntent = new Intent(this, AppRaterActivity.class);
				mIntent.putExtra("package_name", getPackageName());
				this.startActivity(mIntent);
			}
			prefEditor.putInt("app enter count tormemex calculator",
					(prefs.getInt("app enter count tormemex calculator", 0) + 1));
			prefEditor.commit();
		}
	}

	/**
	 * True only when there is an active network that is connected or in the middle of connecting.
	 */
	private boolean isOnline(Context mContext) {
		ConnectivityManager cm = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {

			return true;
		}
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Listeners are attached here rather than in onCreate, so they are attached again each
		// time the screen comes back to the foreground.
		setListeners();

	}

	String getDecPlacePattern() {
		SharedPreferences prefs = getSharedPreferences("pref_name",
				Context.MODE_PRIVATE);
		// The default pattern has three fraction digits, matching the "03" label.
		return prefs.getString("decimal place pattern", "00000.000E00");
	}

	int getAngleMode() {
		SharedPreferences prefs = getSharedPreferences("pref_name",
				Context.MODE_PRIVATE);
		// 0 is radian, 1 is degree and 2 is grad, as set by the three angle buttons in onClick.
		return prefs.getInt("selected_angle_mode", 0);
	}

	boolean getExpoPattern() {
		SharedPreferences prefs = getSharedPreferences("pref_name",
				Context.MODE_PRIVATE);
		return prefs.getBoolean("selected exponent pattern", true);

	}

	void saveExpoPattern(boolean flag) {
		SharedPreferences prefs = getSharedPreferences("pref_name",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = prefs.edit();
		prefEditor.putBoolean("selected exponent pattern", flag);
		prefEditor.commit();
	}

	void saveAngleMode(int angle) {
		SharedPreferences prefs = getSharedPreferences("pref_name",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = prefs.edit();
		prefEditor.putInt("selected_angle_mode", angle);
		prefEditor.commit();
	}

	void saveDecPlacePattern(String pattern) {
		SharedPreferences prefs = getSharedPreferences("pref_name",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = prefs.edit();
		prefEditor.putString("decimal place pattern", pattern);
		prefEditor.commit();
	}

	/**
	 * Exactly one of the three angle buttons gets its pressed background; an angleMode outside 0
	 * to 2 leaves all three unpressed.
	 */
	void showAngleMode(Context mContext) {
		if (angleMode == 0)
			buttonRadian.setBackgroundResource(R.drawable.button_radian_pressed);
		else

			buttonRadian.setBackgroundResource(R.drawable.button_radian);

		if (angleMode == 1)
			buttonDegree.setBackgroundResource(R.drawable.button_deg_pressed);
		else
			buttonDegree.setBackgroundResource(R.drawable.button_deg);

		if (angleMode == 2)
			buttonGrad.setBackgroundResource(R.drawable.button_grad_pressed);
		else
			buttonGrad.setBackgroundResource(R.drawable.button_grad);

	}

	void initialisation() {
		oldExpoPattern = getExpoPattern();

		chkBoxExponent = (CheckBox) findViewById(R.id.check_exponent_pattern);
		chkBoxExponent.setChecked(getExpoPattern());

		// The listener saves the new choice at once; oldExpoPattern keeps the value stored before
		// the change.
		chkBoxExponent
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {

						PlaySound.playClickSound(Calculator.this);

						// Setting the same state it already has does not fire this listener again.
						chkBoxExponent.setChecked(isChecked);

						oldExpoPattern = getExpoPattern();
						saveExpoPattern(isChecked);

					}
				});

		btnSelectDecimalPlace = (Button) findViewById(R.id.button_select_decimal_place);

		patternDecimalPlace = getDecPlacePattern();

		String[] decimalPlaces = { "01", "02", "03", "04", "05", "06", "07",
				"08", "09", "10" };

		int i;
		// The empty loop body only advances i until patterns[i] equals the stored pattern; i then
		// picks the label, so "00000.000E00" gives i = 2 and "Decimal : 03".
		for (i = 0; i < patterns.length
				&& !patterns[i].equals(patternDecimalPlace); i++)
			;

		btnSelectDecimalPlace.setText("Decimal : " + decimalPlaces[i]);

		editDisplay = (EditText) findViewById(R.id.editText_display);
		editDisplay.setSelection(0);
		editDisplay.setText("");
		buttonTrigonometric = (Button) findViewById(R.id.button_trigo);
		buttonBasic = (Button) findViewById(R.id.button_basic);
		buttonLogarithmic = (Button) findViewById(R.id.button_log_expo);
		buttonAdvanced = (Button) findViewById(R.id.button_advanced);

		operatorPlus = (Button) findViewById(R.id.button_plus);
		operatorMinus = (Button) findViewById(R.id.button_minus);
		operatorMult = (Button) findViewById(R.id.button_multiplication);
		operatorDivide = (Button) findViewById(R.id.button_divide);
		operatorEqual = (Button) findViewById(R.id.button_equal);
		operatorLeftParen = (Button) findViewById(R.id.button_left_paren);
		operatorRightParen = (Button) findViewById(R.id.button_right_paren);

		functionDelete = (Button) findViewById(R.id.button_c);
		buttonClear = (Button) findViewById(R.id.button_clear);

		buttonDegree = (Button) findViewById(R.id.button_degree);
		buttonRadian = (Button) findViewById(R.id.button_radian);
		buttonGrad = (Button) findViewById(R.id.button_gradient);

		showAngleMode(this);

		// The soft keyboard is hidden and kept hidden because input comes only from the on-screen
		// calculator keys.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editDisplay.getWindowToken(), 0);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		settingFunctionButtons();

	}

	/**
	 * Chooses the normal or pressed drawable from the button's id; any other id leaves the
	 * background unchanged.
	 */
	void setButtonBackGroundOnPressed(boolean pressed, Button button) {
		int[] pressedIDs = { R.drawable.button_basic_pressed,
				R.drawable.button_trigo_pressed,
				R.drawable.button_exp_log_pressed,
				R.drawable.button_matrix_pressed };

		int[] IDs = { R.drawable.button_basic, R.drawable.button_trigo,
				R.drawable.button_exp_log, R.drawable.button_matrix, };

		switch (button.getId()) {
		case R.id.button_basic:
			if (pressed)
				button.setBackgroundResource(pressedIDs[0]);
			else
				button.setBackgroundResource(IDs[0]);
			break;

		case R.id.button_trigo:
			if (pressed)
				button.setBackgroundResource(pressedIDs[1]);
			else
				button.setBackgroundResource(IDs[1]);
			break;

		case R.id.button_log_expo:
			if (pressed)
				button.setBackgroundResource(pressedIDs[2]);
			else
				button.setBackgroundResource(IDs[2]);
			break;
		case R.id.button_advanced:
			if (pressed)
				button.setBackgroundResource(pressedIDs[3]);
			else
				button.setBackgroundResource(IDs[3]);
			break;

		}
	}

	/**
	 * Repaints all four mode buttons from the pressed flags; onClick calls it after every click so
	 * the backgrounds follow the flags.
	 */
	void settingFunctionButtons() {

		setButtonBackGroundOnPressed(basicPressed, buttonBasic);
		setButtonBackGroundOnPressed(logarithmicPressed, buttonLogarithmic);
		setButtonBackGroundOnPressed(trigonometricPressed, buttonTrigonometric);
		setButtonBackGroundOnPressed(advancedPressed, buttonAdvanced);

	}

	void setListeners() {
		btnSelectDecimalPlace.setOnClickListener(this);
		buttonTrigonometric.setOnClickListener(this);
		buttonBasic.setOnClickListener(this);

		buttonLogarithmic.setOnClickListener(this);
		buttonAdvanced.setOnClickListener(this);

		operatorPlus.setOnClickListener(this);

		operatorMinus.setOnClickListener(this);

		operatorMult.setOnClickListener(this);

		operatorDivide.setOnClickListener(this);

		operatorEqual.setOnClickListener(this);
		operatorRightParen.setOnClickListener(this);
		operatorLeftParen.setOnClickListener(this);
		functionDelete.setOnClickListener(this);

		buttonClear.setOnClickListener(this);
		buttonDegree.setOnClickListener(this);
		buttonRadian.setOnClickListener(this);
		buttonGrad.setOnClickListener(this);

		// Returning true consumes the touch, so the EditText does not handle taps itself and input
		// stays with the calculator keys.
		editDisplay.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				disableEdittextKey();
				return true;
			}
		});

		editDisplay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				disableEdittextKey();
			}
		});
		editDisplay.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				disableEdittextKey();
				return true;
			}
		});
		editDisplay.setLongClickable(false);
		// Starts the cursor at the display's current selection.
		cursorPos = editDisplay.getSelectionStart();

	}

	/**
	 * Hides any keyboard that appeared and resyncs cursorPos with the display selection.
	 */
	void disableEdittextKey() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editDisplay.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		if (editDisplay.getText() == null)
			cursorPos = editDisplay.getSelectionStart();
		else
			cursorPos = editDisplay.getSelectionStart();

	}

	/**
	 * Each branch edits infixExpr, cursorPos or the mode state. The shared tail then redraws the
	 * display and the mode buttons, even for ids no branch handles.
	 */
	@Override
	public void onClick(View buttonView) {

		PlaySound.playClickSound(this);
		int buttonId = buttonView.getId();

		switch (buttonId) {

		case R.id.button_degree:
			angleMode = 1;
			saveAngleMode(angleMode);
			showAngleMode(this);
			break;
		case R.id.button_radian:
			angleMode = 0;
			saveAngleMode(angleMode);
			showAngleMode(this);
			break;
		case R.id.button_gradient:
			angleMode = 2;
			saveAngleMode(angleMode);
			showAngleMode(this);
			break;
		case R.id.button_select_decimal_place:

			Intent intent = new Intent(this, DialogDecimalPatternPicker.class);

			startActivityForResult(intent, Constants.REQUEST_CODE_DECIMAL_PATTERN);
			break;

		// Empties the expression and resets the cursor and the open-parenthesis count; history is
		// cleared only in scientific mode, where the history list is shown.
		case R.id.button_clear:

			infixExpr = "";

			cursorPos = 0;
			leftParenCount = 0;

			if (selectedMode == 0) {

				this.expressionResultStack.clear();
				((DisplayCalMode) fragmentDisplayCalMode).showExprList(
						this.expressionResultStack, getApplicationContext());

			}

			break;
		case R.id.button_left_paren:
			// The char value 0 stands for "no character before the cursor", which matches none of
			// the checks below.
			char lastChar = 0;
			if (cursorPos > 0)
				lastChar = editDisplay.getText().toString()
						.charAt(cursorPos - 1);
			// Adds an implicit multiplication: typing "(" after "2" gives "2×(" with the cursor
			// moved two places to 3.
			if (Character.isDigit(lastChar) || isDecimal(lastChar)
					|| isRightParen(lastChar)) {
				infixExpr = insertString(infixExpr, "\u00d7", cursorPos);
				cursorPos++;

			}
			infixExpr = insertString(infixExpr, "(", cursorPos);
			cursorPos++;
			leftParenCount++;
			break;

		case R.id.button_right_paren:

			// A ")" is added only while some "(" is unmatched and the character before the cursor
			// is not "(", so empty pairs like "()" cannot be typed.
			if (leftParenCount > 0 && !infixExpr.equals("")
					&& infixExpr.charAt(cursorPos - 1) != '(') {

				infixExpr = insertString(infixExpr, ")", cursorPos);

				cursorPos++;
				leftParenCount--;
			}
			break;

		case R.id.button_divide:
			flagForMultDivide = setFlagForMultDivide(cursorPos);

			if (flagForMultDivide) {
				infixExpr = insertString(infixExpr, "\u00f7", cursorPos);
				cursorPos++;
			}

			break;

		case R.id.button_c:

			// Deletes the character just before the cursor, so nothing happens at position 0.
			if (cursorPos > 0) {
				Logger.print("PosCur" + cursorPos);

				infixExpr = delete(infixExpr, cursorPos);

				cursorPos--;
			}

			break;
		// Toggles fragment_display between the scientific and matrix displays; the keypad in
		// fragment_view is left as it is.
		case R.id.button_advanced:

			if (selectedMode == 0) {

				FragmentTransaction fr = getSupportFragmentManager()
						.beginTransaction();

				fr.replace(R.id.fragment_display, fragmentDisplayMatrixMode);

				fr.commit();
				selectedMode = 1;
				advancedPressed = true;
			}

			else if (selectedMode == 1) {

				FragmentTransaction fr = getSupportFragmentManager()
						.beginTransaction();

				fr.replace(R.id.fragment_display, fragmentDisplayCalMode);

				fr.commit();
				selectedMode = 0;

				advancedPressed = false;

			}

			break;

		// Each keypad switch puts a new fragment instance into fragment_view and sets only its own
		// flag among the three keypad flags.
		case R.id.button_log_expo:
			FragmentTransaction frEx = getSupportFragmentManager()
					.beginTransaction();

			ButtonsLogarithmic log = new ButtonsLogarithmic();

			frEx.replace(R.id.fragment_view, log);
			frEx.commit();
			logarithmicPressed = true;
			basicPressed = false;
			trigonometricPressed = false;

			break;

		case R.id.button_trigo:

			FragmentTransaction ft = getSupportFragmentManager()
					.beginTransaction();

			ButtonsTrigonometric trigo = new ButtonsTrigonometric();

			ft.replace(R.id.fragment_view, trigo);
			ft.commit();
			trigonometricPressed = true;
			logarithmicPressed = false;
			basicPressed = false;

			break;
		case R.id.button_basic:
			FragmentTransaction frt = getSupportFragmentManager()
					.beginTransaction();

			ButtonsBasic basicFrag = new ButtonsBasic();

			frt.replace(R.id.fragment_view, basicFrag);
			frt.commit();
			basicPressed = true;
			trigonometricPressed = false;
			logarithmicPressed = false;

			break;
		case R.id.button_multiplication:
			flagForMultDivide = setFlagForMultDivide(cursorPos);

			if (flagForMultDivide) {
				infixExpr = insertString(infixExpr, "\u00d7", cursorPos);
				cursorPos++;
			}

			break;

		case R.id.button_plus:
			// Whether a sign may go at the cursor is decided by setFlagForPlusMinus; if not, the
			// press is ignored.
			flagForPlusMinus = setFlagForPlusMinus(cursorPos);
			if (flagForPlusMinus) {
				infixExpr = insertString(infixExpr, "+", cursorPos);
				cursorPos++;
			}

			break;
		case R.id.button_minus:
			flagForPlusMinus = setFlagForPlusMinus(cursorPos);
			if (flagForPlusMinus) {
				infixExpr = insertString(infixExpr, "-", cursorPos);
				cursorPos++;
			}

			break;
		case R.id.button_equal:

			Logger.print("in Equal   " + selectedMode);

			// History is cleared and redrawn before evaluating, so after the evaluation the list
			// holds only the new line. Any of the four exceptions is shown as a toast, and the
			// expression is kept.
			if (selectedMode == 0)
				try {
					this.expressionResultStack.clear();
					((DisplayCalMode) fragmentDisplayCalMode)
							.showExprList(this.expressionResultStack,
									getApplicationContext());
					performEqualForScientific();

				} catch (UndefinedException e) {
					Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
				} catch (PermutationCombinationError e) {
					Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();

				} catch (NumberFormatException e) {
					Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();

				} catch (SquareRootException e) {
					Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();

				}

			else if (selectedMode == 1 && !infixExpr.equals(""))

				new DisplayMatrixMode().addElemToMatrixOnEqual();

			break;

		default:
			break;
		}

		showDisplay();
		settingFunctionButtons();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// The picker sends the chosen pattern back as the extra "selected decimal pattern"; it is
		// stored and the button label is found with the same index match as in initialisation.
		String[] decimalPlaces = { "01", "02", "03", "04", "05", "06", "07",
				"08", "09", "10" };
		if (resultCode == RESULT_OK)
			if (requestCode == Constants.REQUEST_CODE_DECIMAL_PATTERN) {
				oldDecimalPlacePattern = patternDecimalPlace;
				patternDecimalPlace = intent
						.getStringExtra("selected decimal pattern");
				saveDecPlacePattern(patternDecimalPlace);
				int i;
				for (i = 0; i < patterns.length
						&& !patterns[i].equals(patternDecimalPlace); i++)
					;
				btnSelectDecimalPlace.setText("Decimal : " + decimalPlaces[i]);

			}

	}

	/**
	 * Evaluates infixExpr for a matrix cell and returns the formatted value, or "0" on any error
	 * or out-of-range value. Unmatched parentheses are closed first and the count is reset, so a
	 * later ")" key cannot over-close.
	 */
	String performEqualForMatrix() throws UndefinedException,
			PermutationCombinationError, NumberFormatException,
			SquareRootException {

		String resultToReturn;
		infixExpr = balanceParens(infixExpr);
		leftParenCount = 0;
		String processedInfixExpr = processExpression(infixExpr);
		if (!isError(processedInfixExpr)) {

			// The cursor is put at the end so that, if evaluation fails, the kept expression can
			// be edited from its end.
			cursorPos = infixExpr.length();

			String result = computePostFix(infixToPostFix(processedInfixExpr, 0));
			
			Logger.print("result" + result);

			if (!isError(result)) {

				infixExpr = "";
				cursorPos = 0;
				double resultVal = Double.parseDouble(result);
				// Limits are exclusive: 9999.5 is formatted, while 10000 gives "0" with a toast.
				if (resultVal > -10000 && resultVal < 10000) {
					// Dropping the three exponent characters of "00000.000E00" leaves "00000.000",
					// so 12.5 is formatted as "00012.500". English symbols make the decimal
					// separator always a period.
					String newDecPattern = patternDecimalPlace.substring(0,
							patternDecimalPlace.length() - 3);
					DecimalFormat decimalFormat = new DecimalFormat(
								newDecPattern, new DecimalFormatSymbols(Locale.ENGLISH));

					result = decimalFormat.format(resultVal);

				}
				else
				{
					result = "0";
					Toast.makeText(this,"Exceeding Limit. Values must be between -10000 and 10000", Toast.LENGTH_SHORT).show();

				}

				Logger.print("Matrix result " + result);
				resultToReturn = result;

			} else {
				Toast.makeText(this, "Syntax Error"+result, Toast.LENGTH_SHORT).show();
				resultToReturn = "0";

			}
		} else
		{
			Toast.makeText(this, processedInfixExpr, Toast.LENGTH_SHORT).show();
			resultToReturn = "0";
		}

		// After success infixExpr is empty here, so the display is cleared; on error the balanced
		// expression stays, shown unformatted.
		cursorPos = infixExpr.length();
		editDisplay.setText(infixExpr);
		Logger.print("Matrix number " + resultToReturn);
		return resultToReturn;

	}

	/**
	 * Evaluates infixExpr for the scientific display and adds expression=result to the history.
	 * Unlike the matrix version, it keeps infixExpr after success with the cursor at its end, so
	 * the same expression can be evaluated again or edited.
	 */
	void performEqualForScientific() throws UndefinedException,
			PermutationCombinationError, NumberFormatException,
			SquareRootException {

		infixExpr = balanceParens(infixExpr);
		leftParenCount = 0;
		String processedInfixExpr = processExpression(infixExpr);
		Logger.print("Pattern Dec Places " + patternDecimalPlace);

		// df holds the full exponent pattern and is only used in the exponent branch below.
		DecimalFormat df = new DecimalFormat(patternDecimalPlace);

		if (!isError(processedInfixExpr)) {

			infixExpr = balanceParens(infixExpr);

			cursorPos = infixExpr.length();

			String result = computePostFix(infixToPostFix(processedInfixExpr,
					0));

			// An empty expression adds no history line, though its angle mode is still recorded.
			if (!infixExpr.equals("")) {

				if (!isError(result)) {

					double resultVal = Double.parseDouble(result);
					// Values whose size is under 100000 are shown as plain decimals. substring(4,
					// length-3) turns "00000.000E00" into "0.000", so 12.3456 becomes "12.346".
					if (resultVal > -100000 && resultVal < 100000) {
						String newDecPattern = patternDecimalPlace.substring(4,
								patternDecimalPlace.length() - 3);
						DecimalFormat decimalFormat = new DecimalFormat(
								newDecPattern);

						result = decimalFormat.format(resultVal);

					}

					else if (getExpoPattern() == false) {
						// With the exponent option off, large values keep the five-digit integer
						// part without exponent, so 123456.789 becomes "123456.789".
						String newDecPattern = patternDecimalPlace.substring(0,
								patternDecimalPlace.length() - 3);
						DecimalFormat decimalFormat = new DecimalFormat(
								newDecPattern);
						result = decimalFormat.format(resultVal);
					} else {
						// With the exponent option on, the five fixed integer digits set the
						// exponent, so 123456.789 becomes "12345.679E01" with "00000.000E00".
						result = df.format(Double.parseDouble(result));
					}

					// The history line shows the expression as rendered text from formatExpr, with
					// the HTML tags removed.
					expressionResultStack.push("  "
							+ Html.fromHtml(formatExpr(infixExpr).toString())
							+ "=" + result);

					exprStack.add(infixExpr);

					oldInfixExpr = infixExpr;

				} else
					Toast.makeText(this, result, Toast.LENGTH_SHORT).show();

				oldAngleMode = angleMode;

			}

		}

		else if (isError(processedInfixExpr) == true) {
			Toast.makeText(this, "Invalid Expression", Toast.LENGTH_SHORT).show();

			oldAngleMode = angleMode;
		}
		((DisplayCalMode) fragmentDisplayCalMode).showExprList(
				this.expressionResultStack, getApplicationContext());

	}

	// Wraps the operand in front of each root sign in superscript HTML.
	public CharSequence formatExpr(String tempExpr) {
		// Finds the first character after position 0 for which isSquareRoot holds; a root sign at
		// position 0 has no operand before it and is left as it is.
		int index;
		for (index = 0; index < tempExpr.length(); index++)
			if (isSquareRoot(tempExpr.charAt(index)) && index != 0)
				break;

		// With no such character the string is returned unchanged, which also ends the recursion.
		if (index == tempExpr.length() || tempExpr.equals(""))
			Logger.print("in if");
		else {
			Logger.print("in else " + tempExpr);
			String end = tempExpr.substring(index);

			// tempIndex is the last character of the operand before the root sign; midStartIndex
			// is moved left to its first character.
			int tempIndex = index - 1;
			int midStartIndex = tempIndex;

			if (tempExpr.charAt(midStartIndex) != ')') {
				// For a plain operand, scans left until an operator or parenthesis, then steps
				// back onto the operand. For "3", then a root sign, then "8", the scan reaches -1
				// and the operand is "3".
				for (; midStartIndex >= 0; midStartIndex--) {
					if (isOperator(tempExpr.charAt(midStartIndex))
							|| isRightParen(tempExpr.charAt(midStartIndex))
							|| isLeftParen(tempExpr.charAt(midStartIndex)))
						break;
					Logger.print(tempExpr.charAt(midStartIndex) + "mid char");
				}
				if (midStartIndex >= 0) {
					if (isRightParen(tempExpr.charAt(midStartIndex))
							|| isLeftParen(tempExpr.charAt(midStartIndex))
							|| isOperator(tempExpr.charAt(midStartIndex)))
						midStartIndex++;
				} else
					midStartIndex++;
			}
			else {
				// For a parenthesised operand, walks left counting parentheses until the matching
				// "(". In "2×(1+2)" followed by a root sign, the scan stops at index 1 and the ++
				// gives 2, so the operand is "(1+2)".
				int rightParenInExpr = 1;
				for (midStartIndex--; rightParenInExpr != 0
						&& midStartIndex > 0; midStartIndex--) {
					if (tempExpr.charAt(midStartIndex) == '(') {
						rightParenInExpr--;
					} else if (tempExpr.charAt(midStartIndex) == ')') {
						rightParenInExpr++;
					}
					Logger.print("midStartIndex"
							+ tempExpr.charAt(midStartIndex));
				}

				if (midStartIndex != 0)

					midStartIndex++;
			}

			// Extends the start leftward over characters for which isLetter holds, so letters
			// written in front of the operand are moved up with it.
			if (midStartIndex > 0)
				for (; midStartIndex > 0; midStartIndex--)
					if (!isLetter(tempExpr.charAt(midStartIndex - 1)))
						break;

			// A leading "+" or "-" at the very start, or right after "(", is taken into the
			// superscript as the operand's sign.
			if (midStartIndex == 1
					&& (isPlus(tempExpr.charAt(midStartIndex - 1)) || isMinus(tempExpr
							.charAt(midStartIndex - 1))))
				midStartIndex--;
			if (midStartIndex >= 2
					&& (isPlus(tempExpr.charAt(midStartIndex - 1)) || isMinus(tempExpr
							.charAt(midStartIndex - 1)))
					&& isLeftParen(tempExpr.charAt(midStartIndex - 2)))
				midStartIndex--;

			Logger.print(tempIndex + "midIn" + midStartIndex);

			String mid = "";
			if (midStartIndex <= tempIndex)
				mid = tempExpr.substring(midStartIndex, tempIndex + 1);

			String begin = "";
			if (midStartIndex > 0)
				begin = tempExpr.substring(0, midStartIndex);
			Logger.print("tempIndex eb " + begin + " bm  " + mid + " me " + end);
			// Only the operand before the first root is wrapped here; the rest of the string, from
			// the root sign on, is handled by the recursive call.
			tempExpr = begin + "<sup><small>" + mid + "</small></sup>"
					+ formatExpr(end);
		}
		return tempExpr;
	}

	/**
	 * Puts the HTML-formatted expression in the display and restores the cursor. Nothing typed
	 * means position 0, and the expression is reset so that it matches the empty display.
	 */
	public void showDisplay() {

		editDisplay.setText(Html.fromHtml((String) formatExpr(infixExpr)));

		Logger.print(cursorPos + " edit " + formatExpr(infixExpr) + "   "
				+ editDisplay.getText().toString());
		if (!editDisplay.getText().toString().equals(""))
			editDisplay.setSelection(cursorPos);
		else {
			editDisplay.setSelection(0);
			infixExpr = "";
			cursorPos = infixExpr.length();

		}

	}

}
