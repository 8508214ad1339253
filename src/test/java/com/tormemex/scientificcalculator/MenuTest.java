/*
 * Covers the options menu, the sound toggle, the first-run tutorial overlays, the tutorial list,
 * the about screen and the rating prompt. Menu items are selected through the Menu held by the
 * action bar's ActionMenuView. Any screen started in reply is built by follow from the started
 * intent, its class looked up by name. overlay reads the newest dialog's image and dismisses it
 * with a tap. The rating tests start the calculator again and again through prompt, with online
 * setting the network state the app sees, and drive AppRaterActivity through rate and tap.
 */
package com.tormemex.scientificcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ActionMenuView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dalriro.activity.AppRaterActivity;
import com.tormemex.scientificcalculator.aboutus.ActivityAboutUs;
import com.tormemex.scientificcalculator.activities.Calculator;
import com.tormemex.scientificcalculator.activities.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class MenuTest extends ScreenTest {

	/** The options menu as the action bar holds it: the menu of the bar's view of the Sound item. */
	static Menu menu(Activity activity) {
		// The Sound item is shown in the action bar, so its parent is the ActionMenuView whose
		// menu holds the options items.
		return ((ActionMenuView) activity.findViewById(R.id.option_sound).getParent()).getMenu();
	}

	/** Selects the menu item as Android does and starts the screen it asks for. */
	static Activity choose(Activity from, int itemId) throws Exception {
		// performIdentifierAction runs the item as a tap on it would, through the activity's item
		// handling.
		menu(from).performIdentifierAction(itemId, 0);
		idle();
		return follow(from);
	}

	/** Starts the screen that the activity started last. */
	static Activity follow(Activity from) throws Exception {
		Intent next = shadowOf(from).getNextStartedActivity();
		// The target class is resolved by name from the started intent, so one helper serves every
		// menu item. Class.forName is why these helpers declare throws Exception.
		Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
				.asSubclass(Activity.class), next).setup().get();
		idle();
		return screen;
	}

	/** The drawable the Sound item shows in the action bar. */
	static int soundIcon(Activity activity) {
		TextView item = (TextView) activity.findViewById(R.id.option_sound);
		// Index 0 of getCompoundDrawables is the left drawable, where the item's icon sits.
		return shadowOf(item.getCompoundDrawables()[0]).getCreatedFromResId();
	}

	/** The image of the newest overlay, which must be showing; a tap then dismisses it. */
	static int overlay() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The image is the first child of the dialog's content view. Its resource id is returned
		// only after the tap has been checked to dismiss the dialog.
		ImageView image = (ImageView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		image.performClick();
		idle();
		assertFalse(dialog.isShowing());
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	/** Clicks the view that shows this text. */
	static void tap(Activity activity, String label) {
		ArrayList<View> found = new ArrayList<View>();
		// findViewsWithText matches text that contains the label, ignoring case, and the first
		// match is clicked. No match makes get(0) throw.
		activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
		idle();
	}

	static void online(boolean on) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// online(false) sets no active network at all, rather than a disconnected one.
		shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	/** Starts the calculator as the launcher does; returns the screen it starts, if any. */
	static Intent prompt() {
		// null when the calculator starts nothing, which is the usual case.
		return shadowOf(start(Calculator.class)).getNextStartedActivity();
	}

	@Test
	public void menuOpensEachScreenWithItsTitle() throws Exception {
		Calculator calculator = start(Calculator.class);
		int[] items = {R.id.option_calculator, R.id.option_converter, R.id.option_equation_solver,
				R.id.option_diifferentiator, R.id.option_polynomials, R.id.option_time_calc,
				R.id.option_complex, R.id.option_tutorial, R.id.option_about_us};
		String[] titles = {"Calculator", "Converter", "Equations", "Calculus", "Polynomials", "Time",
				"Complex", "Tutorial", "About Us"};
		// items and titles pair by index, and each item is chosen from the same calculator.
		for (int i = 0; i < items.length; i++)
			assertEquals(titles[i], title(choose(calculator, items[i])));
	}

	@Test
	public void soundItemFlipsTheSettingAndItsIcon() {
		ActivityController<Calculator> calculator = Robolectric.buildActivity(Calculator.class).setup();
		idle();
		assertEquals(R.drawable.sound_on, soundIcon(calculator.get()));
		Activity about = start(ActivityAboutUs.class);
		// Pressing Sound on another screen flips the stored preference to false and starts no
		// screen.
		press(about, R.id.option_sound);
		assertFalse(about.getSharedPreferences("pref_name", 0).getBoolean("app sound calculator", true));
		assertEquals(R.drawable.sound_off, soundIcon(about));
		assertNull(shadowOf(about).getNextStartedActivity());
		// After pause and resume, the calculator shows sound_off too, picking up the change made
		// on the about screen.
		calculator.pause().resume();
		idle();
		assertEquals(R.drawable.sound_off, soundIcon(calculator.get()));
		press(calculator.get(), R.id.option_sound);
		// Pressing Sound in the calculator sets the preference back to true and its icon to
		// sound_on.
		assertTrue(about.getSharedPreferences("pref_name", 0).getBoolean("app sound calculator", false));
		assertEquals(R.drawable.sound_on, soundIcon(calculator.get()));
	}

	@Test
	public void eachScreenShowsItsTutorialOnlyTheFirstTime() throws Exception {
		Calculator calculator = start(Calculator.class);
		// The first start shows the calculator tutorial, and the first switch to matrix mode shows
		// the matrix one.
		assertEquals(R.drawable.tutorial_calculator, overlay());
		press(calculator, R.id.button_advanced);
		assertEquals(R.drawable.tutorial_matrix, overlay());
		int[] items = {R.id.option_equation_solver, R.id.option_diifferentiator,
				R.id.option_polynomials, R.id.option_time_calc, R.id.option_complex};
		int[] images = {R.drawable.tutorial_equation, R.drawable.tutorial_calculus,
				R.drawable.tutorial_poly, R.drawable.tutorial_time, R.drawable.tutorial_complex};
		for (int i = 0; i < items.length; i++) {
			choose(calculator, items[i]);
			assertEquals(images[i], overlay());
		}
		// Second visits to each screen must add no dialog, so the count taken here must stay the
		// same.
		int shown = ShadowDialog.getShownDialogs().size();
		press(choose(calculator, R.id.option_calculator), R.id.button_advanced);
		for (int item : items)
			choose(calculator, item);
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void tutorialScreenShowsTheChosenScreensImage() throws Exception {
		ListView list = (ListView) choose(start(Calculator.class), R.id.option_tutorial)
				.findViewById(R.id.list_tutorials);
		String rows = "";
		for (int i = 0; i < list.getCount(); i++)
			rows += row(list, i, android.R.id.text1) + ",";
		assertEquals("Calculator,Matrix,Equations,Calculus,Polynomials,Time,Complex,", rows);
		// Position 4 is Polynomials in the list read above; the click passes no view.
		list.performItemClick(null, 4, 4);
		idle();
		assertEquals(R.drawable.tutorial_poly, overlay());
	}

	@Test
	public void aboutUsShowsTheAppsNameAndVersion() throws Exception {
		Activity about = choose(start(Calculator.class), R.id.option_about_us);
		assertEquals("Scientific Calculator\nVersion 1.0", text(about, R.id.tv_about_us));
	}

	/** Opens the rating prompt that this intent must start and gives it the number of stars. */
	static Activity rate(Intent prompt, int stars) {
		assertEquals(AppRaterActivity.class.getName(), prompt.getComponent().getClassName());
		Activity rater = Robolectric.buildActivity(AppRaterActivity.class, prompt).setup().get();
		// With 0 stars the bar is left untouched, so Submit sees no rating.
		if (stars > 0)
			((RatingBar) rater.findViewById(com.rnftechs.dalriro.activity.R.id.ratingBar)).setRating(stars);
		return rater;
	}

	@Test
	public void fourthOnlineStartOpensTheRatingPrompt() {
		// The first three starts open nothing, and the fourth starts the rating prompt.
		for (int i = 0; i < 3; i++)
			assertNull(prompt());
		Intent prompt = prompt();
		// rate builds a fresh rater from the same intent each time, so three outcomes are checked
		// with one prompt.
		Activity rater = rate(prompt, 0);
		tap(rater, "Submit");
		// With no rating, Submit only toasts and the prompt stays open; No thanks then closes it.
		assertEquals("Please rate first", ShadowToast.getTextOfLatestToast());
		assertFalse(rater.isFinishing());
		tap(rater, "No thanks");
		assertTrue(rater.isFinishing());

		rater = rate(prompt, 3);
		tap(rater, "Submit");
		// 3 stars closes the prompt with a thanks toast and starts nothing. 5 stars starts a view
		// intent and closes.
		assertEquals("Thanks for your feedback", ShadowToast.getTextOfLatestToast());
		assertTrue(rater.isFinishing());
		assertNull(shadowOf(rater).getNextStartedActivity());

		rater = rate(prompt, 5);
		tap(rater, "Submit");
		Intent store = shadowOf(rater).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.tormemex.scientificcalculator.activities", store.getDataString());
		assertTrue(rater.isFinishing());
	}

	@Test
	public void startsCountTowardThePromptUntilARatingIsSubmitted() {
		online(false);
		// Starts while offline do not prompt but still count: the first online start after four
		// offline ones prompts at once.
		for (int i = 0; i < 4; i++)
			assertNull(prompt());
		online(true);
		tap(rate(prompt(), 0), "No thanks");
		// After No thanks the count begins again, so the fourth start prompts anew.
		for (int i = 0; i < 3; i++)
			assertNull(prompt());
		tap(rate(prompt(), 4), "Submit");
		// Once a rating is submitted, five further starts open nothing.
		for (int i = 0; i < 5; i++)
			assertNull(prompt());
	}
}
