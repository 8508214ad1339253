/*
 * Robolectric tests for the calculus screen: evaluating, differentiating, integrating and graphing
 * typed expressions, plus the x-value dialog and the Newton-Raphson solver. Graphics run in native
 * mode so the chart really renders. curveRows draws it into a bitmap and counts rows holding pure
 * blue, and tests take more than nine tenths of the height as proof that the curve spans the y
 * range. follow checks that the last started intent names the expected class before building that
 * activity from it. Integrals arrive from a worker thread, so awaitIntegral polls the display
 * between sleeps.
 */
package com.tormemex.scientificcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tormemex.scientificcalculator.activities.R;
import com.tormemex.scientificcalculator.calculus.ActivityDifferentiation;
import com.tormemex.scientificcalculator.calculus.GraphActivity2;
import com.tormemex.scientificcalculator.calculus.SolvePolynomialEquation;
import com.tormemex.scientificcalculator.dialogs.DialogSelectXVal;
import com.tormemex.scientificcalculator.exceptions.NoYValueException;

import org.achartengine.GraphicalView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CalculusTest extends ScreenTest {

	static final int X = R.id.diff_var_x, POW = R.id.diff_button_pow, TWO = R.id.diff_button_2,
			THREE = R.id.diff_button_3, RESULT = R.id.button_get_result;

	static String display(Activity screen) {
		return text(screen, R.id.diff_tv_show);
	}

	/** The number the display shows after its last " = ". */
	static double shownValue(Activity screen) {
		String shown = display(screen);
		// For "d/dx( x^2 ) 3 = 6.0001", the text after the last " = " parses to 6.0001.
		return Double.parseDouble(shown.substring(shown.lastIndexOf(" = ") + 3));
	}

	/** Builds the screen that the last key started, from the intent it started. */
	static <T extends Activity> T follow(Activity from, Class<T> screen) {
		Intent started = shadowOf(from).getNextStartedActivity();
		// Fails at once if the key started a different screen.
		assertEquals(screen.getName(), started.getComponent().getClassName());
		T activity = Robolectric.buildActivity(screen, started).setup().get();
		idle();
		return activity;
	}

	/** Types the keys on the calculus screen, presses the graph key and draws x from min to max. */
	static GraphActivity2 graph(String min, String max, int... keys) {
		ActivityDifferentiation screen = start(ActivityDifferentiation.class);
		press(screen, keys);
		press(screen, R.id.diff_button_graph);
		GraphActivity2 graph = follow(screen, GraphActivity2.class);
		drawFrom(graph, min, max);
		return graph;
	}

	static void drawFrom(GraphActivity2 graph, String min, String max) {
		((EditText) graph.findViewById(R.id.graph_x_min)).setText(min);
		((EditText) graph.findViewById(R.id.graph_x_max)).setText(max);
		press(graph, R.id.button_draw_graph);
	}

	/** The number of pixel rows in which the chart draws the curve's blue. */
	static int curveRows(View chart) {
		// Renders the chart at its laid-out size. A zero width or height would make createBitmap
		// throw.
		Bitmap bitmap = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
		chart.draw(new Canvas(bitmap));
		int rows = 0;
		for (int y = 0; y < bitmap.getHeight(); y++)
			for (int x = 0; x < bitmap.getWidth(); x++)
				if (bitmap.getPixel(x, y) == Color.BLUE) {
					rows++;
					// One blue pixel is enough to count the row, so the scan moves to the next
					// row.
					break;
				}
		return rows;
	}

	@Test
	public void solveWithoutXShowsTheValue() {
		ActivityDifferentiation screen = start(ActivityDifferentiation.class);
		press(screen, TWO, R.id.diff_button_plus, THREE, R.id.diff_button_solve);
		assertEquals("2+3 = 5.0", display(screen));
	}

	@Test
	public void solveWithXAsksForXAndShowsTheValueThere() {
		ActivityDifferentiation screen = start(ActivityDifferentiation.class);
		press(screen, X, POW, TWO, R.id.diff_button_solve);
		DialogSelectXVal dialog = follow(screen, DialogSelectXVal.class);
		press(dialog, R.id.button_x_val_ok);
		// Empty input gives a toast and keeps the dialog open.
		assertEquals("Enter a valid value of x", ShadowToast.getTextOfLatestToast());
		assertFalse(dialog.isFinishing());
		((EditText) dialog.findViewById(R.id.edit_x_val)).setText("3");
		press(dialog, R.id.button_x_val_ok);
		assertTrue(dialog.isFinishing());
		// The value reaches the screen through the OnXValSelected callback that newInstance
		// stored.
		assertEquals("x^2 at 3.0 = 9.0", display(screen));
	}

	@Test
	public void derivativeAtAPointIsTheForwardDifference() {
		ActivityDifferentiation screen = start(ActivityDifferentiation.class);
		press(screen, X, POW, TWO, R.id.diff_get_derivative);
		assertEquals("Enter the point of differentiation", display(screen));
		press(screen, THREE, RESULT);
		assertTrue(display(screen).startsWith("d/dx( x^2 ) 3 = "));
		// A forward difference with step h gives ((3+h)^2 - 9)/h = 6 + h for x^2, so 6.0001 means
		// h = 0.0001.
		assertEquals(6.0001, shownValue(screen), 1e-6);
	}

	/** Also the mended n: with 9999 intervals Simpson's rule gives 0.3333000... */
	@Test
	public void definiteIntegralIsComputedOnAWorkerThread() throws InterruptedException {
		ActivityDifferentiation screen = start(ActivityDifferentiation.class);
		press(screen, X, POW, TWO, R.id.diff_button_integration);
		assertEquals("Enter lower limit", display(screen));
		press(screen, R.id.diff_button_0, RESULT);
		assertEquals("Enter upper limit", display(screen));
		press(screen, R.id.diff_button_1, RESULT);
		awaitIntegral(screen);
		assertTrue(display(screen), display(screen).startsWith("0 \u222B 1 (x^2 ) dx = "));
		// The integral of x^2 from 0 to 1 is exactly 1/3.
		assertEquals(1 / 3.0, shownValue(screen), 1e-9);
	}

	@Test
	public void graphKeyDrawsTheCurveInTheChart() {
		GraphActivity2 graph = graph("-10", "10", X, POW, TWO);
		assertEquals("y = x^2", text(graph, R.id.tv_graph_expr));
		LinearLayout holder = (LinearLayout) graph.findViewById(R.id.linlay_graph_view);
		assertEquals(1, holder.getChildCount());
		View chart = holder.getChildAt(0);
		assertTrue(chart instanceof GraphicalView);
		// y from 0 to 100 fills the chart's height
		assertTrue(curveRows(chart) > chart.getHeight() * 9 / 10);

		drawFrom(graph, "5", "5");
		// Equal limits are refused with a toast.
		assertEquals("Value of minimum X must be less than maximum X", ShadowToast.getTextOfLatestToast());
		drawFrom(graph, "-.", "5");
		// A lone "-." cannot be parsed as the minimum.
		assertEquals("Enter a valid value for minimun X", toast());
	}

	@Test
	public void narrowRangeAfterAWideOneGetsItsOwnYRange() {
		GraphActivity2 graph = graph("-40", "40", X, POW, TWO);
		drawFrom(graph, "-1", "1");
		View chart = ((LinearLayout) graph.findViewById(R.id.linlay_graph_view)).getChildAt(0);
		// The first draw reaches y = 1600. Redrawing over -1..1 must rescale y to about 0..1 for
		// the curve to fill the height again.
		assertTrue(curveRows(chart) > chart.getHeight() * 9 / 10);
	}

	/** Waits up to 30 s for the integral that the worker thread computes to show. */
	static void awaitIntegral(Activity screen) throws InterruptedException {
		// 600 tries of 50 ms make the 30 s cap. The loop ends early once " dx = " shows. If it
		// never shows, the loop returns quietly and the later assertions fail.
		for (int i = 0; i < 600 && !display(screen).contains(" dx = "); i++) {
			Thread.sleep(50);
			idle();
		}
	}

	/** Integrates the screen's expression from 0 to 1 and returns the value shown. */
	static double integral(ActivityDifferentiation screen) throws InterruptedException {
		// Integration key, lower limit 0, result, upper limit 1, result.
		press(screen, R.id.diff_button_integration, R.id.diff_button_0, RESULT, R.id.diff_button_1, RESULT);
		awaitIntegral(screen);
		return shownValue(screen);
	}

	@Test
	public void integralUsesPiInFullAndTheInverseHyperbolicTangent() throws InterruptedException {
		ActivityDifferentiation screen = start(ActivityDifferentiation.class);
		press(screen, R.id.diff_pi_e);
		// pi is a constant integrand, so the integral over 0..1 equals pi. A five-decimal pi would
		// miss the 1e-9 tolerance.
		assertEquals(Math.PI, integral(screen), 1e-9);
		press(screen, R.id.diff_button_clear);
		// The long press picks the inverse hyperbolic tangent, which is then applied to x/2.
		screen.findViewById(R.id.diff_button_tanh).performLongClick();
		press(screen, X, R.id.diff_button_divide, TWO);
		// atanh(0.5) + ln(0.75)
		assertEquals(0.2616240718, integral(screen), 1e-9);
	}

	/** The screen builds the root operator; the daemon thread is needed as the timeout only interrupts. */
	@Test(timeout = 20000)
	public void newtonRaphsonStopsOnAnEquationWithNoRealRoot() throws Exception {
		start(ActivityDifferentiation.class);
		Method solve = SolvePolynomialEquation.class.getDeclaredMethod("solveByNewtonRaphson", String.class);
		solve.setAccessible(true);
		// Reflection wraps the solver's exception in InvocationTargetException, and FutureTask
		// wraps that in ExecutionException. That is why the cause is unwrapped twice.
		FutureTask<Object> solving = new FutureTask<Object>(() -> solve.invoke(null, "x^2+1"));
		Thread thread = new Thread(solving);
		thread.setDaemon(true);
		thread.start();
		try {
			solving.get();
			fail();
		} catch (ExecutionException e) {
			assertTrue(e.getCause().getCause() instanceof NoYValueException);
		}
	}

	@Test
	public void clearAfterThePromptMakesTheGraphKeyWorkAgain() {
		ActivityDifferentiation screen = start(ActivityDifferentiation.class);
		press(screen, X, POW, TWO, R.id.diff_get_derivative, R.id.diff_button_clear, X, POW, TWO);
		// performClick ignores the flag that a real tap needs
		assertTrue(screen.findViewById(R.id.diff_button_graph).isClickable());
		press(screen, R.id.diff_button_graph);
		// The prompt state left by the derivative key must not leak into the graph's expression.
		assertEquals("y = x^2", text(follow(screen, GraphActivity2.class), R.id.tv_graph_expr));
	}

	/** End values beyond +-100000 (y = -x^7 at -6 and 6) leave the y range at the plotted values. */
	@Test
	public void yRangeIsNotWidenedToEndValuesOutOfRange() {
		GraphActivity2 graph = graph("-6", "6", R.id.diff_button_minus, X, POW, R.id.diff_button_7);
		View chart = ((LinearLayout) graph.findViewById(R.id.linlay_graph_view)).getChildAt(0);
		// The visible part of the curve must still fill the height.
		assertTrue(curveRows(chart) > chart.getHeight() * 9 / 10);
	}
}
