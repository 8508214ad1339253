/*
 * Checked exception with an empty constructor and one taking a message for getMessage.
 */
package com.tormemex.scientificcalculator.exceptions;

public class NoSquareException extends Exception{
	private static final long serialVersionUID = -645268839709128339L;
	
	public NoSquareException(){
		super();
	}
	
	public NoSquareException(String msg){
		super(msg);
	}

}
