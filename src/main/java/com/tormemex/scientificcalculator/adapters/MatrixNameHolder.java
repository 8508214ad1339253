/*
 * Caches one row's name TextView so recycled rows skip findViewById.
 */
package com.tormemex.scientificcalculator.adapters;

import android.widget.TextView;

class MatrixNameHolder{
	
	TextView matrixName;
	
	void setMatrixName(String mName){
		matrixName.setText(mName);
	}
	
}
