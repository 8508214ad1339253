package com.tormemex.scientificcalculator;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.tormemex.scientificcalculator.activities.Calculator;
import com.tormemex.scientificcalculator.activities.R;

import org.junit.Test;

public class CalculatorTest extends ScreenTest {

	/** The newest history row, the only one the list holds. */
	static String history(Calculator calculator) {
		return ((ListView) calculator.findViewById(R.id.list_results_with_history)).getAdapter().getItem(0).toString();
	}

	@Test
	public void launcherScreenAddsTwoNumbers() {
		Calculator calculator = start(Calculator.class);
		assertEquals("Calculator", title(calculator));
		press(calculator, R.id.button_two, R.id.button_plus, R.id.button_three, R.id.button_equal);
		assertEquals("  2+3=5.000", history(calculator));
	}
}
