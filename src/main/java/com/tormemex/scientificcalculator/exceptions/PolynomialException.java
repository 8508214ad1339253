/*
 * Checked exception whose message can be a String or any CharSequence, turned into text with
 * toString; a null CharSequence leaves the message null.
 */
package com.tormemex.scientificcalculator.exceptions;

public class PolynomialException extends Exception{
	
	private static final long serialVersionUID = 7103945253760737821L;
	
	public PolynomialException(){
		super();
	}
	
	public PolynomialException(String msg){
		super(msg);
	}
	
	public PolynomialException(CharSequence charSequence){
		super(charSequence == null ? null : charSequence.toString());
	}
}
