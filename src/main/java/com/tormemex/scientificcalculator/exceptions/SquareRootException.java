/*
 * Checked exception with an empty constructor and one taking a message for getMessage.
 */
package com.tormemex.scientificcalculator.exceptions;

public class SquareRootException extends Exception{
	private static final long serialVersionUID = 3533472165082840396L;
	
	public SquareRootException() {
		super();
	}
	
	public SquareRootException(String msg) {
		super(msg);
	}

}
