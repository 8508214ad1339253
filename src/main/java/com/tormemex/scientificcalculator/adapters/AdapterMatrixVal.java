/*
 * Shows a Matrix's elements in a grid and highlights one selected cell. getView writes each
 * element's default string form, resets the background, then colours only the cell at
 * mSelectedItem, which setSelectedItem changes.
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

public class AdapterMatrixVal extends BaseAdapter {

	Matrix matrix;
	
	LayoutInflater mLayoutInflater;
	
	Context mContext;
	
	String decPlacePattern = "0.00E00";
	
	/**
	 * Starts at 0, so the first cell is highlighted before any selection is made.
	 */
	int mSelectedItem = 0;
	public AdapterMatrixVal(Context inputContext,Matrix inputMatrix, String decimalPlacePattern){
		
		this.matrix = inputMatrix;
		
		mContext = inputContext;
		
		mLayoutInflater = LayoutInflater.from(mContext);
		
		decPlacePattern = decimalPlacePattern; 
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
			convertView.setTag(tvMatrixElems);
		}else{
			tvMatrixElems = (TextView) convertView.getTag();	
		}
		
		// Zero, including -0.0, is shown as "0.0"; other values use Double's string form, such as
		// "2.5".
		if((matrix.getElem(position)) != 0)
		tvMatrixElems.setText(""+matrix.getElem(position));
		else{
			
			tvMatrixElems.setText("0.0");
		}
		
		// Reset first, because a recycled view may still carry the highlight from the cell it
		// showed before.
		tvMatrixElems.setBackgroundColor(mContext.getResources().getColor(R.color.TRANSPARENT));
		
		if(position == mSelectedItem){
			
			tvMatrixElems.setBackgroundColor(mContext.getResources().getColor(R.color.MATRIX_ITEM_SELECTOR));
		}
		
		return convertView;
		
	}
	
	/**
	 * Only stores the index; the highlight moves the next time the grid rebinds its cells.
	 */
	public void setSelectedItem(int position) {

			mSelectedItem = position;
	}

}
