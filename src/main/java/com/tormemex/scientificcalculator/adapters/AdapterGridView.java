/*
 * Exposes a Matrix's elements to a grid, one cell per element by flat position. The cell count
 * comes from getTotalElems, and each cell's text is the element's default Java string form, such
 * as "2.0" for two.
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
import com.tormemex.scientificcalculator.matrices.Matrix;

public class AdapterGridView extends BaseAdapter {

	Matrix matrix;
	
	LayoutInflater mLayoutInflater;
	
	Context mContext;
	
	public AdapterGridView(Context inputContext,Matrix inputMatrix){
		
		this.matrix = inputMatrix;
		
		mContext = inputContext;
		
		mLayoutInflater = LayoutInflater.from(mContext);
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
		
		if(convertView == null){
			convertView = mLayoutInflater.inflate(R.layout.element_matrix_val, null);
			tvMatrixElems = (TextView) convertView.findViewById(R.id.tv_matrix_elems);
		}else{
			// Recycled cells carry the TextView in their tag, which the bind below stores on every
			// call, the first one included.
			tvMatrixElems = (TextView) convertView.getTag();
		}
		Logger.print("Matrix number " +matrix.getElem(position));
		// Concatenating with "" yields Double's string form, so 0.5 shows "0.5" and values of 10^7
		// or more appear in E notation, such as "1.0E7".
		tvMatrixElems.setText(""+matrix.getElem(position));
		convertView.setTag(tvMatrixElems);
		
		return convertView;
	}

}
