package com.tormemex.scientificcalculator.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

/**
 * Shows a tutorial image over the whole screen; a tap anywhere dismisses it.
 */
public class ShowTutorial {

	/**
	 * Shows the overlay only the first time for the key. The flag is stored in "pref_name" as
	 * soon as the overlay is shown, so it does not come back even if it is dismissed with back.
	 */
	public static void showOverLay(Activity activity, int drawableId, String key) {
		SharedPreferences prefs = activity.getSharedPreferences("pref_name", Activity.MODE_PRIVATE);
		if (prefs.getBoolean(key, false)) {
			return;
		}
		alwaysShowOverLay(activity, drawableId);
		// commit writes the flag at once, before the user can tap the overlay away.
		prefs.edit().putBoolean(key, true).commit();
	}

	public static void alwaysShowOverLay(Activity activity, int drawableId) {
		// The translucent full-screen theme lets the screen show through around and behind the
		// image.
		final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		ImageView imageView = new ImageView(activity);
		imageView.setImageResource(drawableId);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// Dims the screen behind the image so the hints stay readable.
		imageView.setBackgroundColor(Color.argb(176, 0, 0, 0));
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// Alpha 176 of 255 is about 69% black behind the image.
		dialog.setContentView(imageView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// A transparent window background and a MATCH_PARENT window size keep the overlay from
		// showing as a small dialog box.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// Being cancelable lets back dismiss the overlay as well as a tap.
		dialog.setCancelable(true);
		dialog.show();
	}
}
