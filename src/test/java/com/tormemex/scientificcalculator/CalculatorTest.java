/*
 * Robolectric tests that drive the calculator screen through its buttons. They check the display
 * text, the newest history row, toasts and button backgrounds. Key ids are gathered here so that
 * type can turn a string into presses: digits index DIGITS, and any other character is found in
 * KEYS and pressed through KEY_IDS at the same position. BASIC, TRIGO and LOG switch keypad pages,
 * so a test presses one before keys on that page and BASIC to come back. The expected strings show
 * that a history row starts with two spaces and that * and / are displayed as × and ÷.
 */
package com.tormemex.scientificcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.tormemex.scientificcalculator.activities.Calculator;
import com.tormemex.scientificcalculator.activities.Functions;
import com.tormemex.scientificcalculator.activities.R;
import com.tormemex.scientificcalculator.dialogs.DialogDecimalPatternPicker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

public class CalculatorTest extends ScreenTest {

	static final int BASIC = R.id.button_basic, TRIGO = R.id.button_trigo, LOG = R.id.button_log_expo;
	/**
	 * DIGITS[d] is the key for digit d, so '7' - '0' = 7 picks button_seven.
	 */
	static final int[] DIGITS = { R.id.button_zero, R.id.button_one, R.id.button_two, R.id.button_three,
			R.id.button_four, R.id.button_five, R.id.button_six, R.id.button_seven, R.id.button_eight,
			R.id.button_nine };
	/**
	 * Parallel to KEY_IDS: index 7 '=' is button_equal, 8 '<' is button_c and 9 'C' is
	 * button_clear. A character in neither table gives indexOf -1 and an
	 * ArrayIndexOutOfBoundsException.
	 */
	static final String KEYS = ".+-*/()=<C";
	static final int[] KEY_IDS = { R.id.button_decimal, R.id.button_plus, R.id.button_minus,
			R.id.button_multiplication, R.id.button_divide, R.id.button_left_paren, R.id.button_right_paren,
			R.id.button_equal, R.id.button_c, R.id.button_clear };

	/** The newest history row, the only one the list holds. */
	static String history(Calculator calculator) {
		// Throws on an empty list, which is why tests that expect no row check getCount instead.
		return ((ListView) calculator.findViewById(R.id.list_results_with_history)).getAdapter().getItem(0).toString();
	}

	/** Types on the basic keypad: digits, ". + - * / ( ) =", "<" for DEL (button_c), "C" for clear. */
	static void type(Calculator calculator, String keys) {
		// For example, "2(" presses button_two and then button_left_paren.
		for (char key : keys.toCharArray())
			press(calculator, Character.isDigit(key) ? DIGITS[key - '0'] : KEY_IDS[KEYS.indexOf(key)]);
	}

	static String display(Calculator calculator) {
		return text(calculator, R.id.editText_display);
	}

	/** The drawable resource the button was last given as its background. */
	static int background(Activity activity, int id) {
		// Robolectric's drawable shadow recovers the resource id the background came from. This
		// lets a test tell the pressed and plain degree and radian images apart.
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void launcherScreenAddsTwoNumbers() {
		Calculator calculator = start(Calculator.class);
		assertEquals("Calculator", title(calculator));
		press(calculator, R.id.button_two, R.id.button_plus, R.id.button_three, R.id.button_equal);
		// The default of three decimal places makes 5 read 5.000.
		assertEquals("  2+3=5.000", history(calculator));
	}

	@Test
	public void keysTypeAndEditTheDisplay() {
		Calculator calculator = start(Calculator.class);
		// The second point in "12.5." is dropped and a digit right after ")" gets an implicit ×.
		type(calculator, "12.5.+(3)4*6/7-890");
		assertEquals("12.5+(3)×4×6÷7-890", display(calculator));
		// Each DEL removes one character, so "-890" loses 0 and then 9.
		type(calculator, "<<");
		assertEquals("12.5+(3)×4×6÷7-8", display(calculator));
		// The sign key wraps the whole display in -( ).
		press(calculator, R.id.button_plus_minus);
		assertEquals("-(12.5+(3)×4×6÷7-8)", display(calculator));
		type(calculator, "C");
		assertEquals("", display(calculator));
		// A digit followed by "(" also gets an implicit ×.
		type(calculator, "2(");
		assertEquals("2×(", display(calculator));
	}

	@Test
	public void equalsShowsTheResultRow() {
		Calculator calculator = start(Calculator.class);
		type(calculator, "2+3*4=");
		assertEquals("  2+3×4=14.000", history(calculator));
		// After clear, equals on the empty display leaves the list with no row and shows no toast.
		type(calculator, "C=");
		assertEquals(0, ((ListView) calculator.findViewById(R.id.list_results_with_history)).getCount());
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void trigonometricKeysFollowTheAngleMode() {
		Calculator calculator = start(Calculator.class);
		// Degree mode is chosen first, so sin(30) is 0.5.
		press(calculator, R.id.button_degree, TRIGO, R.id.button_sin, BASIC);
		type(calculator, "30=");
		assertEquals("  sin(30)=0.500", history(calculator));
		press(calculator, R.id.button_clear, TRIGO, R.id.button_cos, BASIC);
		type(calculator, "60=");
		assertEquals("  cos(60)=0.500", history(calculator));
		press(calculator, R.id.button_clear, TRIGO, R.id.button_arcsin, BASIC);
		type(calculator, "0.5)+");
		press(calculator, TRIGO, R.id.button_arccos, BASIC);
		type(calculator, "0.5)+");
		press(calculator, TRIGO, R.id.button_arctan, R.id.button_tan, BASIC);
		type(calculator, "45=");
		// In degrees, asin(0.5)=30, acos(0.5)=60 and atan(tan(45))=45, which sum to 135.
		assertEquals("  asin(0.5)+acos(0.5)+atan(tan(45))=135.000", history(calculator));
		assertEquals(R.drawable.button_deg_pressed, background(calculator, R.id.button_degree));
		assertEquals(R.drawable.button_radian, background(calculator, R.id.button_radian));

		// The test expects the degree choice to carry over to a newly started screen.
		calculator = start(Calculator.class);
		assertEquals(R.drawable.button_deg_pressed, background(calculator, R.id.button_degree));
		press(calculator, R.id.button_radian, TRIGO, R.id.button_cos, BASIC);
		type(calculator, "0=");
		assertEquals("  cos(0)=1.000", history(calculator));
		assertEquals(R.drawable.button_radian_pressed, background(calculator, R.id.button_radian));
		assertEquals(R.drawable.button_deg, background(calculator, R.id.button_degree));
		// Each inverse hyperbolic undoes its function, so the sum is 1+1+1=3.
		press(calculator, R.id.button_clear, TRIGO, R.id.button_arcsinh, R.id.button_sinh, BASIC);
		type(calculator, "1))+");
		press(calculator, TRIGO, R.id.button_arccosh, R.id.button_cosh, BASIC);
		type(calculator, "1))+");
		press(calculator, TRIGO, R.id.button_arctanh, R.id.button_tanh, BASIC);
		type(calculator, "1=");
		assertEquals("  asinh(sinh(1))+acosh(cosh(1))+atanh(tanh(1))=3.000", history(calculator));
	}

	@Test
	public void logarithmicKeys() {
		Calculator calculator = start(Calculator.class);
		type(calculator, "5");
		// Factorial follows its operand: 5! = 120.
		press(calculator, LOG, R.id.button_factorial, R.id.button_equal);
		assertEquals("  5!=120.000", history(calculator));
		// The combination key between operands gives 5C2 = 10.
		press(calculator, R.id.button_clear, BASIC, R.id.button_five, LOG, R.id.button_combination, BASIC);
		type(calculator, "2=");
		assertEquals("  5C2=10.000", history(calculator));
		press(calculator, LOG, R.id.button_permutation, BASIC);
		type(calculator, "2+");
		press(calculator, LOG, R.id.button_log10, BASIC);
		type(calculator, "100)+");
		press(calculator, LOG, R.id.button_ln, R.id.button_exponential, BASIC);
		type(calculator, ")+2");
		press(calculator, LOG, R.id.button_X_power_Y, BASIC);
		type(calculator, "3+3");
		press(calculator, LOG, R.id.button_X_power_2, BASIC);
		type(calculator, "-");
		press(calculator, LOG, R.id.button_square_root, BASIC);
		type(calculator, "16+3");
		press(calculator, LOG, R.id.button_root_X, BASIC);
		type(calculator, "8=");
		// Reads left to right: 5C2P2 = 10P2 = 90, log(100)=2, ln(e)=1, 2^3=8, 3^2=9, 2√16=4 and
		// 3√8=2. So 90+2+1+8+9-4+2 = 108. The x² key inserts ^2, the root keys insert 2√ and y√,
		// and e is written out to 2.71828182845904523.
		assertEquals("  5C2P2+log(100)+ln(2.71828182845904523)+2^3+3^2-2√16+3√8=108.000", history(calculator));
		press(calculator, R.id.button_clear, LOG, R.id.button_pi, R.id.button_equal);
		// The pi key inserts 3.14159, and the row rounds it to 3.142.
		assertEquals("  3.14159=3.142", history(calculator));
		press(calculator, R.id.button_clear, LOG, R.id.button_rand);
		// The random key writes a number in [0, 1) onto the display.
		double random = Double.parseDouble(display(calculator));
		assertTrue(random >= 0 && random < 1);
	}

	@Test
	public void decimalPlacesComeFromThePicker() {
		Calculator calculator = start(Calculator.class);
		// The label shows the current number of places as two digits.
		assertEquals("Decimal : 03", text(calculator, R.id.button_select_decimal_place));
		press(calculator, R.id.button_select_decimal_place);
		// The picker is built from the intent the calculator started, and its result is handed
		// back by hand with receiveResult. Robolectric runs no real activity stack.
		Intent request = shadowOf(calculator).getNextStartedActivityForResult().intent;
		DialogDecimalPatternPicker picker = Robolectric.buildActivity(DialogDecimalPatternPicker.class, request)
				.setup().get();
		ListView rows = picker.findViewById(R.id.list_decimal_pattern_picker);
		// Row 4 holds "05", so clicking it picks five places.
		assertEquals("05", row(rows, 4, R.id.tv_decimal_place_pattern));
		rows.performItemClick(rows.getChildAt(4), 4, 4);
		assertTrue(picker.isFinishing());
		shadowOf(calculator).receiveResult(request, shadowOf(picker).getResultCode(),
				shadowOf(picker).getResultIntent());
		assertEquals("Decimal : 05", text(calculator, R.id.button_select_decimal_place));
		type(calculator, "1/3=");
		// With five places, 1÷3 shows 0.33333.
		assertEquals("  1÷3=0.33333", history(calculator));
		// A newly started screen keeps the five places.
		assertEquals("Decimal : 05", text(start(Calculator.class), R.id.button_select_decimal_place));
	}

	@Test
	public void exponentCheckBoxSwitchesLargeResults() {
		Calculator calculator = start(Calculator.class);
		type(calculator, "400*250=");
		// With the box unchecked, 100000 shows as 10000.000E01 while 99999 stays plain. After the
		// box is pressed, 100000 shows plainly too.
		assertEquals("  400×250=10000.000E01", history(calculator));
		type(calculator, "C99999=");
		assertEquals("  99999=99999.000", history(calculator));
		press(calculator, R.id.check_exponent_pattern);
		type(calculator, "C400*250=");
		assertEquals("  400×250=100000.000", history(calculator));
	}

	@Test
	public void longPressOnTheRowRecallsItsExpression() {
		Calculator calculator = start(Calculator.class);
		// The display still holds "4×5" after equals, so three DELs empty it.
		type(calculator, "2+3=C4*5=<<<");
		assertEquals("", display(calculator));
		ListView list = calculator.findViewById(R.id.list_results_with_history);
		// Calls the list's long-click listener directly on row 0.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		assertEquals("4×5", display(calculator));
		type(calculator, "+1=");
		assertEquals("  4×5+1=21.000", history(calculator));
	}

	@Test
	public void cosineOfNinetyDegreesAndOperatorsAfterFactorial() {
		Calculator calculator = start(Calculator.class);
		press(calculator, R.id.button_degree, TRIGO, R.id.button_cos, BASIC);
		type(calculator, "90=");
		assertEquals("  cos(90)=0.000", history(calculator));
		press(calculator, R.id.button_clear, TRIGO, R.id.button_tan, BASIC);
		type(calculator, "90=");
		// tan(90) in degrees ends in an Infinity toast instead of a row.
		assertEquals("Infinity", ShadowToast.getTextOfLatestToast());
		type(calculator, "C5");
		press(calculator, LOG, R.id.button_factorial, BASIC);
		type(calculator, "+1=");
		// 5!+1 = 121 and 5!÷2 = 60 show that operators are accepted right after a factorial.
		assertEquals("  5!+1=121.000", history(calculator));
		type(calculator, "C5");
		press(calculator, LOG, R.id.button_factorial, BASIC);
		type(calculator, "/2=");
		assertEquals("  5!÷2=60.000", history(calculator));
	}

	@Test
	public void squareRootKeyAfterANumberOrGroup() {
		Calculator calculator = start(Calculator.class);
		type(calculator, "12");
		press(calculator, LOG, R.id.button_square_root, BASIC);
		type(calculator, "9+(1)");
		press(calculator, LOG, R.id.button_square_root, BASIC);
		type(calculator, "4=");
		// After a number or ")", the square root key inserts ×2√, so 12×3 + 1×2 = 38.
		assertEquals("  12×2√9+(1)×2√4=38.000", history(calculator));
	}

	@Test
	public void functionArgumentsWithGroupsAndHyperbolicsInDegrees() throws Exception {
		Calculator calculator = start(Calculator.class);
		press(calculator, R.id.button_degree, TRIGO, R.id.button_sin, BASIC);
		type(calculator, "(1+2)*30=");
		// sin((1+2)×30) = sin(90°) = 1.
		assertEquals("  sin((1+2)×30)=1.000", history(calculator));
		press(calculator, R.id.button_clear, TRIGO, R.id.button_sinh, BASIC);
		type(calculator, "1=");
		// sinh(1) ≈ 1.1752, shown as 1.175.
		assertEquals("  sinh(1)=1.175", history(calculator));
		// processExpression is private to Functions and is reached through reflection on the
		// calculator. A function with no argument yields "Invalid Argument".
		Method process = Functions.class.getDeclaredMethod("processExpression", String.class);
		process.setAccessible(true);
		assertEquals("Invalid Argument", process.invoke(calculator, "2×sin"));
	}

	@Test
	public void mistakesEndInAToast() {
		Calculator calculator = start(Calculator.class);
		type(calculator, "5/0=");
		assertEquals("Infinity", ShadowToast.getTextOfLatestToast());
		type(calculator, "C2+=");
		assertEquals("expression error", ShadowToast.getTextOfLatestToast());
		type(calculator, "C0");
		press(calculator, LOG, R.id.button_X_power_Y, BASIC);
		type(calculator, "0=");
		assertEquals("0^0 is undefined", ShadowToast.getTextOfLatestToast());
		// 2P5 asks for a permutation with n = 2 smaller than r = 5.
		press(calculator, R.id.button_clear, R.id.button_two, LOG, R.id.button_permutation, BASIC);
		type(calculator, "5=");
		assertEquals("value of n is less than r", ShadowToast.getTextOfLatestToast());
		// sin followed straight by equals has no argument.
		press(calculator, R.id.button_clear, TRIGO, R.id.button_sin, R.id.button_equal);
		assertEquals("Invalid Expression", ShadowToast.getTextOfLatestToast());
		// The sign key on an empty display shows a toast instead of wrapping.
		press(calculator, R.id.button_clear, BASIC, R.id.button_plus_minus);
		assertEquals("Input a correct expression", ShadowToast.getTextOfLatestToast());
		// None of the failed inputs added a history row.
		assertEquals(0, ((ListView) calculator.findViewById(R.id.list_results_with_history)).getCount());
	}
}
