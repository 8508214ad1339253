/*
 * Lets the user build an expression over the stored matrices A to E with +, −, ×, inverse and
 * determinant, and shows the result as a grid or as a determinant line. Each press goes through
 * onClick, which edits two strings: matrixExpr, the text shown, and backExpr, the part still
 * pending, which MatrixExprHelper checks and evaluates. When an operator is pressed, the pending
 * part is evaluated into the static resultMatrix and backExpr restarts from "R". After every
 * press, a shared display step draws resultMatrix or the single chosen matrix, or prints the
 * determinant.
 */
package com.tormemex.scientificcalculator.dialogs;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.tormemex.scientificcalculator.activities.DisplayMatrixMode;
import com.tormemex.scientificcalculator.activities.R;
import com.tormemex.scientificcalculator.adapters.AdapterMatrixCalculator;
import com.tormemex.scientificcalculator.constants.Constants;
import com.tormemex.scientificcalculator.exceptions.MatrixException;
import com.tormemex.scientificcalculator.exceptions.NoSquareException;
import com.tormemex.scientificcalculator.helper.Logger;
import com.tormemex.scientificcalculator.helper.PlaySound;
import com.tormemex.scientificcalculator.matrices.Matrix;
import com.tormemex.scientificcalculator.matrices.MatrixExprHelper;
import com.tormemex.scientificcalculator.matrices.MatrixFunctions;

import java.util.ArrayList;

public class DialogMatrixCalculator extends Activity implements View.OnClickListener {

	Button matrixA, matrixB, matrixC, matrixD, matrixE, buttonClr;
	Button operatorPlus, operatorMinus, operatorMult, operatorInverse,
			operatorDeterminant, operatorEqual;
	TextView tvShowMatrixExpr;
	/**
	 * Static so the running result is shared across instances; onDestroy and clearAll reset it to
	 * null.
	 */
	public static Matrix resultMatrix;
	GridView gridShowMatResult;
	/**
	 * matrixExpr keeps the whole expression for display, while backExpr holds only what was
	 * entered since the last evaluation, such as "R+B" after pressing A, + and B.
	 */
	String matrixExpr = "", backExpr = "";
	MatrixExprHelper exprHelper = new MatrixExprHelper();
	int leftParenCount = 0;
	/**
	 * Last determinant computed; it is read only on the determinant display path.
	 */
	double result = 0;
	/**
	 * The determinant button sets this to false so that the display step at the end of onClick
	 * prints "det(...) = result" instead of a grid. That step then sets it back to true.
	 */
	boolean flagForShowMatrixResult = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_matrix_calculation);
		initialise();
		setListeners();
	}

	/**
	 * Returns the calculator to its start state, with both strings empty, no result and an empty
	 * grid, so the next press begins a new expression.
	 */
	void clearAll() {
		flagForShowMatrixResult = true;
		leftParenCount = 0;
		backExpr = "";
		matrixExpr = "";
		resultMatrix = null;
		gridShowMatResult.setAdapter(null);
	}
	

	void initialise() {
		operatorPlus = (Button) findViewById(R.id.button_matrix_plus);
		operatorMinus = (Button) findViewById(R.id.button_matrix_minus);
		operatorMult = (Button) findViewById(R.id.button_matrix_mult);
		operatorInverse = (Button) findViewById(R.id.button_matrix_inverse);
		operatorDeterminant = (Button) findViewById(R.id.button_matrix_det);

		matrixA = (Button) findViewById(R.id.button_matrix_A);
		matrixB = (Button) findViewById(R.id.button_matrix_B);
		matrixC = (Button) findViewById(R.id.button_matrix_C);
		matrixD = (Button) findViewById(R.id.button_matrix_D);
		matrixE = (Button) findViewById(R.id.button_matrix_E);

		buttonClr = (Button) findViewById(R.id.button_matrix_clear);
		tvShowMatrixExpr = (TextView) findViewById(R.id.tv_matrix_expr);
		gridShowMatResult = (GridView) findViewById(R.id.grid_show_matrix_result);
		operatorEqual = (Button) findViewById(R.id.button_matrix_equal);
	}

	/**
	 * Sets the listeners (onClick) for buttons.
	 */
	void setListeners(){
		matrixA.setOnClickListener(this);
		matrixB.setOnClickListener(this);
		matrixC.setOnClickListener(this);
		matrixD.setOnClickListener(this);
		matrixE.setOnClickListener(this);
		operatorMult.setOnClickListener(this);
		operatorMinus.setOnClickListener(this);
		operatorPlus.setOnClickListener(this);
		operatorDeterminant.setOnClickListener(this);
		operatorInverse.setOnClickListener(this);
		operatorEqual.setOnClickListener(this);
		buttonClr.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		PlaySound.playClickSound(this);
		int buttonID = view.getId();
		// Recomputed on each press, so matrices entered elsewhere since the last click are picked
		// up; indexes 0 to 4 stand for A to E.
		boolean matrixFlags[] = getMatrixFlags(DisplayMatrixMode.matrixArray);
		switch (buttonID) {
		case R.id.button_matrix_clear:
			clearAll();
			break;

		// Matrix selection buttons
		case R.id.button_matrix_A:
			// A letter is accepted only when that matrix has elements and the helper's check on
			// the current expression allows a variable here. Both strings get the letter so they
			// stay in step.
			if (matrixFlags[0]) {
				if (exprHelper.setMatrixVarFlag(matrixExpr)) {
					matrixExpr = exprHelper.insertString(matrixExpr, 'A');
					backExpr = exprHelper.insertString(backExpr, 'A');
				}
			} else {
				Toast.makeText(this, "First Enter Matrix A", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		case R.id.button_matrix_B:
			if (matrixFlags[1]) {
				if (exprHelper.setMatrixVarFlag(matrixExpr)) {
					matrixExpr = exprHelper.insertString(matrixExpr, 'B');
					backExpr = exprHelper.insertString(backExpr, 'B');
				}
			} else {
				Toast.makeText(this, "First Enter Matrix B", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		case R.id.button_matrix_C:
			if (matrixFlags[2]) {
				if (exprHelper.setMatrixVarFlag(matrixExpr)) {
					matrixExpr = exprHelper.insertString(matrixExpr, 'C');
					backExpr = exprHelper.insertString(backExpr, 'C');
				}
			} else {
				Toast.makeText(this, "First Enter Matrix C", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		case R.id.button_matrix_D:
			if (matrixFlags[3]) {
				if (exprHelper.setMatrixVarFlag(matrixExpr)) {
					matrixExpr = exprHelper.insertString(matrixExpr, 'D');
					backExpr = exprHelper.insertString(backExpr, 'D');
				}
			} else {
				Toast.makeText(this, "First Enter Matrix D", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		case R.id.button_matrix_E:
			if (matrixFlags[4]) {
				if (exprHelper.setMatrixVarFlag(matrixExpr)) {
					matrixExpr = exprHelper.insertString(matrixExpr, 'E');
					backExpr = exprHelper.insertString(backExpr, 'E');
				}
			} else {
				Toast.makeText(this, "First Enter Matrix E", Toast.LENGTH_SHORT)
						.show();
			}
			break;

		// Operator buttons
		case R.id.button_matrix_plus:
			// The pending backExpr is evaluated before the operator is appended. Only when that
			// yields a matrix is backExpr cut to "R+" and the symbol added, so a null result or a
			// MatrixException (shown as a toast) leaves both strings unchanged.
			if (exprHelper.setOperatorFlag(matrixExpr)) {
				try {
					Logger.print("test Line 1");
					resultMatrix = exprHelper.getResult(backExpr);
					if (resultMatrix != null) {
						backExpr = "R+";
						matrixExpr = exprHelper.insertString(matrixExpr, '+');
					}
				} catch (MatrixException e) {
					Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT)
							.show();
				}
			}
			break;
		case R.id.button_matrix_minus:
			if (exprHelper.setOperatorFlag(matrixExpr)) {
				try {
					resultMatrix = exprHelper.getResult(backExpr);
					if (resultMatrix != null) {
						backExpr = "R-";
						matrixExpr = exprHelper.insertString(matrixExpr, '-');
					}
				} catch (MatrixException e) {
					Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT)
							.show();
				}
			}
			break;
		case R.id.button_matrix_mult:
			if (exprHelper.setOperatorFlag(matrixExpr)) {
				try {
					resultMatrix = exprHelper.getResult(backExpr);
					if (resultMatrix != null) {
						backExpr = "R×";
						// The expression so far is wrapped in parentheses before × is added, so
						// the display shows the evaluation order; for example, "A+B" becomes
						// "(A+B)×".
						matrixExpr = "(" + matrixExpr + ")";
						matrixExpr = exprHelper.insertString(matrixExpr, '×');
					}
				} catch (MatrixException e) {
					Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT)
							.show();
				}
			}
			break;
		case R.id.button_matrix_inverse:
			if (exprHelper.setFlagForAdvancedFun(matrixExpr)) {
				MatrixFunctions matrixFunctions = new MatrixFunctions();
				try {
					// The pending expression is evaluated first and then inverted. A null result
					// shows a toast, and a non-square matrix raises NoSquareException in the inner
					// handler; in both cases backExpr and matrixExpr stay as they were.
					resultMatrix = exprHelper.getResult(backExpr);
					try {
						if(resultMatrix!=null){
							resultMatrix = matrixFunctions.inverse(resultMatrix);
							backExpr = "R";
							matrixExpr = exprHelper.insertAdvancedFun(matrixExpr,
									"inv");
						}else{
							Toast.makeText(this, "Inverse cannot be computed", Toast.LENGTH_SHORT).show();
						}
					} catch (NoSquareException e) {
						Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT)
								.show();
					}
				} catch (MatrixException e) {
					Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT)
							.show();
				}
			}
			break;
		case R.id.button_matrix_det:
			if (exprHelper.setFlagForAdvancedFun(matrixExpr)) {
				try {
					// With an existing result, the pending expression is evaluated and its
					// determinant taken. With no result yet, the matrix named by the first
					// character of backExpr is used directly, so "A" alone gives det of A.
					if (resultMatrix != null) {
						resultMatrix = exprHelper.getResult(backExpr);
						backExpr = "R";
						result = new MatrixFunctions()
								.determinant(resultMatrix);
					} else {
						result = new MatrixFunctions()
								.determinant(exprHelper.getMatrix(
										backExpr.charAt(0),
										DisplayMatrixMode.matrixArray));
					}
					// Reached only when the determinant succeeded, so a failure still lets the
					// normal grid display run.
					flagForShowMatrixResult = false;
				} catch (NoSquareException e) {
					e.printStackTrace();
					Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT)
							.show();
				} catch (MatrixException e) {
					Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT)
							.show();
				}
			}
			break;
		case R.id.button_matrix_equal:
			// Evaluates what is pending and collapses backExpr to "R", so later operators keep
			// building on this result.
			if (exprHelper.setFlagForAdvancedFun(matrixExpr)) {
				try {
					resultMatrix = exprHelper.getResult(backExpr);
					backExpr = "R";
				} catch (MatrixException e) {
					Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT)
							.show();
				}
			}

			break;
		}
		
		if (flagForShowMatrixResult) {
			showMatrixExpr(matrixExpr);
			// The grid width is set to the result's column count, so each grid row shows one
			// matrix row.
			if (resultMatrix != null) {
				gridShowMatResult.setNumColumns(resultMatrix.getTotalColumns());
				AdapterMatrixCalculator matrixValAdapter = new AdapterMatrixCalculator(
						this, resultMatrix, getDecPlacePattern());
				gridShowMatResult.setAdapter(matrixValAdapter);
			} else {
				// With no result, the matrix named by the first character of backExpr is
				// previewed, as after pressing a single letter such as A. An empty expression
				// leaves the grid untouched.
				if (!matrixExpr.equals("")) {
					Matrix matrix = exprHelper.getMatrix(backExpr.charAt(0),
							DisplayMatrixMode.matrixArray);
					if (matrix != null) {
						gridShowMatResult
								.setNumColumns(matrix.getTotalColumns());
						AdapterMatrixCalculator matrixValAdapter = new AdapterMatrixCalculator(
								this, matrix, getDecPlacePattern());
						gridShowMatResult.setAdapter(matrixValAdapter);
					}else{
						Toast.makeText(this, "Cannot be computed", Toast.LENGTH_SHORT).show();
					}
				}
			}
		} else {
			// On the determinant path this prints the value, e.g. "det(A) = 5.0", and re-arms the
			// flag so the next press uses the grid display.
			tvShowMatrixExpr.setText("det(" + matrixExpr + ") = " + result);
			flagForShowMatrixResult = true;
		}
	}

	/**
	 * The number pattern for the grid adapter is read from the "pref_name" preferences under
	 * "decimal place pattern", falling back to "0.000E00" when none is stored.
	 */
	String getDecPlacePattern() {
		SharedPreferences sharedPreferences = this.getSharedPreferences("pref_name", MODE_PRIVATE);
		return sharedPreferences.getString("decimal place pattern", "0.000E00");
	}
	void showMatrixExpr(String expr) {
		tvShowMatrixExpr.setText(expr);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the shared result so that a later instance starts without the old matrix.
		resultMatrix = null;
	}

	/**
	 * Marks index i true when matrix i has at least one element. matrixArray needs at least
	 * Constants.TOTAL_MATRIX_COUNT entries, or get throws IndexOutOfBoundsException.
	 */
	boolean[] getMatrixFlags(ArrayList<Matrix> matrixArray) {
		boolean[] matrixFlags = new boolean[Constants.TOTAL_MATRIX_COUNT];
		for (int i = 0; i < Constants.TOTAL_MATRIX_COUNT; i++) {
			if (matrixArray.get(i).getTotalElems() > 0) {
				matrixFlags[i] = true;
			} else {
				matrixFlags[i] = false;
			}
		}
		return matrixFlags;
	}

}
