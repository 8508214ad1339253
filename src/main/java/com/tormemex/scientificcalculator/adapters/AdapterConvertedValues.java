/*
 * Shows a list of unit names paired with converted values, with each value string reformatted
 * before display. getView binds one row through a ConvertedViewHolder. It passes the raw value
 * first through getFormattedValues, which picks a DecimalFormat pattern, and then through
 * formatFormattedValues, which turns a zero exponent back into plain notation. The arrays are used
 * as given, and the separate count decides how many rows exist.
 */
package com.tormemex.scientificcalculator.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tormemex.scientificcalculator.activities.R;
import com.tormemex.scientificcalculator.helper.Logger;

import java.text.DecimalFormat;

public class AdapterConvertedValues extends BaseAdapter {

	String [] unitNames;
	String [] convertedValues;
	/**
	 * Number of rows reported to the list; it must not exceed the length of either array, or
	 * getView throws.
	 */
	int count;
	Context mContext;
	
	LayoutInflater mLayoutInflater;
	
	public AdapterConvertedValues(String [] mUnitNames, String [] convertedVals, 
			int count, Context mContext){
		Logger.print("countAdapter" +count);
		this.unitNames = mUnitNames;
		this.convertedValues = convertedVals;
		this.count = count;
		this.mContext = mContext;
		
		mLayoutInflater = LayoutInflater.from(mContext);
	}
	
	@Override
	public int getCount() {
		return count;
	}

	@Override
	public String getItem(int position) {
		return unitNames[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ConvertedViewHolder convertedViewHolder;
		
		// Only a new row is inflated and has its two TextViews looked up; a recycled row reuses
		// the holder stored in its tag.
		if(convertView == null){
			 convertView = mLayoutInflater.inflate(R.layout.row_converted_vals,null);
			 convertedViewHolder = new ConvertedViewHolder();
			 
			convertedViewHolder.tvUnit = (TextView) convertView.findViewById(R.id.tv_converted_unit_names);			
			 
			convertedViewHolder.tvVals = (TextView) convertView.findViewById(R.id.tv_converted_vals);
			convertView.setTag(convertedViewHolder);
			
		}
		else{
			convertedViewHolder = (ConvertedViewHolder) convertView.getTag();
		}
		Logger.print(position +" Converter adapter "+ convertedValues[position]+"      "+getFormattedValues(convertedValues[position]) );
		convertedViewHolder.setUnit(unitNames[position]);
		convertedViewHolder.setVals(formatFormattedValues(getFormattedValues(convertedValues[position])));
		return convertView;
	}
	
	class ConvertedViewHolder{
		TextView tvUnit;
		TextView tvVals;
		
		void setUnit(String mUnit){
			tvUnit.setText(mUnit);
		}
		void setVals(String mVals){
			tvVals.setText(mVals);
		}
		
	}

	/**
	 * Only strings containing "E00" are changed: "1.0E00" is parsed back to 1.0 and reformatted as
	 * "1.0".
	 */
	String formatFormattedValues(String stringVal){
	
		if(stringVal.contains("E00")){
			Double mVal = Double.parseDouble(stringVal);
			DecimalFormat df = new DecimalFormat("####0.0###");
			stringVal = df.format(mVal);
		}
		
		return stringVal;
	}
	
	/**
	 * Counts the characters before the first '.', or the whole length if there is none; a leading
	 * minus sign counts, so "-123456789.5" gives 10. The loop always stops because a '.' is known
	 * to exist.
	 */
	int getIntegerLength(String number){
		int index;
		if (number.contains(".")) {
			for (index = 0; number.charAt(index) != '.'; index++);
		} else {
			index = number.length();
		}
		return index;
	}
	String getFormattedValues(String stringVal){
		
		Double mVal = Double.parseDouble(stringVal);
		Logger.print(mVal+" StringVal: "+stringVal);
		String formattedVal;
		// Ten or more leading characters switch to scientific form, so "12345678901" has length 11
		// and becomes "1.2346E10". Otherwise the plain "####0.0###" pattern gives one to four
		// decimals, so "3.14159" becomes "3.1416" and "2" becomes "2.0", while inputs already in E
		// notation keep scientific form.
		if(getIntegerLength(stringVal)>=10){
			DecimalFormat df = new DecimalFormat("0.0###E00");
			formattedVal = df.format(mVal);
			
		}else if(stringVal.contains("E00")){
			DecimalFormat df = new DecimalFormat("####0.0###");
			formattedVal = df.format(mVal);
		}else if(stringVal.contains("E")){
			DecimalFormat df = new DecimalFormat("0.0###E00");
			formattedVal = df.format(mVal);
		}else{
			DecimalFormat df = new DecimalFormat("####0.0###");
			formattedVal = df.format(mVal);
		}
		
		return formattedVal;
	}
	
}
