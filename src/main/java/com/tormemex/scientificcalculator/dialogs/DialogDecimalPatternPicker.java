/*
 * Shows a list of decimal-place counts and returns the matching number-format pattern to the
 * calling activity. The tapped position selects the entry at the same index in patterns, which
 * goes into the result Intent under "selected decimal pattern" before the screen closes with
 * RESULT_OK.
 */
package com.tormemex.scientificcalculator.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tormemex.scientificcalculator.activities.R;
import com.tormemex.scientificcalculator.adapters.AdapterSelectDecimalPattern;
import com.tormemex.scientificcalculator.helper.PlaySound;

public class DialogDecimalPatternPicker extends Activity implements AdapterView.OnItemClickListener{

	ListView listDecimalPatternPicker;
	/**
	 * Each pattern at index i has i+1 zeros after the point and matches decimalPlaces[i]. Both
	 * arrays must keep the same length and order, because the click position indexes patterns
	 * directly. For example, tapping "03" (pos 2) returns "00000.000E00".
	 */
	String[] patterns = {"00000.0E00","00000.00E00","00000.000E00","00000.0000E00","00000.00000E00",
						 "00000.000000E00","00000.0000000E00","00000.00000000E00","00000.000000000E00","00000.0000000000E00"};
	String[] decimalPlaces = {"01","02","03","04","05","06","07","08","09","10"};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_decimal_pattern_picker);
		
		listDecimalPatternPicker = (ListView) findViewById(R.id.list_decimal_pattern_picker);
		AdapterSelectDecimalPattern adapterSelectDecimalPattern = new AdapterSelectDecimalPattern(this, decimalPlaces);
		listDecimalPatternPicker.setAdapter(adapterSelectDecimalPattern);
		listDecimalPatternPicker.setOnItemClickListener(this);
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		PlaySound.playClickSound(this);
		Intent returnIntent = new Intent();
		returnIntent.putExtra("selected decimal pattern", patterns[pos]);
		setResult(RESULT_OK,returnIntent);
		finish();
	}
}
