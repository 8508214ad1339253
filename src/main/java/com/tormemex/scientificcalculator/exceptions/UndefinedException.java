/*
 * Checked exception with an empty constructor and one taking a message for getMessage.
 */
package com.tormemex.scientificcalculator.exceptions;

public class UndefinedException extends Exception{
	private static final long serialVersionUID = -1165600250468134273L;

	public UndefinedException() {
		super();
	}
	
	public UndefinedException(String msg) {
		super(msg);
	}

}
