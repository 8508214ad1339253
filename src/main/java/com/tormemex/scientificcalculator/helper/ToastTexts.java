/*
 * Holds only String constants for user-facing error and alert messages, grouped into generic,
 * graph-range and time-calculator cases. Interface fields are implicitly public static final, so
 * classes read them by name or by implementing the interface.
 */
package com.tormemex.scientificcalculator.helper;

public interface ToastTexts {
	
	//generic errors
	String VALUE_TOO_LARGE = "Value is  too large";
	String VALUE_HAS_X = "Value must not contain x";
	String INVALID_EXPR = "Invalid Expression";
	String COMPLETE_THE_EXPRESSION = "Enter a complete expression";
	String ENTER_A_PROPER_EXPR = "Enter a proper expression";
	String ENTER_A_EXPR = "Enter a expression";
	String ENTER_A_VALID_VAL = "Enter a valid value";
	
	//differentiator errors
	String GRAPH_VALUE_TOO_LARGE = "Value computed is too large";
	String MIN_X_GREATER_THAN_MAX_X = "Value of minimum X must be less than maximum X";
	String CANNOT_DRAW_GRAPH_FOR_SUCH_A_LONG_RANGE = "Graph cannot be drawn for domain >= 100";
	

	// Time calculator errors and alerts
	String INVALID_DATE = "invalid date";
	String ADD_DATE_INVALID = "Add date is not valid";
	String ADD_VALUE_TOO_LARGE = "Value to be added is too large";
	

}
