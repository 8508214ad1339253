/*
 * Drives the calculator's matrix mode. matrixMode swaps in the matrix display, size and pickMatrix
 * choose dimensions and which of A to E is edited through picker dialogs, and fill types cell
 * values on the main keypad. Each picker is a separate activity, so follow builds the one the last
 * tap started from its intent, and choose taps a row in it. compute opens the operations dialog,
 * presses its keys and returns its expression line and result cells as "expr | cells". The tests
 * expect the matrices entered on the main screen to be the ones the dialog and MatrixExprHelper
 * compute with.
 */
package com.tormemex.scientificcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.tormemex.scientificcalculator.activities.Calculator;
import com.tormemex.scientificcalculator.activities.R;
import com.tormemex.scientificcalculator.dialogs.DialogMatrixCalculator;
import com.tormemex.scientificcalculator.dialogs.DialogMatrixSelector;
import com.tormemex.scientificcalculator.dialogs.DialogRowPicker;
import com.tormemex.scientificcalculator.matrices.MatrixExprHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MatrixTest extends ScreenTest {

	/**
	 * Indexed by digit value, so DIGITS['7' - '0'] is button_seven; fill relies on this order.
	 */
	static final int[] DIGITS = { R.id.button_zero, R.id.button_one, R.id.button_two, R.id.button_three,
			R.id.button_four, R.id.button_five, R.id.button_six, R.id.button_seven, R.id.button_eight,
			R.id.button_nine };

	/** The calculator after its matrix key swapped in the matrix display. */
	static Calculator matrixMode() {
		Calculator calculator = start(Calculator.class);
		press(calculator, R.id.button_advanced);
		return calculator;
	}

	/** Brings up the dialog the last tap started, as Android would. */
	static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> dialog) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// The started intent must name the expected dialog class, so a tap that opens another
		// screen fails here.
		assertEquals(dialog.getName(), intent.getComponent().getClassName());
		// The controller is returned, not just the activity, so callers can drive its lifecycle
		// later.
		ActivityController<T> controller = Robolectric.buildActivity(dialog, intent).setup();
		idle();
		return controller;
	}

	/** Follows the dialog the last tap started and taps row pos of its list; returns the dialog. */
	static Activity choose(Activity from, Class<? extends Activity> dialog, int listId, int pos) {
		Activity shown = follow(from, dialog).get();
		ListView list = shown.findViewById(listId);
		// pos serves as both position and id, and a fresh row view is built for the click.
		list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
		idle();
		return shown;
	}

	static void size(Calculator calculator, int rows, int columns) {
		press(calculator, R.id.lin_lay_row_selector);
		// Picker rows start at 1, so n rows or columns is position n - 1; e.g. size(calculator, 2,
		// 1) picks positions 1 and 0.
		choose(calculator, DialogRowPicker.class, R.id.list_number_picker, rows - 1);
		press(calculator, R.id.lin_lay_column_selector);
		choose(calculator, DialogRowPicker.class, R.id.list_number_picker, columns - 1);
	}

	static void pickMatrix(Calculator calculator, int pos) {
		press(calculator, R.id.tv_show_selected_matrix);
		// List positions 0 to 4 are matrices A to E, so pickMatrix(calculator, 1) selects B.
		choose(calculator, DialogMatrixSelector.class, R.id.list_matrix_selection, pos);
	}

	static void tapCell(Calculator calculator, int cell) {
		GridView grid = calculator.findViewById(R.id.grid_matrix_values);
		// Cells are numbered row by row: in a 3 by 3 grid, cell 8 is row 2, column 2.
		grid.performItemClick(grid.getAdapter().getView(cell, null, grid), cell, cell);
		idle();
	}

	/** Types each value (digits and +) into the cell in progress, then taps the next cell, or "=" after the last. */
	static void fill(Calculator calculator, String... values) {
		for (int i = 0; i < values.length; i++) {
			// Values may hold only digits and '+'; any other character would index outside DIGITS.
			for (char key : values[i].toCharArray())
				press(calculator, key == '+' ? R.id.button_plus : DIGITS[key - '0']);
			// The first value goes into the cell already in progress. Tapping the next cell, or
			// "=" after the last value, is what stores each one, so fill("4", "7", "2", "6") taps
			// cells 1, 2 and 3, then "=".
			if (i + 1 < values.length)
				tapCell(calculator, i + 1);
			else
				press(calculator, R.id.button_equal);
		}
	}

	/** The cells of a matrix grid as its adapter draws them. */
	static String cells(Activity activity, int gridId) {
		GridView grid = activity.findViewById(gridId);
		StringBuilder all = new StringBuilder();
		// Each cell gets a leading space, so a 1 by 2 grid reads " 4.0 0.0" and a grid with no
		// cells reads "".
		for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++)
			all.append(' ').append(((TextView) grid.getAdapter().getView(i, null, grid)).getText());
		return all.toString();
	}

	/** Opens the operations dialog, presses its keys and closes it; returns its expression line and result cells. */
	static String compute(Calculator calculator, int... keys) {
		press(calculator, R.id.button_to_select_matrix_operation);
		ActivityController<DialogMatrixCalculator> dialog = follow(calculator, DialogMatrixCalculator.class);
		press(dialog.get(), keys);
		String shown = text(dialog.get(), R.id.tv_matrix_expr) + " |" + cells(dialog.get(), R.id.grid_show_matrix_result);
		// The dialog is taken through pause, stop and destroy, so the next compute builds a fresh
		// one.
		dialog.pause().stop().destroy();
		return shown;
	}

	/** A = [[4,7],[2,6]], B = [[1],[2]]. */
	static Calculator withAAndB() {
		Calculator calculator = matrixMode();
		size(calculator, 2, 2);
		// Row by row, A = [[4,7],[2,6]]. pickMatrix then switches to B before its size is set.
		fill(calculator, "4", "7", "2", "6");
		pickMatrix(calculator, 1);
		size(calculator, 2, 1);
		fill(calculator, "1", "2");
		return calculator;
	}

	@Test
	public void rowAndColumnPickersResizeTheGrid() {
		Calculator calculator = matrixMode();
		press(calculator, R.id.lin_lay_row_selector);
		Activity picker = choose(calculator, DialogRowPicker.class, R.id.list_number_picker, 2);
		assertEquals("Row Selector", text(picker, R.id.dialog_number_picker_title));
		// Position 4 of the picker shows "5", one more than its index.
		assertEquals("5", row((ListView) picker.findViewById(R.id.list_number_picker), 4, R.id.tv_number));
		assertTrue(picker.isFinishing());
		press(calculator, R.id.lin_lay_column_selector);
		picker = choose(calculator, DialogRowPicker.class, R.id.list_number_picker, 1);
		assertEquals("Column Selector", text(picker, R.id.dialog_number_picker_title));
		// Position 2 set 3 rows and position 1 set 2 columns, and the resized grid holds 0.0 in
		// all six cells.
		assertEquals("3", text(calculator, R.id.tv_show_rows));
		assertEquals("2", text(calculator, R.id.tv_show_columns));
		assertEquals(2, ((GridView) calculator.findViewById(R.id.grid_matrix_values)).getNumColumns());
		assertEquals(" 0.0 0.0 0.0 0.0 0.0 0.0", cells(calculator, R.id.grid_matrix_values));
	}

	@Test
	public void matrixPickerSwitchesBetweenAToEAndKeepsEach() {
		Calculator calculator = matrixMode();
		size(calculator, 1, 1);
		fill(calculator, "5");
		press(calculator, R.id.tv_show_selected_matrix);
		Activity picker = choose(calculator, DialogMatrixSelector.class, R.id.list_matrix_selection, 4);
		ListView names = picker.findViewById(R.id.list_matrix_selection);
		// The picker lists five names, A to E. The untouched matrix E has 0 rows and no cells,
		// while going back to A restores its 5.
		assertEquals(5, names.getCount());
		assertEquals("A", row(names, 0, R.id.tv_matrix_name));
		assertEquals("E", row(names, 4, R.id.tv_matrix_name));
		assertEquals("E", text(calculator, R.id.tv_show_selected_matrix));
		assertEquals("0", text(calculator, R.id.tv_show_rows));
		assertEquals("", cells(calculator, R.id.grid_matrix_values));
		pickMatrix(calculator, 0);
		assertEquals("A", text(calculator, R.id.tv_show_selected_matrix));
		assertEquals("1", text(calculator, R.id.tv_show_rows));
		assertEquals(" 5.0", cells(calculator, R.id.grid_matrix_values));
	}

	@Test
	public void cellTakesTheTypedValueOnNextCellOrEqual() {
		Calculator calculator = matrixMode();
		size(calculator, 1, 2);
		// "2+2" is evaluated to 4.0 when the next cell is tapped. 20000 is outside ±10000, so it
		// is refused with a toast and its cell stays 0.0.
		fill(calculator, "2+2", "20000");
		assertEquals(" 4.0 0.0", cells(calculator, R.id.grid_matrix_values));
		assertEquals("Exceeding Limit. Values must be between -10000 and 10000", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void operationsDialogComputesWithTheMatrices() {
		Calculator calculator = withAAndB();
		int a = R.id.button_matrix_A, b = R.id.button_matrix_B;
		// det(A) = 4 × 6 - 7 × 2 = 10, while the result grid keeps showing A's cells.
		assertEquals("det(A) = 10.0 | 4.0 7.0 2.0 6.0", compute(calculator, a, R.id.button_matrix_det));
		// inv(A) = [[6,-7],[-2,4]] / 10 = [[0.6,-0.7],[-0.2,0.4]].
		assertEquals("inv(A) | 0.6 -0.7 -0.2 0.4", compute(calculator, a, R.id.button_matrix_inverse));
		assertEquals("A+A | 8.0 14.0 4.0 12.0",
				compute(calculator, a, R.id.button_matrix_plus, a, R.id.button_matrix_equal));
		// A times B traced: 4×1 + 7×2 = 18 and 2×1 + 6×2 = 14.
		assertEquals("(A)×B | 18.0 14.0", compute(calculator, a, R.id.button_matrix_mult, b, R.id.button_matrix_equal));
	}

	@Test
	public void harmlessMistakesDoNotCrash() {
		Calculator calculator = withAAndB();
		// A is 2 by 2 and B is 2 by 1, so the sum is refused with a toast and the result cells
		// still show A.
		assertEquals("A+B | 4.0 7.0 2.0 6.0", compute(calculator, R.id.button_matrix_A, R.id.button_matrix_plus,
				R.id.button_matrix_B, R.id.button_matrix_equal));
		assertEquals("The two matrix can not be added.", ShadowToast.getTextOfLatestToast());
		// B is not square; the determinant key leaves the expression as B and shows B's cells.
		assertEquals("B | 1.0 2.0", compute(calculator, R.id.button_matrix_B, R.id.button_matrix_det));
	}

	@Test
	public void shrinkingKeepsTheCellInProgressInsideTheGrid() {
		Calculator calculator = matrixMode();
		size(calculator, 3, 3);
		tapCell(calculator, 8);
		press(calculator, R.id.button_nine, R.id.lin_lay_row_selector);
		choose(calculator, DialogRowPicker.class, R.id.list_number_picker, 1);
		press(calculator, R.id.button_equal);
		// Cell 8 is row 2, column 2 of the 3 by 3 grid. Shrinking to 2 rows moves the 9 typed
		// there to row 1, column 2, which is cell 5 of the 2 by 3 grid.
		assertEquals(" 0.0 0.0 0.0 0.0 0.0 9.0", cells(calculator, R.id.grid_matrix_values));
	}

	@Test
	public void inverseOfOneByOneMatrixIsItsReciprocal() {
		Calculator calculator = matrixMode();
		size(calculator, 1, 1);
		fill(calculator, "5");
		// 1 / 5 = 0.2.
		assertEquals("inv(A) | 0.2", compute(calculator, R.id.button_matrix_A, R.id.button_matrix_inverse));
	}

	@Test
	public void moreColumnsKeepTheCellInProgressInItsRowAndColumn() {
		Calculator calculator = matrixMode();
		size(calculator, 2, 1);
		fill(calculator, "1", "2");
		press(calculator, R.id.lin_lay_column_selector);
		choose(calculator, DialogRowPicker.class, R.id.list_number_picker, 1);
		press(calculator, R.id.button_equal);
		// Widening 2 by 1 to 2 by 2 keeps each value at the start of its row: [[1,0],[2,0]].
		assertEquals(" 1.0 0.0 2.0 0.0", cells(calculator, R.id.grid_matrix_values));
	}

	@Test
	public void reselectingTheShownMatrixKeepsItsCells() {
		Calculator calculator = matrixMode();
		size(calculator, 1, 2);
		fill(calculator, "5", "7");
		pickMatrix(calculator, 0);
		// Reselecting A and tapping a cell leaves both stored values in place.
		tapCell(calculator, 0);
		assertEquals(" 5.0 7.0", cells(calculator, R.id.grid_matrix_values));
	}

	@Test
	public void determinantOrLeavingTheDialogKeepsTheSum() {
		Calculator calculator = matrixMode();
		size(calculator, 1, 1);
		fill(calculator, "5");
		int a = R.id.button_matrix_A, plus = R.id.button_matrix_plus, equal = R.id.button_matrix_equal;
		// The det key between A+A and "=" leaves the expression as A+A, so "=" still gives 5 + 5 =
		// 10.
		assertEquals("A+A | 10.0", compute(calculator, a, plus, a, R.id.button_matrix_det, equal));
		press(calculator, R.id.button_to_select_matrix_operation);
		ActivityController<DialogMatrixCalculator> dialog = follow(calculator, DialogMatrixCalculator.class);
		press(dialog.get(), a, plus);
		// Taking the open dialog through stop and restart between "A+" and "A=" must keep the
		// pending sum, again 10.
		dialog.pause().stop().restart().start().resume();
		press(dialog.get(), a, equal);
		assertEquals(" 10.0", cells(dialog.get(), R.id.grid_show_matrix_result));
	}

	@Test
	public void matrixToADigitPowerIsComputed() throws Exception {
		Calculator calculator = matrixMode();
		size(calculator, 1, 1);
		fill(calculator, "5");
		// The test expects a newly built MatrixExprHelper to read A as the 5 typed on screen, so
		// A^2 is 25.
		assertEquals(25.0, new MatrixExprHelper().getResult("A^2").getElem(0, 0), 0);
	}

	@Test
	public void commaLocaleKeepsTheCellValue() {
		inCommaLocale(() -> {
			Calculator calculator = matrixMode();
			size(calculator, 1, 1);
			fill(calculator, "5");
			// In a comma locale the cell is still stored and shown as 5.0.
			assertEquals(" 5.0", cells(calculator, R.id.grid_matrix_values));
		});
	}
}
