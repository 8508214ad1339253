/*
 * Feeds a list of stored expressions to a list view, one row per entry. Each row is rendered by
 * passing its entry to the Calculator's formatExpr and showing the result as HTML, so display
 * formatting is decided by the activity. The list object passed in is kept by reference, so
 * entries the caller adds or removes show up once the list view is refreshed.
 */
package com.tormemex.scientificcalculator.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tormemex.scientificcalculator.activities.Calculator;
import com.tormemex.scientificcalculator.activities.R;

import java.util.ArrayList;

public class AdapterExprList extends BaseAdapter{
	
	/**
	 * Replaced by the constructor's argument; entries must be Strings, since getView casts them.
	 */
	ArrayList<CharSequence> stackExpr = new ArrayList<CharSequence>();
	
	LayoutInflater mLayoutInflater;
	
	Context mContext;
	
	Calculator calActivity;
	
	public AdapterExprList(Context inputContext,ArrayList<CharSequence> inputStackExpr
			,Calculator calObject){
		stackExpr = inputStackExpr;
		mContext = inputContext;
		mLayoutInflater = LayoutInflater.from(mContext);
		calActivity = calObject;
	}
	
	@Override
	public int getCount() {
		return stackExpr.size();
	}

	@Override
	public CharSequence getItem(int position) {
		return stackExpr.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ExpressionHolder expressionHolder;
		
		if(convertView == null){
			
			convertView = mLayoutInflater.inflate(R.layout.row_expression_holder, null);
			
			expressionHolder = new ExpressionHolder();
			
			expressionHolder.angleMode = (TextView) convertView.findViewById(R.id.angle_mode);
			expressionHolder.tvExpr = (TextView) convertView.findViewById(R.id.expression);
			convertView.setTag(expressionHolder);
			
		}else{
			expressionHolder = (ExpressionHolder) convertView.getTag();
		
		}
		
		// Both the entry and formatExpr's result are cast to String, so a value of any other type
		// throws ClassCastException.
		expressionHolder.tvExpr.setText(Html.fromHtml((String)calActivity.formatExpr((String)stackExpr.get(position))));
		
		return convertView;
	}

}
