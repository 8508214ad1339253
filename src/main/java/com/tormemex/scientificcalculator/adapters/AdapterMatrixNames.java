/*
 * Supplies single-letter matrix names to a list, one row per matrix up to the given count. Each
 * name is derived from its position by character arithmetic from Constants.MATRIX_A. Each row's
 * label is set through a MatrixNameHolder kept in the view's tag.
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

public class AdapterMatrixNames extends BaseAdapter {

	/**
	 * Static, so one value is shared by every instance and by any class that reads it.
	 */
	public static int selectedItem = 0;
	int matrixNamesCount;
	
	LayoutInflater mLayoutInflater;
	
	Context mContext;
	
	public AdapterMatrixNames(Context inputContext,int matrixNamesCount){
		
		this.matrixNamesCount = matrixNamesCount;
		mContext = inputContext;
		mLayoutInflater = LayoutInflater.from(mContext);
	}
	
	@Override
	public int getCount() {
		return matrixNamesCount;
	}

	@Override
	public String getItem(int position) {
		
		// MATRIX_A is 'A', so position 0 gives "A", position 1 gives "B".
		return ""+(char)(position + Constants.MATRIX_A);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		MatrixNameHolder matrixNameHolder;
		
		if(convertView == null){
			convertView = mLayoutInflater.inflate(R.layout.row_matrix_name, null);
			
			matrixNameHolder = new MatrixNameHolder();
			
			matrixNameHolder.matrixName = (TextView) convertView.findViewById(R.id.tv_matrix_name);		
			
			convertView.setTag(matrixNameHolder);
			
					
		}else{
			
			matrixNameHolder = (MatrixNameHolder) convertView.getTag();
		}
		
		// Same derivation as getItem, so the row text and the item always agree; positions past 25
		// continue into the characters after 'Z'.
		matrixNameHolder.setMatrixName(""+(char)(position + Constants.MATRIX_A));
	
		return convertView;
	}

}
