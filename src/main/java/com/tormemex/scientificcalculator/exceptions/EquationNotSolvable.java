/*
 * Checked exception with an empty constructor and one taking a message for getMessage.
 */
package com.tormemex.scientificcalculator.exceptions;

public class EquationNotSolvable extends Exception{
	private static final long serialVersionUID = 7212250891373750114L;

	public EquationNotSolvable() {
		super();
	}
	
	public EquationNotSolvable(String msg) {
		super(msg);
	}

}
