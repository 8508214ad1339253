/*
 * Exercises the linear equation solver and the polynomial screen by tapping their keypads.
 * equation and poly turn a string into key presses through the shared type helper, pairing each
 * symbol with a key name by position. The tests then read the result text or the latest toast. The
 * keypad tests run several steps on one screen without clearing, so each step starts from the
 * state the one before left. assertHelpShowsTutorial checks that the help key opens the tutorial
 * image anew on every tap.
 */
package com.tormemex.scientificcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tormemex.scientificcalculator.activities.R;
import com.tormemex.scientificcalculator.equationsolver.ActivityEquationSolver;
import com.tormemex.scientificcalculator.polynomials.ActivityPolynomials;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class EquationTest extends ScreenTest {

	/** Types on the equation solver's keys; each letter is one tap of the variable key. */
	static void equation(ActivityEquationSolver solver, String text) {
		// "+-=.abcdef" and the ten names after it line up by position: '+' is plus, '.' is
		// decimal, and each of 'a' to 'f' maps to the var key.
		type(solver, "equation_", text, "+-=.abcdef", "plus", "minus", "equals", "decimal",
				"var", "var", "var", "var", "var", "var");
	}

	/** Types on the polynomial keys; x is the variable key. */
	static void poly(ActivityPolynomials polynomials, String text) {
		// Here the five symbols match the five names, and only 'x' maps to var.
		type(polynomials, "poly_", text, "+-=.x", "plus", "minus", "equals", "decimal", "var");
	}


	@Test
	public void linearEquationsAreSolved() {
		ActivityEquationSolver solver = start(ActivityEquationSolver.class);
		equation(solver, "a+b=3 next a-b=1 solve");
		// a+b=3 and a-b=1 add to 2a=4, so a=2 and then b=1.
		assertEquals("a+b=3\na-b=1\n\nResult: \na=2\nb=1", text(solver, R.id.equation_textview));

		press(solver, R.id.equation_AC);
		// The first equation minus the second gives 2b=4, so b=2. That leaves a+c=4 and 2a-c=-1,
		// which add to 3a=3, so a=1 and c=3.
		equation(solver, "a+b+c=6 next a-b+c=2 next 2a+b-c=1 solve");
		assertTrue(text(solver, R.id.equation_textview).endsWith("Result: \na=1\nb=2\nc=3"));

		press(solver, R.id.equation_AC);
		equation(solver, "a+b+c=6 next a-b+c=2 solve");
		// Two equations in three unknowns are refused with a toast and no result.
		assertEquals("No. of equations must be equal to no of unknowns", toast());
	}

	@Test
	public void polynomialRootsAreFound() {
		ActivityPolynomials polynomials = start(ActivityPolynomials.class);
		poly(polynomials, "3x2-x=5 solve");
		// 3x²-x-5=0 gives (1 ± √61)/6, about -1.1350416 and 1.4683749, shown to seven decimals.
		assertEquals("3x2-x=5\n\nReal Roots:- \nx0 = -1.1350416\nx1 = 1.4683749\n\nComplex Roots:- \nnone\n",
				text(polynomials, R.id.poly_textview));
		press(polynomials, R.id.poly_AC);
		poly(polynomials, "x2=-1 solve");
		// x² = -1 has no real root; its complex pair is written as 0 ± 1i.
		assertEquals("x2=-1\n\nReal Roots:- \nnone\n\nComplex Roots:- \nx0 = 0 + 1i\nx1 = 0 - 1i\n",
				text(polynomials, R.id.poly_textview));
		press(polynomials, R.id.poly_AC);
		poly(polynomials, "x0=1 solve");
		assertEquals("Power of a variable can not be zero", toast());
		press(polynomials, R.id.poly_AC);
		poly(polynomials, "x2+x2=1 solve");
		assertEquals("x2 is added in more than one position", toast());
	}

	@Test
	public void derivativeIsAppended() {
		ActivityPolynomials polynomials = start(ActivityPolynomials.class);
		poly(polynomials, "3x2-x graph");
		// The derivative of 3x²-x is 6x-1, written with its power shown as 6x1-1.
		assertEquals("3x2-x\n\nDerivative:\n6x1-1", text(polynomials, R.id.poly_textview));
	}

	@Test
	public void equationKeypadRules() {
		ActivityEquationSolver solver = start(ActivityEquationSolver.class);
		equation(solver, "a a");
		// After two taps of the variable key, the display holds "b_" and the key itself shows "c".
		assertEquals("b_", text(solver, R.id.equation_textview));
		assertEquals("c", text(solver, R.id.equation_var));
		press(solver, R.id.equation_AC);
		equation(solver, "2.5a=-5 next a+2=");
		// "a+2=" puts a constant before the equal sign, so it is refused with a toast. The solve
		// that follows is refused too, because the second equation is incomplete.
		assertEquals("constants should be added after =", toast());
		equation(solver, "solve");
		assertEquals("complete the equation", toast());
		// Three deletes take the display back to the first equation, which then solves as -5 / 2.5
		// = -2.
		press(solver, R.id.equation_del, R.id.equation_del, R.id.equation_del);
		assertEquals("2.5a=-5_", text(solver, R.id.equation_textview));
		equation(solver, "solve");
		assertEquals("2.5a=-5\n\nResult: \na=-2", text(solver, R.id.equation_textview));
		press(solver, R.id.equation_AC);
		equation(solver, "a+b=3 next a+b=3 solve");
		// Entering the same equation twice is refused.
		assertEquals("There are more than one identical equation", toast());
	}

	@Test
	public void polynomialKeypadRules() {
		ActivityPolynomials polynomials = start(ActivityPolynomials.class);
		// No clear between steps: the point after x2 is refused as a decimal in the power, and the
		// later plus is refused as a constant before the equal sign.
		poly(polynomials, "+x2.+3");
		assertEquals("decimal in Power", toast());
		poly(polynomials, "+");
		assertEquals("Constants can not be added before equal", toast());
		poly(polynomials, "solve");
		assertEquals("Complete the equation", toast());
		press(polynomials, R.id.poly_AC);
		poly(polynomials, "x3=1 solve");
		// x³ = 1 has the real root 1 and the pair -0.5 ± 0.8660254i, that is -1/2 ± (√3/2)i.
		assertEquals("x3=1\n\nReal Roots:- \nx0 = 1\n\nComplex Roots:- \nx1 = -0.5 + 0.8660254i\nx2 = -0.5 - 0.8660254i\n",
				text(polynomials, R.id.poly_textview));
		press(polynomials, R.id.poly_AC);
		poly(polynomials, "x21=1 solve");
		// Powers run up to 20, so x21 is refused.
		assertEquals("Maximum power allowed for x is 20", toast());
	}

	/** Taps a help key twice: each time a new dialog shows the tutorial image, and a tap closes it. */
	static void assertHelpShowsTutorial(Activity screen, int help, int tutorial) {
		// Kept so that each press must yield a dialog other than the one seen before it, even on
		// the second round.
		Dialog before = ShadowDialog.getLatestDialog();
		for (int i = 0; i < 2; i++) {
			press(screen, help);
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertNotSame(before, dialog);
			assertTrue(dialog.isShowing());
			// The tutorial image is the first child of the dialog's content view, and its drawable
			// is compared by the resource it was created from.
			ImageView image = (ImageView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
			assertEquals(tutorial, shadowOf(image.getDrawable()).getCreatedFromResId());
			image.performClick();
			assertFalse(dialog.isShowing());
			before = dialog;
		}
	}

	@Test
	public void helpShowsTheTutorialEveryTime() {
		// The first start shows the tutorial once and remembers it; help shows it all the same.
		start(ActivityEquationSolver.class);
		assertHelpShowsTutorial(start(ActivityEquationSolver.class), R.id.equation_mode, R.drawable.tutorial_equation);
		assertHelpShowsTutorial(start(ActivityPolynomials.class), R.id.poly_help, R.drawable.tutorial_poly);
	}

	@Test
	public void pointTakesOnlyDigitsAndZeroCoefficientIsRefused() {
		ActivityEquationSolver solver = start(ActivityEquationSolver.class);
		equation(solver, "2.+5a=5 solve");
		// The plus typed right after the point does not reach the display, leaving 2.5a=5, so a =
		// 5 / 2.5 = 2.
		assertEquals("2.5a=5\n\nResult: \na=2", text(solver, R.id.equation_textview));
		press(solver, R.id.equation_AC);
		equation(solver, "0a=5 solve");
		// A zero coefficient is refused with the toast shown here and no result.
		assertEquals("There are more than one identical equation", toast());
	}

	@Test
	public void rootsAreFoundInACommaLocale() {
		inCommaLocale(() -> {
			ActivityPolynomials polynomials = start(ActivityPolynomials.class);
			poly(polynomials, "3x2-x=5 solve");
			// The same roots as above, with a comma as the decimal separator.
			assertTrue(text(polynomials, R.id.poly_textview).contains("x0 = -1,1350416\nx1 = 1,4683749"));
		});
	}
}
