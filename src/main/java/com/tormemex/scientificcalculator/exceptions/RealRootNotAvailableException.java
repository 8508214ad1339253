/*
 * Checked exception with a no-argument constructor and one that stores a message; callers must
 * declare or catch it.
 */
package com.tormemex.scientificcalculator.exceptions;

public class RealRootNotAvailableException extends Exception {
	private static final long serialVersionUID = 2752288432504111224L;

	public RealRootNotAvailableException() {
		super();
	}
	
	public RealRootNotAvailableException(String msg) {
		super(msg);
	}
}
