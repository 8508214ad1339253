/*
 * An Android screen for a date and time calculator that builds a typed expression from keypad taps
 * and shows it in tvDisplay after every click. onCreate inflates the layout, shows a tutorial
 * overlay and sets the action bar; initialise must run before setListeners, because the listeners
 * are attached to the views it looks up. Each click plays a sound, then a switch on the view id
 * appends a digit, sign, colon or unit word, deletes, clears, cycles MODE, or evaluates the
 * expression through TimeHelper. Appends are gated by the inherited getFlagFor checks in
 * FunctionTime. After a successful evaluation the input and its result are joined in wholeExpr and
 * shown in tvWholeExpr.
 */
package com.tormemex.scientificcalculator.timecalculator;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.tormemex.scientificcalculator.activities.R;
import com.tormemex.scientificcalculator.constants.Constants;
import com.tormemex.scientificcalculator.exceptions.TimeCalException;
import com.tormemex.scientificcalculator.helper.ActionBarTitle;
import com.tormemex.scientificcalculator.helper.PlaySound;
import com.tormemex.scientificcalculator.helper.ShowTutorial;

import java.text.ParseException;

public class ActivityTimeCalculator extends FunctionTime implements View.OnClickListener {

	Button numberZero;
	Button numberOne;
	Button numberTwo;
	Button numberThree;
	Button numberFour;
	Button numberFive;
	Button numberSix;
	Button numberSeven;
	Button numberEight;
	Button numberNine;
	Button operatorPlus;
	Button operatorMinus;
	Button operatorEqual;

	Button buttonDel;
	Button buttonAC;
	Button buttonColon;
	TextView tvDisplay;
	TextView tvWholeExpr;
	
	Button buttonMode;
	Button buttonHour;
	Button buttonMin;
	Button buttonSec;
	
	Button buttonYear;
	Button buttonMonth;
	Button buttonDay;

	/**
	 * Static, so the selected mode is shared by every instance of this activity in the process
	 * rather than reset on each onCreate; it is changed only by the mode button.
	 */
	static int MODE = Constants.MODE_DATE;

	/**
	 * Text being edited; after equals it is replaced by the result, so further input continues
	 * from the result.
	 */
	String currentExpression = "";

	/**
	 * Last "input = result" line; it is cleared only by AC.
	 */
	String wholeExpr = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_time_calculator);
		ShowTutorial.showOverLay(this, R.drawable.tutorial_time, "tutorial time");
		new ActionBarTitle().setActionBar(getSupportActionBar(), Constants.POS_TIME_CALC, this);
		initialise();
		setListeners();
	}

	void initialise() {
		numberZero = (Button) findViewById(R.id.time_0);
		numberOne = (Button) findViewById(R.id.time_1);
		numberTwo = (Button) findViewById(R.id.time_2);
		numberThree = (Button) findViewById(R.id.time_3);
		numberFour = (Button) findViewById(R.id.time_4);
		numberFive = (Button) findViewById(R.id.time_5);
		numberSix = (Button) findViewById(R.id.time_6);
		numberSeven = (Button) findViewById(R.id.time_7);
		numberEight = (Button) findViewById(R.id.time_8);
		numberNine = (Button) findViewById(R.id.time_9);

		operatorPlus = (Button) findViewById(R.id.time_plus);
		operatorMinus = (Button) findViewById(R.id.time_minus);
		operatorEqual = (Button) findViewById(R.id.time_equals);

		buttonColon = (Button) findViewById(R.id.time_colon);
		buttonDel = (Button) findViewById(R.id.time_del);
		buttonAC = (Button) findViewById(R.id.time_AC);

		tvDisplay = (TextView) findViewById(R.id.time_tv_show);
		tvWholeExpr = (TextView) findViewById(R.id.time_whole_result);
		
		buttonMode = (Button) findViewById(R.id.time_mode);
		buttonHour = (Button) findViewById(R.id.time_hour);
		buttonMin = (Button) findViewById(R.id.time_min);
		buttonSec = (Button) findViewById(R.id.time_second);
		buttonYear = (Button) findViewById(R.id.time_year);
		buttonMonth = (Button) findViewById(R.id.time_month);
		buttonDay = (Button) findViewById(R.id.time_day);

	}

	void setListeners() {
		buttonMode.setOnClickListener(this);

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

		operatorPlus.setOnClickListener(this);
		operatorMinus.setOnClickListener(this);
		operatorEqual.setOnClickListener(this);

		buttonDel.setOnClickListener(this);
		buttonAC.setOnClickListener(this);

		buttonColon.setOnClickListener(this);
		
		buttonHour.setOnClickListener(this);
		buttonMin.setOnClickListener(this);
		buttonSec.setOnClickListener(this);
		buttonYear.setOnClickListener(this);
		buttonMonth.setOnClickListener(this);
		buttonDay.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		PlaySound.playClickSound(this);
		switch (v.getId()) {
		case R.id.time_mode:
			// Steps the mode up until it reaches MODE_DATE_AND_HOUR, then wraps back to MODE_DATE;
			// the toast names the new mode's format.
			if (MODE < Constants.MODE_DATE_AND_HOUR)
				MODE++;
			else
				MODE = Constants.MODE_DATE;
			Toast.makeText(this, getModeName(MODE), Toast.LENGTH_SHORT).show();
			break;
		case R.id.time_equals:
			try {

				// Saved before currentExpression is overwritten. If getResult throws, wholeExpr
				// already holds the bare input without " = ", and currentExpression stays as
				// typed.
				wholeExpr = currentExpression;
				currentExpression = new TimeHelper().getResult(currentExpression);

				wholeExpr += " = " + currentExpression;
			} catch (TimeCalException e) {
				e.printStackTrace();

				Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();

			} catch (NumberFormatException e) {
				e.printStackTrace();
				// NumberFormatException and ParseException both end here with the same message,
				// leaving the expression unchanged for editing.
				Toast.makeText(this, "Not a matching format", Toast.LENGTH_SHORT).show();
			} catch (ParseException e) {
				e.printStackTrace();
				Toast.makeText(this, "Not a matching format", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.time_AC:
			currentExpression = "";
			wholeExpr = "";
			break;

		case R.id.time_colon:
			// A colon is accepted only directly after a digit, so "12:" is possible but "12::" or
			// a leading ":" is not.
			if (getFlagForColon(currentExpression))
				currentExpression += ":";
			break;

		case R.id.time_del:
			currentExpression = delete(currentExpression);
			break;

		case R.id.time_plus:
			// A sign is accepted only after a digit, which rules out a leading sign and two
			// operators in a row.
			if (getFlagForPlusMinus(currentExpression))
				currentExpression += "+";
			break;

		case R.id.time_minus:
			if (getFlagForPlusMinus(currentExpression))
				currentExpression += "-";
			break;
		case R.id.time_0:
			currentExpression += "0";
			break;

		case R.id.time_1:
			currentExpression += "1";
			break;

		case R.id.time_2:
			currentExpression += "2";
			break;

		case R.id.time_3:
			currentExpression += "3";
			break;

		case R.id.time_4:
			currentExpression += "4";
			break;

		case R.id.time_5:
			currentExpression += "5";
			break;

		case R.id.time_6:
			currentExpression += "6";
			break;

		case R.id.time_7:
			currentExpression += "7";
			break;

		case R.id.time_8:
			currentExpression += "8";
			break;

		case R.id.time_9:
			currentExpression += "9";
			break;
		case R.id.time_second:
			// Each unit checks that its own word is absent, then defers to the next smaller unit,
			// down to getFlagForSecond. Example: "12:30+5" accepts "min", giving "12:30+5min".
			// Then "hour" is refused because "min" is already present, and "sec" is refused
			// because the last character is a letter.
			if (getFlagForSecond(currentExpression))
				currentExpression += "sec";
			break;
		case R.id.time_min:
			if (getFlagForMinute(currentExpression))
				currentExpression += "min";
			break;
		case R.id.time_hour:
			if (getFlagForHour(currentExpression))
				currentExpression += "hour";
			break;
		case R.id.time_day:
			if (getFlagForDay(currentExpression))
				currentExpression += "day";
			break;
		case R.id.time_month:
			if (getFlagForMonth(currentExpression))
				currentExpression += "month";
			break;
		case R.id.time_year:
			if (getFlagForYear(currentExpression))
				currentExpression += "year";
			break;
		}
		// Both views are refreshed on every click, including taps whose append was refused.
		tvDisplay.setText(currentExpression);
		tvWholeExpr.setText(wholeExpr);
	}

	String delete(String expr) {
		// An expression of zero or one character becomes empty.
		if (expr.length() > 1) {
			// A trailing unit word is stripped letter by letter until a non-letter is reached, so
			// "5+3min" becomes "5+3" in one tap.
			if (Character.isLetter(expr.charAt(expr.length() - 1))) {
				// a unit name is removed as a whole
				while (Character.isLetter(expr.charAt(expr.length() - 1)) && !expr.equals("")) {
					expr = expr.substring(0, expr.length() - 1);
				}
			} else {
				expr = expr.substring(0, expr.length() - 1);
			}
		} else {
			expr = "";
		}
		return expr;
	}

	/**
	 * Returns the format label for the toast; a mode outside the three cases gives an empty
	 * string.
	 */
	String getModeName(int mode) {
		String s = "";
		switch (mode) {
		case Constants.MODE_DATE:
			s = "dd:MM:yyyy";
			break;
		case Constants.MODE_HOUR:
			s = "HH:mm:ss";
			break;
		case Constants.MODE_DATE_AND_HOUR:
			s = "dd:MM:yyyy" + ":" + "HH:mm:ss";
			break;
		}
		return s;
	}
}
