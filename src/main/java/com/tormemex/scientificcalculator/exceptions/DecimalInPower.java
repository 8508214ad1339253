/*
 * Checked exception offering an empty constructor and a message constructor; throwers must declare
 * it.
 */
package com.tormemex.scientificcalculator.exceptions;

public class DecimalInPower extends Exception{
	private static final long serialVersionUID = 5260949123336754597L;
	
	public DecimalInPower() {
		super();
	}
	
	public DecimalInPower(String msg) {
		super(msg);
	}

}
