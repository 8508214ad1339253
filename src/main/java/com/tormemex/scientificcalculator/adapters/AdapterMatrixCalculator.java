/*
 * Shows a Matrix's elements in a grid with a fixed number format per cell. getView reads each
 * element by flat position and picks one of three forms: a short decimal form, an exponent form
 * for large magnitudes, or a literal "0.0" for zero.
 */
package com.tormemex.scientificcalculator.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tormemex.scientificcalculator.activities.R;
import com.tormemex.scientificcalculator.matrices.Matrix;

import java.text.DecimalFormat;

public class AdapterMatrixCalculator extends BaseAdapter {

	Matrix matrix;

	LayoutInflater mLayoutInflater;

	Context mContext;

	String decPlacePattern = "0.00E00";
	
	public AdapterMatrixCalculator(Context inputContext, Matrix inputMatrix,
			String decPattern) {

		this.matrix = inputMatrix;

		mContext = inputContext;

		mLayoutInflater = LayoutInflater.from(mContext);
		
		decPlacePattern = decPattern;
	}

	@Override
	public int getCount() {

		return matrix.getTotalElems();
	}

	@Override
	public Double getItem(int position) {

		return matrix.getElem(position);

	}

	@Override
	public long getItemId(int position) {

		return position;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		TextView tvMatrixElems;

		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.element_matrix_val,
					null);
			tvMatrixElems = (TextView) convertView
					.findViewById(R.id.tv_matrix_elems);
			convertView.setTag(tvMatrixElems);
		} else {
			tvMatrixElems = (TextView) convertView.getTag();
		}
		
		double number = matrix.getElem(position);
		
		// Zero, including -0.0, is shown as "0.0" without formatting.
		if (number != 0) {

			// Magnitudes below one million use "0.0##", which gives one to three decimals, so
			// 3.14159 shows "3.142" and 5 shows "5.0". Exactly ±1000000 and anything beyond goes
			// to the exponent pattern.
			if (number > -1000000 && number < 1000000) {

				DecimalFormat df = new DecimalFormat("0.0##");
				tvMatrixElems.setText(df.format(number));
			} else {

				DecimalFormat df = new DecimalFormat("####0.00E0");
				tvMatrixElems.setText(df.format(number));
			}
		} else {
			tvMatrixElems.setText("0.0");
		}

		return convertView;
	}

}
