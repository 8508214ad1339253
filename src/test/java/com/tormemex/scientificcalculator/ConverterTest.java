/*
 * Drives the unit converter through Robolectric the way a user would. tab picks a category and one
 * of its unit tabs, chooseUnit sets the source unit through the selector dialog, and type enters a
 * value. rows and unit then read back what the shown list and label hold. Every helper looks views
 * up with find, which passes over hidden copies, so each one reads the page that is on screen at
 * that moment. The tests check unit counts, sample conversions, temperature offsets, entries that
 * are not yet a number, and the decimal comma of a comma locale.
 */
package com.tormemex.scientificcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.tormemex.scientificcalculator.activities.R;
import com.tormemex.scientificcalculator.converter.ActivityConverter;
import com.tormemex.scientificcalculator.dialogs.DialogUnitSelector;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ConverterTest extends ScreenTest {

	/** The shown view with this id under root: the nested tab hosts repeat ids. */
	@SuppressWarnings("unchecked")
	static <T extends View> T find(View root, int id) {
		// The root is checked before its children, so the search is depth-first in child order. A
		// view that has the id but is not shown is passed over, and its children are still
		// searched.
		if (root.getId() == id && root.isShown())
			return (T) root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), id);
				if (found != null)
					return found;
			}
		// null when no shown view under root has the id; callers cast or use the result without a
		// check.
		return null;
	}

	static <T extends View> T find(Activity converter, int id) {
		// Searching from the decor view covers the whole window, including both tab hosts.
		return find(converter.getWindow().getDecorView(), id);
	}

	/** Taps a category tab, then one of its four unit tabs (the category's tab widget is in pager). */
	static void tab(Activity converter, int category, int unitTab) {
		((TabHost) converter.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(category).performClick();
		// Next, the unit tab widget is searched under the pager with find, since each category
		// page holds a widget with the same id and only the current page's one is shown.
		idle();
		((TabWidget) find(converter.findViewById(R.id.pager), android.R.id.tabs)).getChildTabViewAt(unitTab).performClick();
		idle();
	}

	/** Types the keys one by one into the shown input, after clearing it. */
	static void type(Activity converter, String keys) {
		EditText input = find(converter, R.id.edit_converter_input);
		input.setText("");
		// Clearing first lets a test call type again on the same screen. Each append is its own
		// text change, so "-40" reaches the screen as "-", "-4" and "-40", as a user's keys would.
		for (char key : keys.toCharArray())
			input.append(String.valueOf(key));
		idle();
	}

	/** The shown list, a row "unit value" a line; "" when the list has no adapter. */
	static String rows(Activity converter) {
		ListView list = find(converter, R.id.list_converted_values);
		StringBuilder all = new StringBuilder();
		// The adapter check sits in the loop condition, so a list with no adapter, or an empty
		// one, gives "" rather than failing. Values appear as the screen formats them, e.g.
		// "1.0E-08", or "1,0E-08" in a comma locale.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
			all.append(row(list, i, R.id.tv_converted_unit_names)).append(' ')
					.append(row(list, i, R.id.tv_converted_vals)).append('\n');
		return all.toString();
	}

	static String unit(Activity converter) {
		return ((TextView) find(converter, R.id.text_converter_selected_unit)).getText().toString();
	}

	/** Taps the source unit label and picks the named unit in the DialogUnitSelector it starts. */
	static DialogUnitSelector chooseUnit(Activity converter, String unit) {
		find(converter, R.id.text_converter_selected_unit).performClick();
		// The label starts the selector as a new activity, so the test builds DialogUnitSelector
		// from that intent itself; setup takes it through create, start and resume.
		Intent started = shadowOf(converter).getNextStartedActivity();
		DialogUnitSelector dialog = Robolectric.buildActivity(DialogUnitSelector.class, started).setup().get();
		ListView list = dialog.findViewById(R.id.list_unit_selector);
		// Every row whose name equals unit is clicked, each with a fresh row view and its position
		// as id. If no row matches, nothing is clicked and the source unit stays as it was.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (row(list, i, R.id.tv_unit_name).equals(unit))
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
		idle();
		return dialog;
	}

	@Test
	public void twelveCategoriesEachShowTheirUnits() {
		ActivityConverter converter = start(ActivityConverter.class);
		assertEquals("Converter", title(converter));
		String[] firstUnit = {"angstrom", "atomic mass unit(amu)", "acre", "barrel(petroleum)", "century", "cm/ sec",
				"celsius", "atto(a)", "BTU/hour", "dyne(dyn)", "bit", "degree"};
		int[] unitCount = {22, 22, 16, 30, 17, 13, 3, 21, 9, 16, 12, 5};
		// Index i covers three category tabs of four unit tabs each. For example, i = 6 gives
		// tab(1, 2), the temperature page, whose first unit is celsius and whose list has 3 rows.
		for (int i = 0; i < 12; i++) {
			tab(converter, i / 4, i % 4);
			// With 1 typed, the default source unit lists itself first as 1.0, which the
			// startsWith check relies on.
			type(converter, "1");
			assertEquals(firstUnit[i], unit(converter));
			assertTrue(rows(converter).startsWith(firstUnit[i] + " 1.0\n"));
			assertEquals(unitCount[i], rows(converter).split("\n").length);
		}
	}

	@Test
	public void typedValueIsListedInEveryUnit() {
		ActivityConverter converter = start(ActivityConverter.class);
		chooseUnit(converter, "meter");
		type(converter, "1");
		String length = rows(converter);
		// One meter traced: 100 centimeters, 3.2808 feet, 39.3701 inches and 1.0E10 angstroms.
		// Feet and inches are shown to four decimals.
		assertTrue(length, length.contains("centimeter(cm) 100.0\n") && length.contains("foot(ft) 3.2808\n")
				&& length.contains("inch(in) 39.3701\n") && length.contains("angstrom 1.0E10\n"));
		// tab(0, 1) and later tab(2, 2) open the pages where kilogram and kilobyte are chosen
		// before typing.
		tab(converter, 0, 1);
		chooseUnit(converter, "kilogram(kg)");
		type(converter, "1");
		assertTrue(rows(converter).contains("pound(lb) 2.2046\n"));
		tab(converter, 2, 2);
		chooseUnit(converter, "kilobyte(KB)");
		type(converter, "1");
		assertTrue(rows(converter).contains("byte(B) 1024.0\n"));
	}

	@Test
	public void sourceUnitLabelOpensSelectorAndRecomputes() {
		ActivityConverter converter = start(ActivityConverter.class);
		type(converter, "1");
		// Before any choice the source unit is angstrom, the first length unit, so 1 gives 1.0E-08
		// centimeters.
		assertTrue(rows(converter).contains("centimeter(cm) 1.0E-08\n"));
		DialogUnitSelector dialog = chooseUnit(converter, "meter");
		// The selector offers 22 units, the same count the first tab lists, and finishes itself
		// after the pick.
		assertEquals(22, ((ListView) dialog.findViewById(R.id.list_unit_selector)).getAdapter().getCount());
		assertTrue(dialog.isFinishing());
		assertEquals("meter", unit(converter));
		assertTrue(rows(converter).contains("centimeter(cm) 100.0\n"));
	}

	@Test
	public void temperatureFromCelsius() {
		ActivityConverter converter = start(ActivityConverter.class);
		tab(converter, 1, 2);
		type(converter, "100");
		// The expected rows use a 273 offset: 100 celsius is 212 fahrenheit (100 × 9/5 + 32) and
		// 373 kelvin.
		assertEquals("celsius 100.0\nfahrenheit 212.0\nkelvin 373.0\n", rows(converter));
		type(converter, "-40");
		// -40 is the value where celsius and fahrenheit agree.
		assertTrue(rows(converter).contains("fahrenheit -40.0\n"));
	}

	@Test
	public void entryNotYetANumberClearsTheListAndTypingGoesOn() {
		ActivityConverter converter = start(ActivityConverter.class);
		tab(converter, 1, 2);
		// A lone minus is not yet a number, so the list is empty.
		type(converter, "-");
		assertEquals("", rows(converter));
		chooseUnit(converter, "fahrenheit");
		assertEquals("fahrenheit", unit(converter));
		assertEquals("", rows(converter));
		EditText input = find(converter, R.id.edit_converter_input);
		// Appending rather than calling type keeps the "-" already there. The entry becomes "-40"
		// in fahrenheit, and celsius shows -40.0.
		input.append("40");
		assertTrue(rows(converter).startsWith("celsius -40.0\n"));
		input.setText("-.");
		assertEquals("", rows(converter));
	}

	@Test
	public void temperatureFromFahrenheitAndKelvin() {
		ActivityConverter converter = start(ActivityConverter.class);
		tab(converter, 1, 2);
		chooseUnit(converter, "fahrenheit");
		type(converter, "212");
		assertEquals("celsius 100.0\nfahrenheit 212.0\nkelvin 373.0\n", rows(converter));
		chooseUnit(converter, "kelvin");
		type(converter, "300");
		// 300 kelvin traced: 300 - 273 = 27 celsius, and 27 × 9/5 + 32 = 80.6 fahrenheit.
		assertEquals("celsius 27.0\nfahrenheit 80.6\nkelvin 300.0\n", rows(converter));
	}

	@Test
	public void petabitIs1024Terabits() {
		ActivityConverter converter = start(ActivityConverter.class);
		tab(converter, 2, 2);
		chooseUnit(converter, "petabit(Pbit)");
		type(converter, "1000");
		// 1000 petabits at 1024 terabits each give 1024000 terabits.
		assertTrue(rows(converter).contains("terabit(Tbit) 1024000.0\n"));
	}

	@Test
	public void commaLocaleListsTheValues() {
		inCommaLocale(() -> {
			ActivityConverter converter = start(ActivityConverter.class);
			type(converter, "1");
			// The same angstrom case as above, with a comma as the decimal separator in the listed
			// value.
			assertTrue(rows(converter).contains("centimeter(cm) 1,0E-08\n"));
		});
	}
}
