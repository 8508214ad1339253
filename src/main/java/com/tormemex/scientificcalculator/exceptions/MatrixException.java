/*
 * Checked exception offering an empty constructor and a message constructor; throwers must declare
 * it.
 */
package com.tormemex.scientificcalculator.exceptions;

public class MatrixException extends Exception{
	private static final long serialVersionUID = -281857965751957960L;
	
	public MatrixException(){
		super();
	}
	
	public MatrixException(String msg){
		super(msg);
	}
}
