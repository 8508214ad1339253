/*
 * Checked exception offering an empty constructor and a message constructor; throwers must declare
 * it.
 */
package com.tormemex.scientificcalculator.exceptions;

public class GraphException extends Exception{
	private static final long serialVersionUID = -7311570992607486885L;
	
	public GraphException() {
		super();
	}
	
	public GraphException(String msg) {
		super(msg);
	}

}
