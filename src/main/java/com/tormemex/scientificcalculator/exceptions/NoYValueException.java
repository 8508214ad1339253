/*
 * Checked exception with an empty constructor and one taking a message for getMessage.
 */
package com.tormemex.scientificcalculator.exceptions;

public class NoYValueException extends Exception{
	private static final long serialVersionUID = -7892712189401394522L;

	public NoYValueException() {
		super();
	}

	public NoYValueException(String msg) {
		super(msg);
	}

}
