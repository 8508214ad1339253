/*
 * Checked exception with an empty constructor and one taking a message for getMessage.
 */
package com.tormemex.scientificcalculator.exceptions;

public class DivideByZeroException extends Exception{
	private static final long serialVersionUID = -7270333363861130292L;
	
	public DivideByZeroException(){
		super();
	}
	
	public DivideByZeroException(String msg){
		super(msg);
	}
}
