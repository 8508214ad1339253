/*
 * Robolectric tests for the complex-number and date/time calculators. They type through the base
 * class's type helper, passing a key-id prefix, the text, a string of symbols and one id suffix
 * per symbol in the same order. The complex cases check results, the whole-result line, long-press
 * inverse functions and which keystrokes the keypad drops or expands. The time cases check date
 * differences, adding spans to dates and date-times, the mode names and format errors. The last
 * test calls FormatNumber directly.
 */
package com.tormemex.scientificcalculator;

import static org.junit.Assert.assertEquals;

import com.tormemex.scientificcalculator.activities.R;
import com.tormemex.scientificcalculator.complexarithmetic.ActivityComplex;
import com.tormemex.scientificcalculator.helper.FormatNumber;
import com.tormemex.scientificcalculator.timecalculator.ActivityTimeCalculator;

import org.junit.Test;

import java.text.DecimalFormat;

public class ComplexTimeTest extends ScreenTest {

	/** Types on the complex keys, e.g. "(2+3i)×(1-i)=" or "2 sin". */
	static void complex(ActivityComplex screen, String text) {
		// The symbol at position i of "+-×÷^.()=" goes with the i-th suffix that follows, so ×
		// goes with "mult" and = with "complex_equal".
		type(screen, "complex_button_", text, "+-×÷^.()=", "plus", "minus", "mult", "divide", "pow",
				"decimal", "complex_left_paren", "complex_right_paren", "complex_equal");
	}

	/** Types on the time keys, e.g. "01:01:2020+5day="; the seconds key is the word second. */
	static void time(ActivityTimeCalculator screen, String text) {
		// : goes with colon, + with plus, - with minus and = with equals.
		type(screen, "time_", text, ":+-=", "colon", "plus", "minus", "equals");
	}

	/** Types the text, then long-presses the key. */
	static String longPress(ActivityComplex screen, String text, int key) {
		press(screen, R.id.complex_button_clear);
		complex(screen, text);
		screen.findViewById(key).performLongClick();
		idle();
		return text(screen, R.id.complex_tv_show);
	}


	@Test
	public void complexArithmetic() {
		ActivityComplex screen = start(ActivityComplex.class);
		complex(screen, "(2+3i)×(1-i)=");
		// (2+3i)(1-i) = 2 - 2i + 3i - 3i² = 5 + i.
		assertEquals("5+i", text(screen, R.id.complex_tv_show));
		assertEquals("(2+3i)×(1-i) = 5+i", text(screen, R.id.complex_whole_result));
		press(screen, R.id.complex_button_clear);
		complex(screen, "4÷(1+i)=");
		// 4/(1+i) = 4(1-i)/2 = 2 - 2i.
		assertEquals("2-2i", text(screen, R.id.complex_tv_show));
		press(screen, R.id.complex_button_clear);
		complex(screen, "2+=");
		assertEquals("Invalid Expression", toast());
		// A failed equals leaves the typed text in place.
		assertEquals("2+", text(screen, R.id.complex_tv_show));
	}

	@Test
	public void complexFunctions() {
		ActivityComplex screen = start(ActivityComplex.class);
		complex(screen, "2 sin");
		// The argument is in radians: sin(2) ≈ 0.9092974268.
		assertEquals("0.9092974268", text(screen, R.id.complex_tv_show));
		assertEquals("sin(2) = 0.9092974268", text(screen, R.id.complex_whole_result));
		// A long press gives the inverse: asin(0.5) = π/6 ≈ 0.5235987756, acos(0.5) = π/3 and
		// atan(0.5) ≈ 0.463647609.
		assertEquals("0.5235987756", longPress(screen, ".5", R.id.complex_button_sin));
		assertEquals("1.0471975512", longPress(screen, ".5", R.id.complex_button_cos));
		assertEquals("0.463647609", longPress(screen, ".5", R.id.complex_button_tan));
		// A long press on pow takes the square root, so √-4 = 2i.
		assertEquals("2i", longPress(screen, "-4", R.id.complex_button_pow));
		press(screen, R.id.complex_button_clear);
		complex(screen, "3+4i abs");
		// |3+4i| = √(9+16) = 5.
		assertEquals("5.0", text(screen, R.id.complex_tv_show));
	}

	@Test
	public void dateDifference() {
		ActivityTimeCalculator screen = start(ActivityTimeCalculator.class);
		time(screen, "01:01:2020-03:01:2020=");
		// Dates are dd:MM:yyyy and the earlier date comes first, so the result is -2 days.
		assertEquals("-2 days", text(screen, R.id.time_tv_show));
		assertEquals("01:01:2020-03:01:2020 = -2 days", text(screen, R.id.time_whole_result));
	}

	@Test
	public void addToADate() {
		ActivityTimeCalculator screen = start(ActivityTimeCalculator.class);
		time(screen, "01:01:2020+5day=");
		assertEquals("06:01:2020", text(screen, R.id.time_tv_show));
		press(screen, R.id.time_AC);
		time(screen, "01:01:2020+1year2month3day=");
		// 1 Jan 2020 plus one year, two months and three days is 4 Mar 2021.
		assertEquals("04:03:2021", text(screen, R.id.time_tv_show));
		press(screen, R.id.time_AC);
		time(screen, "01:03:2020-2month=");
		assertEquals("01:01:2020", text(screen, R.id.time_tv_show));
	}

	@Test
	public void dateAndTime() {
		ActivityTimeCalculator screen = start(ActivityTimeCalculator.class);
		time(screen, "02:01:2020:10:00:00-01:01:2020:08:30:15=");
		// From 01 Jan 08:30:15 to 02 Jan 10:00:00 is 1 day, 1 hour, 29 minutes and 45 seconds.
		assertEquals("1 days 1 hours 29 mins 45 secs ", text(screen, R.id.time_tv_show));
		press(screen, R.id.time_AC);
		time(screen, "31:12:2020:23:00:00+1day2hour30min15second=");
		// Adding the span carries over the year end into 2 Jan 2021.
		assertEquals("02:01:2021:01:30:15", text(screen, R.id.time_tv_show));
		press(screen, R.id.time_AC);
		time(screen, "01:01:2021:00:00:00-1min=");
		assertEquals("31:12:2020:23:59:00", text(screen, R.id.time_tv_show));
		press(screen, R.id.time_AC);
		time(screen, "30:02:2020-01:01:2020=");
		// 30 February is rejected with a toast naming the day.
		assertEquals("Day:30\n Enter it correctly.", toast());
	}

	@Test
	public void complexKeypadRules() {
		ActivityComplex screen = start(ActivityComplex.class);
		complex(screen, ")2(1+i)3i2");
		// The leading ")" is dropped, "*" is inserted at "2(" and at ")3", and the 2 typed right
		// after "3i" is dropped.
		assertEquals("2*(1+i)*3i", text(screen, R.id.complex_tv_show));
		complex(screen, "=");
		// 2(1+i)(3i) = 2(3i + 3i²) = 2(-3 + 3i) = -6 + 6i.
		assertEquals("-6+6i", text(screen, R.id.complex_tv_show));
		press(screen, R.id.complex_button_clear);
		complex(screen, "(1+i^2");
		// Two deletes remove "^2" and leave "(1+i". Adding ")^2" then gives (1+i)² = 2i.
		press(screen, R.id.complex_button_delete, R.id.complex_button_delete);
		complex(screen, ")^2=");
		assertEquals("2i", text(screen, R.id.complex_tv_show));
		// ln straight after an operator is refused, and the text is kept.
		complex(screen, "- ln");
		assertEquals("Invalid Expression", toast());
		assertEquals("2i-", text(screen, R.id.complex_tv_show));
	}

	@Test
	public void timeKeypadRules() {
		ActivityTimeCalculator screen = start(ActivityTimeCalculator.class);
		time(screen, ":+01::01:2020+5day month");
		// The leading ":" and "+", the doubled colon and the second unit word are all dropped.
		assertEquals("01:01:2020+5day", text(screen, R.id.time_tv_show));
		press(screen, R.id.time_del);
		// DEL removes the whole unit word "day" at once.
		assertEquals("01:01:2020+5", text(screen, R.id.time_tv_show));
		time(screen, "=");
		assertEquals("Not a matching format", toast());
		time(screen, "00000day=");
		// Appending 00000 makes 500000 days, which is refused.
		assertEquals("Value to be added is too large", toast());
		press(screen, R.id.time_AC);
		time(screen, "01:01:2020+=");
		assertEquals("Not a matching format", toast());
		press(screen, R.id.time_AC);
		time(screen, "01:01:2020:10:00:00-=");
		assertEquals("Not a matching format", toast());
	}

	@Test
	public void modeKeyNamesEachFormatInTurn() {
		ActivityTimeCalculator screen = start(ActivityTimeCalculator.class);
		press(screen, R.id.time_mode);
		// Each press moves to the next format and names it in a toast.
		assertEquals("HH:mm:ss", toast());
		press(screen, R.id.time_mode);
		assertEquals("dd:MM:yyyy:HH:mm:ss", toast());
		press(screen, R.id.time_mode);
		assertEquals("dd:MM:yyyy", toast());
	}

	@Test
	public void pointAfterTimesGetsALeadingZero() {
		ActivityComplex screen = start(ActivityComplex.class);
		complex(screen, "2×.");
		assertEquals("2×0.", text(screen, R.id.complex_tv_show));
		complex(screen, "5=");
		// 2×0.5 = 1.
		assertEquals("1", text(screen, R.id.complex_tv_show));
	}

	@Test
	public void formatNumberKeepsTheExponentOfARoundNumber() {
		DecimalFormat format = new DecimalFormat("0.##E0");
		// DecimalFormat "0.##E0" writes 2E7 and 1E-5, and FormatNumber is expected to keep those
		// exponents.
		assertEquals("2E7", new FormatNumber().format(2e7, format));
		assertEquals("1E-5", new FormatNumber().format(1e-5, format));
	}
}
