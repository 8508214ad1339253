/*
 * Lists decimal place patterns from the given array, one text row each. The row count comes from
 * Constants.DECIMAL_PLACE_PATTERN_COUNT rather than from the array. Each row's TextView is stored
 * in its tag after binding so recycled rows can find it.
 */
package com.tormemex.scientificcalculator.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tormemex.scientificcalculator.activities.R;
import com.tormemex.scientificcalculator.constants.Constants;

public class AdapterSelectDecimalPattern extends BaseAdapter {

	LayoutInflater mLayoutInflater;
	
	String [] patterns;
	
	public AdapterSelectDecimalPattern(Context inputContext,String [] inputPatterns){
		
		mLayoutInflater = LayoutInflater.from(inputContext);
	
		patterns = inputPatterns;
	}
	
	@Override
	public int getCount() {
		// The array must hold at least this many entries, or getItem and getView throw for the
		// last positions.
		return Constants.DECIMAL_PLACE_PATTERN_COUNT;
	}

	@Override
	public String getItem(int position) {
		return patterns[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		TextView tvDecPattern;
		
		if(convertView == null){
			convertView = mLayoutInflater.inflate(R.layout.row_decimal_pattern, null);
			tvDecPattern = (TextView) convertView.findViewById(R.id.tv_decimal_place_pattern);
					
		}else{
			
			tvDecPattern = (TextView) convertView.getTag();
			
		}
		tvDecPattern.setText(patterns[position]);
		convertView.setTag(tvDecPattern);
		
		return convertView;
	}

}
