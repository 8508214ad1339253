/*
 * Builds the second converter page with time, speed, temperature and metric tabs, each a
 * FragmentBaseConverter told its category through the ARG_FRAG_POS argument. Unlike the first
 * page, all four tabs are added before any background is set. This works because getChildTabViewAt
 * is only called once every tab view exists, and indices 0 to 3 follow the addTab order.
 */
package com.tormemex.scientificcalculator.converter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabWidget;

import com.tormemex.scientificcalculator.activities.R;
import com.tormemex.scientificcalculator.constants.Constants;

public class Category2Fragment extends Fragment {
	
	FragmentTabHost mTabHost;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Each tab needs its own Bundle, because each tab's fragment is created later from its own
		// arguments.
		Bundle args_time = new Bundle();
		args_time.putInt(Constants.ARG_FRAG_POS, Constants.TIME_FRAG_POS);
		Bundle args_speed = new Bundle();
		args_speed.putInt(Constants.ARG_FRAG_POS, Constants.SPEED_FRAG_POS);
		Bundle args_temperature = new Bundle();
		args_temperature.putInt(Constants.ARG_FRAG_POS, Constants.TEMPERATURE_FRAG_POS);
		Bundle args_metric = new Bundle();
		args_metric.putInt(Constants.ARG_FRAG_POS, Constants.METRIC_FRAG_POS);
		
		mTabHost = new FragmentTabHost(getActivity());
		mTabHost.setup(getActivity(), getChildFragmentManager(),R.id.pager);
		
		TabWidget widget = (TabWidget) mTabHost.findViewById(android.R.id.tabs);
		widget.setDividerDrawable(R.drawable.converter_separator);
		widget.setBackgroundResource(R.drawable.converter_tab_background);

		// Tags must be distinct within the host; the tag only identifies the tab, and the empty
		// indicator leaves the tab without text.
		mTabHost.addTab(mTabHost.newTabSpec("Time").setIndicator(""),
				FragmentBaseConverter.class, args_time);
		mTabHost.addTab(mTabHost.newTabSpec("Speed").setIndicator(""),
				FragmentBaseConverter.class, args_speed);
		mTabHost.addTab(mTabHost.newTabSpec("Temperature").setIndicator(""),
				FragmentBaseConverter.class, args_temperature);
		mTabHost.addTab(mTabHost.newTabSpec("Metric").setIndicator(""),
				FragmentBaseConverter.class, args_metric);
		
		widget.getChildTabViewAt(0).setBackgroundResource(R.drawable.converter_button_time);
		widget.getChildTabViewAt(1).setBackgroundResource(R.drawable.converter_button_speed);
		widget.getChildTabViewAt(2).setBackgroundResource(R.drawable.converter_button_temp);
		widget.getChildTabViewAt(3).setBackgroundResource(R.drawable.converter_button_metric);
		
		return mTabHost;
	}

}
