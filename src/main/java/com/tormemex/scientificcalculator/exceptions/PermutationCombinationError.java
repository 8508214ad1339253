/*
 * Checked exception with an empty constructor and one taking a message for getMessage.
 */
package com.tormemex.scientificcalculator.exceptions;

public class PermutationCombinationError extends Exception{
	private static final long serialVersionUID = 1L;

	public PermutationCombinationError() {
		super();
	}
	
	public PermutationCombinationError(String msg){
		super(msg);
	}

}
