/*
 * Checked exception with a no-argument constructor and one that stores a message; callers must
 * declare or catch it.
 */
package com.tormemex.scientificcalculator.exceptions;

public class ConstantsBeforeEqualException extends Exception{
	private static final long serialVersionUID = 4637817152943701121L;
	
	public ConstantsBeforeEqualException() {
		super();
	}

	public ConstantsBeforeEqualException(String msg) {
		super(msg);
	}
}
