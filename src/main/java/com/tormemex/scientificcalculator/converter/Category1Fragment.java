/*
 * Builds the first converter page, a FragmentTabHost created in code with length, weight, area and
 * volume tabs. Each tab hosts FragmentBaseConverter, and the only thing that differs between them
 * is the ARG_FRAG_POS value in its argument Bundle, which the fragment reads to choose its units.
 * Tabs get an empty text indicator and are styled through the shared tab-bar drawables and a
 * per-tab background.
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

public class Category1Fragment extends Fragment {

	FragmentTabHost mTabHost;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		Bundle args_length = new Bundle();
		args_length.putInt(Constants.ARG_FRAG_POS, Constants.LENGTH_FRAG_POS);
		Bundle args_weight = new Bundle();
		args_weight.putInt(Constants.ARG_FRAG_POS, Constants.WEIGHT_FRAG_POS);
		Bundle args_area = new Bundle();
		args_area.putInt(Constants.ARG_FRAG_POS, Constants.AREA_FRAG_POS);
		Bundle args_volume = new Bundle();
		args_volume.putInt(Constants.ARG_FRAG_POS, Constants.VOLUME_FRAG_POS);

		mTabHost = new FragmentTabHost(getActivity());
		mTabHost.setup(getActivity(), getChildFragmentManager(), R.id.pager);

		TabWidget widget = (TabWidget) mTabHost.findViewById(android.R.id.tabs);
		// The divider and bar background apply to the whole tab strip, so they are set once,
		// before any tab is added.
		widget.setDividerDrawable(R.drawable.converter_separator);
		widget.setBackgroundResource(R.drawable.converter_tab_background);

		mTabHost.addTab(mTabHost.newTabSpec("Length").setIndicator(""),
				FragmentBaseConverter.class, args_length);

		// Each background is set immediately after its addTab, because the tab view at that index
		// exists only once the tab has been added.
		widget.getChildTabViewAt(0).setBackgroundResource(R.drawable.converter_button_length);

		mTabHost.addTab(mTabHost.newTabSpec("Weight").setIndicator(""),
				FragmentBaseConverter.class, args_weight);

		widget.getChildTabViewAt(1).setBackgroundResource(R.drawable.converter_button_weight);

		mTabHost.addTab(mTabHost.newTabSpec("Area").setIndicator(""),
				FragmentBaseConverter.class, args_area);

		widget.getChildTabViewAt(2).setBackgroundResource(R.drawable.converter_button_area);

		mTabHost.addTab(mTabHost.newTabSpec("Volume").setIndicator(""),
				FragmentBaseConverter.class, args_volume);

		widget.getChildTabViewAt(3).setBackgroundResource(R.drawable.converter_button_volume);

		return mTabHost;
	}

}
