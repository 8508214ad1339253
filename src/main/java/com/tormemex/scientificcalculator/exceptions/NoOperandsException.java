/*
 * Checked exception with an empty constructor and one taking a message for getMessage.
 */
package com.tormemex.scientificcalculator.exceptions;

public class NoOperandsException extends Exception{
	private static final long serialVersionUID = -1445250065103472743L;
	
	public NoOperandsException() {
		super();
	}
	
	public NoOperandsException(String msg) {
		super(msg);
	}

}
