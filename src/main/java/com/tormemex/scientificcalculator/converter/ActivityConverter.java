package com.tormemex.scientificcalculator.converter;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;

import com.tormemex.scientificcalculator.activities.R;
import com.tormemex.scientificcalculator.constants.Constants;
import com.tormemex.scientificcalculator.helper.ActionBarTitle;
import com.tormemex.scientificcalculator.helper.AddMenuActivity;

/**
 * Unit converter screen. Each top tab holds one category fragment, which has its own row of
 * four unit tabs.
 */
public class ActivityConverter extends AddMenuActivity {

	FragmentTabHost mTabHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_converter);

		mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// The category fragments place their own tab content in a frame that is also R.id.pager;
		// each looks it up inside its own view, and this one is found first from the activity.
		mTabHost.setup(this, getSupportFragmentManager(), R.id.pager);

		// Tabs appear in the order they are added. The tab host creates each category fragment
		// from its class, with a null argument bundle, when that tab is shown.
		mTabHost.addTab(mTabHost.newTabSpec("Category1").setIndicator("Size & Weight"),
				Category1Fragment.class, null);
		mTabHost.addTab(mTabHost.newTabSpec("Category2").setIndicator("Time & Temp"),
				Category2Fragment.class, null);
		mTabHost.addTab(mTabHost.newTabSpec("Category3").setIndicator("Power & Data"),
				Category3Fragment.class, null);

		// The action bar title is set only after the tab host is set up and filled.
		new ActionBarTitle().setActionBar(getSupportActionBar(), Constants.POS_CONVERTER, this);
	}
}
