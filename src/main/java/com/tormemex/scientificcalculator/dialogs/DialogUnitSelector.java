/*
 * Shows a caller-supplied list of unit names and reports the tapped index to the fragment passed
 * to newInstance. newInstance stores the callback, the names and the count in static fields that
 * onCreate hands to the adapter, so it has to be called before the activity starts. Each click
 * forwards the zero-based position and closes the screen.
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

import com.tormemex.scientificcalculator.activities.R;
import com.tormemex.scientificcalculator.adapters.AdapterUnitSelector;
import com.tormemex.scientificcalculator.helper.PlaySound;
import com.tormemex.scientificcalculator.interfaces.OnUnitSelected;

public class DialogUnitSelector extends Activity {

	/**
	 * These static fields keep their values until the next newInstance call, so a launch without
	 * that call reuses the previous names, count and callback.
	 */
	private static OnUnitSelected onUnitSelected;
	private static String[] unitNames;
	private static int count = 0;
	ListView listUnitSelector;
	
	
	public static Intent newInstance(Activity activity, Fragment fragContext, String[] unitNames, int count){
		onUnitSelected = (OnUnitSelected) fragContext;
		DialogUnitSelector.unitNames = unitNames;
		Intent intent = new Intent(activity, DialogUnitSelector.class);
		DialogUnitSelector.count = count;
		return intent;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_unit_selector);
		
		listUnitSelector = (ListView) findViewById(R.id.list_unit_selector);
		AdapterUnitSelector selectorAdapter = new AdapterUnitSelector(unitNames, count, this);
		listUnitSelector.setAdapter(selectorAdapter);
	}
	@Override
	protected void onResume() {
		super.onResume();
		listUnitSelector.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				PlaySound.playClickSound(DialogUnitSelector.this);
				onUnitSelected.selectedUnit(pos);
				finish();
			}
		});
	}
}
