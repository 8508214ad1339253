/*
 * Builds the third converter page: power, force, data and angle tabs in a FragmentTabHost made in
 * code, each hosting a FragmentBaseConverter whose ARG_FRAG_POS argument picks the category. Tabs
 * show no text, so the drawables set afterwards on tab views 0 to 3 are their only visible label.
 * Reordering the addTab calls without reordering those indices would put the wrong icon on a tab.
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

public class Category3Fragment extends Fragment {
	
	FragmentTabHost mTabHost;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		Bundle args_power = new Bundle();
		args_power.putInt(Constants.ARG_FRAG_POS, Constants.POWER_FRAG_POS);
		Bundle args_force = new Bundle();
		args_force.putInt(Constants.ARG_FRAG_POS, Constants.FORCE_FRAG_POS);
		Bundle args_compData = new Bundle();
		args_compData.putInt(Constants.ARG_FRAG_POS, Constants.COMP_DATA_FRAG_POS);
		Bundle args_angle = new Bundle();
		args_angle.putInt(Constants.ARG_FRAG_POS, Constants.ANGLE_FRAG_POS);
		
		mTabHost = new FragmentTabHost(getActivity());
		// setup must come before the tabs lookup and addTab: it attaches the child fragment
		// manager, so tab fragments live inside this fragment, and it creates the tab widget and
		// the frame with id R.id.pager that receives the selected tab's content.
		mTabHost.setup(getActivity(), getChildFragmentManager(),
				R.id.pager);
		
		TabWidget widget = (TabWidget) mTabHost.findViewById(android.R.id.tabs);
		widget.setDividerDrawable(R.drawable.converter_separator);
		widget.setBackgroundResource(R.drawable.converter_tab_background);
		
		mTabHost.addTab(mTabHost.newTabSpec("Power").setIndicator(""),
				FragmentBaseConverter.class, args_power);
		mTabHost.addTab(mTabHost.newTabSpec("Force").setIndicator(""),
				FragmentBaseConverter.class, args_force);
		mTabHost.addTab(mTabHost.newTabSpec("Data").setIndicator(""),
				FragmentBaseConverter.class, args_compData);
		mTabHost.addTab(mTabHost.newTabSpec("Angle").setIndicator(""),
				FragmentBaseConverter.class, args_angle);
		
		widget.getChildTabViewAt(0).setBackgroundResource(R.drawable.converter_button_power);
		widget.getChildTabViewAt(1).setBackgroundResource(R.drawable.converter_button_force);
		widget.getChildTabViewAt(2).setBackgroundResource(R.drawable.converter_button_data);
		widget.getChildTabViewAt(3).setBackgroundResource(R.drawable.converter_button_angle);
		
		
		return mTabHost;
	}

}
