package com.tormemex.scientificcalculator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** What the screen tests share: start a screen, press its keys, read what it shows. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

	static <T extends Activity> T start(Class<T> screen) {
		T activity = Robolectric.buildActivity(screen).setup().get();
		// Runs the work that start-up posted to the main looper, so the screen is settled before
		// the test reads it.
		idle();
		return activity;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks the views with these ids, in order, as a user taps them. */
	static void press(Activity activity, int... ids) {
		for (int id : ids) {
			activity.findViewById(id).performClick();
			// Each tap's posted work finishes before the next tap.
			idle();
		}
	}

	/**
	 * Types text on a keypad: a digit or a word (spaces only part words) taps the key with the id
	 * prefix + itself, a character of symbols taps prefix + the name at its index, or the id of
	 * that very name when there is no such key.
	 */
	static void type(Activity activity, String prefix, String text, String symbols, String... names) {
		// A run of lowercase letters is one key, and any other non-space character is one key:
		// "sin 2+" taps sin, 2 and +.
		Matcher key = Pattern.compile("[a-z]+|\\S").matcher(text);
		while (key.find()) {
			int symbol = symbols.indexOf(key.group());
			String name = symbol < 0 ? key.group() : names[symbol];
			int id = activity.getResources().getIdentifier(prefix + name, "id", activity.getPackageName());
			// getIdentifier gives 0 when no id has that name, which is what selects the bare-name
			// fallback.
			press(activity, id != 0 ? id : activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
		}
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The text of the row's TextView with the given id, as the list's adapter draws it. */
	static String row(ListView list, int position, int textId) {
		// A null convertView makes the adapter build a fresh row, independent of how the list is
		// laid out.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(textId)).getText().toString();
	}

	/** Runs the steps with a default locale that writes decimals with a comma. */
	static void inCommaLocale(Runnable steps) {
		Locale old = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			steps.run();
		} finally {
			// The default locale is JVM-wide, so it is restored even when a step throws.
			Locale.setDefault(old);
		}
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast().toString();
	}

	/** The title that ActionBarTitle puts into the action bar as its custom view. */
	static String title(Activity activity) {
		return ((TextView) activity.getActionBar().getCustomView()).getText().toString();
	}
}
