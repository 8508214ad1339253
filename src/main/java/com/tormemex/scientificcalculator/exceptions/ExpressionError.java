/*
 * Checked exception offering an empty constructor and a message constructor; throwers must declare
 * it.
 */
package com.tormemex.scientificcalculator.exceptions;

public class ExpressionError extends Exception{
	private static final long serialVersionUID = 2960798456751601209L;

	public ExpressionError() {
		super();
	}

	public ExpressionError(String msg) {
		super(msg);
	}
}
