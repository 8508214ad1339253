package com.tormemex.scientificcalculator.exceptions;

public class PolynomialException extends Exception{
	
	private static final long serialVersionUID = 7103945253760737821L;
	
	public PolynomialException(){
		super();
	}
	
	public PolynomialException(String msg){
		super(msg);
	}
	
	/**
	 * The cast throws ClassCastException unless the argument is actually a String, such as a
	 * StringBuilder.
	 */
	public PolynomialException(CharSequence charSequence){
		super((String)charSequence);
	}
}
