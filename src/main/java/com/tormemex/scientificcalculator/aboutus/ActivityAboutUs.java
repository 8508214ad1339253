/*
 * Puts the app name and its installed version name on the about screen and sets the action bar for
 * that screen. If the package lookup fails, the screen shows the name alone.
 */
package com.tormemex.scientificcalculator.aboutus;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.tormemex.scientificcalculator.activities.R;
import com.tormemex.scientificcalculator.constants.Constants;
import com.tormemex.scientificcalculator.helper.ActionBarTitle;
import com.tormemex.scientificcalculator.helper.AddMenuActivity;

public class ActivityAboutUs extends AddMenuActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		new ActionBarTitle().setActionBar(getSupportActionBar(), Constants.POS_ABOUT_US, this);

		TextView tvAbout = (TextView) findViewById(R.id.tv_about_us);
		try {
			// Reads versionName from this app's own package record. The text is the app name, a
			// line break, then "Version " and that name.
			tvAbout.setText(getString(R.string.app_name) + "\nVersion "
					+ getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			// NameNotFoundException is checked and must be caught. The fallback keeps the name and
			// drops the version line.
			tvAbout.setText(R.string.app_name);
		}
	}
}
