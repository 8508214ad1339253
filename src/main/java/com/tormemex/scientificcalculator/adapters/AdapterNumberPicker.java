/*
 * Lists the numbers 1 through count for picking, with no backing data. Position p maps to p + 1 in
 * both getItem and the row text, and each row's TextView is kept in its view tag for reuse.
 */
package com.tormemex.scientificcalculator.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tormemex.scientificcalculator.activities.R;

public class AdapterNumberPicker extends BaseAdapter {

	int numberCount;
	
	
	LayoutInflater mLayoutInflater;
	
	Context mContext;
	
	public AdapterNumberPicker(Context inputContext, int count) {
		
		numberCount = count;
		mContext = inputContext;
		mLayoutInflater = LayoutInflater.from(mContext);
	}
	
	@Override
	public int getCount() {
		return numberCount;
	}

	@Override
	public Integer getItem(int position) {
		
		// Turns the zero-based position into a one-based value, so position 0 gives 1; a count of
		// 0 yields an empty list.
		return (position +1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		TextView tvNumber;
		
		if(convertView == null){
			convertView = mLayoutInflater.inflate(R.layout.row_number_picker, null);
			tvNumber = (TextView) convertView.findViewById(R.id.tv_number);
			
			convertView.setTag(tvNumber);
		}else{
			tvNumber = (TextView) convertView.getTag();
		}
		
		tvNumber.setText(String.valueOf(position + 1));
		return convertView;
	}

}
