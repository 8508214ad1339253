/*
 * Lists unit names for selection, one text row per name. The separate count decides how many rows
 * appear, and each row's TextView is kept in the view's tag so recycled rows skip the lookup.
 */
package com.tormemex.scientificcalculator.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tormemex.scientificcalculator.activities.R;

public class AdapterUnitSelector extends BaseAdapter {

	String[] unitNames;
	/**
	 * Must not exceed unitNames.length, or getItem and getView throw
	 * ArrayIndexOutOfBoundsException.
	 */
	int count;
	LayoutInflater mLayoutInflater;

	public AdapterUnitSelector(String[] mUnitNames, int count,
			Context mContext) {
		this.unitNames = mUnitNames;
		this.count = count;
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

		TextView tvUnit;

		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.row_unit_selector,
					null);
			tvUnit = (TextView) convertView
					.findViewById(R.id.tv_unit_name);

			convertView.setTag(tvUnit);

		} else {

			tvUnit = (TextView) convertView.getTag();
		}

		// A recycled row's text is overwritten here, so no earlier name is left behind.
		tvUnit.setText(unitNames[position]);

		return convertView;

	}

}
