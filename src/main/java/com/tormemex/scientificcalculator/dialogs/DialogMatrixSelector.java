/*
 * Lists the matrix names and reports the tapped position to the fragment passed to newInstance.
 * newInstance stores that fragment in a static field and returns the Intent, so it must be called
 * before the activity starts. onItemClick then forwards the zero-based position and finishes.
 */
package com.tormemex.scientificcalculator.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tormemex.scientificcalculator.activities.R;
import com.tormemex.scientificcalculator.adapters.AdapterMatrixNames;
import com.tormemex.scientificcalculator.constants.Constants;
import com.tormemex.scientificcalculator.helper.PlaySound;
import com.tormemex.scientificcalculator.interfaces.OnMatrixNameSelected;

public class DialogMatrixSelector extends Activity implements AdapterView.OnItemClickListener{
	
	/**
	 * Static so that the callback set in newInstance is still there when the activity runs. A
	 * fragment that does not implement OnMatrixNameSelected makes the cast in newInstance throw
	 * ClassCastException.
	 */
	static OnMatrixNameSelected onMatrixNameSelected;
	ListView listMatrixSelector;
	int matrixCount = Constants.TOTAL_MATRIX_COUNT;
	
	public static Intent newInstance(Activity activity, Fragment fragContext){
		onMatrixNameSelected = (OnMatrixNameSelected) fragContext;
		return new Intent(activity, DialogMatrixSelector.class);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_matrix_selector);
		listMatrixSelector = (ListView) findViewById(R.id.list_matrix_selection);
		AdapterMatrixNames matrixNameAdapter = new AdapterMatrixNames(this, matrixCount);
		listMatrixSelector.setAdapter(matrixNameAdapter);
		listMatrixSelector.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		PlaySound.playClickSound(this);
		onMatrixNameSelected.selectedMatrix(pos);
		finish();
	}

}
