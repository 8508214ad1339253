/*
 * Lets the user pick a row or column count from a numbered list and reports it to the fragment
 * given to newInstance. newInstance must run before the activity starts, because it stores the
 * callback and the "rows"/"columns" mode in static fields that onCreate and the click handler
 * read.
 */
package com.tormemex.scientificcalculator.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.tormemex.scientificcalculator.activities.R;
import com.tormemex.scientificcalculator.adapters.AdapterNumberPicker;
import com.tormemex.scientificcalculator.constants.Constants;
import com.tormemex.scientificcalculator.helper.Logger;
import com.tormemex.scientificcalculator.helper.PlaySound;
import com.tormemex.scientificcalculator.interfaces.OnRowSelected;

public class DialogRowPicker extends Activity{
	
	static OnRowSelected onRowSelected;
	static String rowOrColumn;
	ListView listNumberPicker;
	
	public static Intent newInstance(Activity activity, Fragment fragContext, String rowOrColumn){
		onRowSelected = (OnRowSelected) fragContext;
		Intent intent = new Intent(activity, DialogRowPicker.class);
		DialogRowPicker.rowOrColumn = rowOrColumn;
		Logger.print("return intent new Instance");
		return intent;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.dialog_number_picker);
		TextView dialogTitle = (TextView) findViewById(R.id.dialog_number_picker_title);
		// The title follows the mode string. Any value other than "rows" or "columns" keeps the
		// layout's own title, and a null mode throws NullPointerException here.
		if(rowOrColumn.equals("rows")){
			dialogTitle.setText("Row Selector");
		}else if(rowOrColumn.equals("columns")){
			dialogTitle.setText("Column Selector");
		}
		listNumberPicker = (ListView) findViewById(R.id.list_number_picker);
		AdapterNumberPicker numberPickerAdapter = new AdapterNumberPicker(this, Constants.NUMBER_PICKER_COUNT);
		listNumberPicker.setAdapter(numberPickerAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// The listener is attached on every resume, after onCreate has built the list, and each
		// call replaces the previous listener.
		listNumberPicker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				PlaySound.playClickSound(DialogRowPicker.this);
				// Positions are zero-based, so the count is pos+1: tapping the third entry reports
				// 3. The mode is passed along so that one callback serves both rows and columns.
				onRowSelected.selectedRows(pos+1,rowOrColumn);
				finish();
			}
		});
	}

}
