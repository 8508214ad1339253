/*
 * Checked exception with an empty constructor and one taking a message for getMessage.
 */
package com.tormemex.scientificcalculator.exceptions;

public class TimeCalException extends Exception{
	private static final long serialVersionUID = 6196739750888416545L;
	
	public TimeCalException() {
		super();
	}
	
	public TimeCalException(String msg) {
		super(msg);
	}

}
