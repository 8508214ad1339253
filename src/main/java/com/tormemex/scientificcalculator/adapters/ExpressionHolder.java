/*
 * Holds one row's expression and angle-mode TextViews for view recycling.
 */
package com.tormemex.scientificcalculator.adapters;

import android.widget.TextView;

class ExpressionHolder{

	TextView tvExpr;
	
	TextView angleMode;
	
	
	void setAngleMode(String details){
		angleMode.setText(details);
	}
	
}
