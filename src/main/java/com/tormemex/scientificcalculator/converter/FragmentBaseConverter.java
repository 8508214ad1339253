/*
 * Shows one unit category as an input box, a selected-unit label and a list of the entry converted
 * into every unit of that category. onCreateView reads the category position from the arguments,
 * loads unit names, factors and count through UnitHelper, and attaches a watcher that rebuilds the
 * list on every edit. onResume wires the label to open DialogUnitSelector, and selectedUnit
 * rebuilds the list the same way; both paths share selectedPos and convert through
 * getConvertedValues.
 */
package com.tormemex.scientificcalculator.converter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tormemex.scientificcalculator.activities.R;
import com.tormemex.scientificcalculator.adapters.AdapterConvertedValues;
import com.tormemex.scientificcalculator.constants.Constants;
import com.tormemex.scientificcalculator.dialogs.DialogUnitSelector;
import com.tormemex.scientificcalculator.helper.Logger;
import com.tormemex.scientificcalculator.helper.PlaySound;
import com.tormemex.scientificcalculator.interfaces.OnUnitSelected;

public class FragmentBaseConverter extends Fragment implements OnUnitSelected {
	
	/**
	 * Category position taken from ARG_FRAG_POS; it also selects the temperature path in
	 * getConvertedValues.
	 */
	int fragmentPos;
	double[] convertValues;
	String[] unitNames;
	EditText editTextView;
	TextView textSelectUnit;
	ListView listConvertedValues;
	String numVal = "";
	int countUnitNames = 0;
	
	
	
	/**
	 * Index of the unit the entry is in; it starts at 0, so the first unit stays selected until
	 * the user picks another.
	 */
	int selectedPos = 0;
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			final ViewGroup container, Bundle savedInstanceState) {
		
        fragmentPos = getArguments().getInt(Constants.ARG_FRAG_POS);
        unitNames = new UnitHelper().getUnitNames(fragmentPos);
        convertValues = new UnitHelper().getConvertValues(fragmentPos);
        
        countUnitNames = new UnitHelper().getCount(fragmentPos);
        
        Logger.print("countinFragment"+countUnitNames);

		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.converter_basic_layout, container,false);
		
		editTextView = (EditText) view.findViewById(R.id.edit_converter_input);
		
		editTextView.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
		
				
				
				// An entry that does not parse yet (empty, ".", "-" or "1e") clears the list instead
				// of converting.
				Double valToConvert = valueToConvert();
				if (valToConvert != null)
				{
					
			        
					// A new adapter is built on each keystroke from the whole current value, so
					// results never depend on earlier edits.
					AdapterConvertedValues adapterConvertedValues = new AdapterConvertedValues(unitNames,  getConvertedValues(selectedPos,countUnitNames,convertValues,valToConvert),countUnitNames,getActivity());
					listConvertedValues.setAdapter(adapterConvertedValues);
				}else
				{
					listConvertedValues.setAdapter(null);

				}
				
	    }

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		
		textSelectUnit = (TextView)view.findViewById(R.id.text_converter_selected_unit);
		textSelectUnit.setText(unitNames[selectedPos]);
		listConvertedValues = (ListView)view.findViewById(R.id.list_converted_values);
		
		
		InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(
			      Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(editTextView.getWindowToken(), 0);
			
			// This sets the soft-input mode of the host activity's whole window, not only this
			// fragment's input.
			getActivity ().getWindow ().setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		return view;
	}
	
	
	
	
	@Override
	public void onResume() {
		super.onResume();
		
		InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(
			      Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(editTextView.getWindowToken(), 0);
			
			getActivity ().getWindow ().setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			
			textSelectUnit.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					PlaySound.playClickSound(getActivity());
					
					// newInstance returns an Intent, so the selector is started as an activity;
					// this fragment is passed as the OnUnitSelected implementor, together with the
					// names and count.
					Intent intentSelector = DialogUnitSelector.newInstance(getActivity(), FragmentBaseConverter.this,unitNames,countUnitNames);
						startActivity(intentSelector);
						
				}
			});
		
	}




	/**
	 * The entry as a number, or null while it does not parse, e.g. empty, ".", "-" or "1e".
	 */
	Double valueToConvert() {
		try {
			// parseDouble also accepts forms such as "1e3", "Infinity", "NaN" or surrounding
			// spaces, so those convert too.
			return Double.parseDouble(editTextView.getText().toString());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * Updates the shown unit name and recomputes the list from the current text, using the same
	 * rule as the watcher.
	 */
	@Override
	public void selectedUnit(int unitPos) {
		selectedPos = unitPos;
        textSelectUnit.setText(unitNames[selectedPos]);

        Double valToConvert = valueToConvert();
        if (valToConvert != null)
		{
			
			
			AdapterConvertedValues adapterConvertedValues = new AdapterConvertedValues(unitNames,  getConvertedValues(selectedPos,countUnitNames,convertValues,valToConvert),countUnitNames,getActivity());
			listConvertedValues.setAdapter(adapterConvertedValues);
		}else
		{
			listConvertedValues.setAdapter(null);
		}
		
	}


	
	String[] getConvertedValues(int selectedPos, int unitCount,double[] convertValues, double valToConvert)
	{
		String[] val = null;
		// Temperature cannot use one multiplier per unit, because the scales differ by offsets, so
		// that category is handed to TemperatureMethods.
		if (fragmentPos == Constants.TEMPERATURE_FRAG_POS)
		{
			val = new TemperatureMethods().getConvertedValues(selectedPos, unitCount, convertValues,valToConvert);
		}else
		{
			val = new String[unitCount];
			// Dividing by the selected unit's factor gives the entry in the base unit; each output
			// is then that base value times the unit's own factor. For example, with factors {1,
			// 1000}, selected index 1 and entry 500, the base is 0.5 and the outputs are 0.5 and
			// 500.
			double valueInBaseUnit = valToConvert / convertValues[selectedPos];
			int count = 0;
			for (double convertVal: convertValues)
			{
				val[count] =  getFormattedValues(convertVal * valueInBaseUnit);
				Logger.print(count+ " Conve "+valueInBaseUnit+" rter: "+val[count]+"    "+convertVal);
				count++;
			}
		}
		return val;
	}
	
	String getFormattedValues(double value)
	{
		// String concatenation uses Double.toString: whole numbers keep ".0" (e.g. "1000.0"), and
		// magnitudes below 0.001 or from 1e7 up switch to E notation, e.g. 0.0001 becomes
		// "1.0E-4".
		return ""+value;
	}
	
}
