/*
 * Evaluates and edits calculator expressions held as text, on top of an activity base class.
 * insertString and delete rewrite the display text and keep the shared cursorPos and
 * leftParenCount fields in step. The setFlag methods read editDisplay to decide whether an
 * operator may go at a position. processExpression replaces each lettered function call, right to
 * left, by its value in parentheses, evaluating each argument with infixToPostFix followed by
 * computePostFix, which hands each binary operator to computeOperands. Failures come back either
 * as strings such as "expression error" or "Infinity" or as the thrown calculator exceptions.
 */
package com.tormemex.scientificcalculator.activities;

import android.widget.EditText;

import com.tormemex.scientificcalculator.constants.Constants;
import com.tormemex.scientificcalculator.exceptions.PermutationCombinationError;
import com.tormemex.scientificcalculator.exceptions.SquareRootException;
import com.tormemex.scientificcalculator.exceptions.UndefinedException;
import com.tormemex.scientificcalculator.helper.AddMenuActivity;
import com.tormemex.scientificcalculator.helper.Logger;

import java.util.Stack;

public class  Functions extends AddMenuActivity{
	
	
	private static final String MULTIPLY = "\u00D7";
	private static final char PERMUTATION = 'P';
	private static final char COMBINATION = 'C';
	
	
	/**
	 * Display whose text setFlagForMultDivide, setFlagForPlusMinus and delete read directly, so it
	 * must be assigned before any of them runs.
	 */
	EditText editDisplay;
	/**
	 * Cursor index kept in step with edits: balanceParens adds one per parenthesis it adds,
	 * insertString one for an implicit ×, and delete rewrites it when it removes a function name.
	 */
	int cursorPos;
	
	/**
	 * Changed only by delete in this class: removing ')' raises it by one and removing '(' lowers
	 * it by one.
	 */
	int leftParenCount = 0;
	/**
	 * Angle unit handed by processExpression to the trigonometric functions: 1 is degrees, 2
	 * gradians and any other value radians, as toRadian, fromRadian and getAngleModeName read it.
	 */
	int angleMode = 0;
	int oldAngleMode = 0;
	
	boolean isPlus(char val){
		return (val == '+');
	}
	
	boolean isPermutationOperator(char val){
		return (val == PERMUTATION);
	}
	
	boolean isCombinationOperator(char val){
		return (val == COMBINATION);
	}
	
	boolean isMinus(char val){
		return (val == '-');
	}
	
	boolean isMult(char val){
		return(val == '\u00D7');
	}
	
	boolean isDivide(char val){
		return (val == '\u00F7');
	}
	
	boolean isRightParen(char val){
		return (val == ')');
	}
	
	boolean isLeftParen(char val){
		return (val == '(');
	}

	/**
	 * P and C are excluded because they are the permutation and combination operators; every other
	 * letter counts as part of a function name in processExpression and delete.
	 */
	boolean isLetter(char val){
		boolean cond = ((val != PERMUTATION) && (val != COMBINATION) );
		return ( cond && Character.isLetter(val));
	}
	
	boolean isDecimal(char pointerChar){
		return ( (pointerChar == '.' ) );
	}
	
	boolean isFactorial(char pointerChar){
		return ( (pointerChar == '!' ) );
	}
	
	/**
	 * Keeps only the text from the first '.' on and prefixes "0", so "3.25" is tested as "0.25"
	 * and "5.0" as "0.0"; text without a '.' is tested as "0". The sign is dropped this way, so
	 * "-3.0" counts as an integer too.
	 */
	boolean isInteger(String number){
		int index = 0;
		String digitsAfterDec = "0";
		
		while( index < number.length() ){
			if( isDecimal(number.charAt(index)) ){
				break;
			}
			index++;
		}
		while( index < number.length() ){
			digitsAfterDec = digitsAfterDec + number.charAt(index);
			index++;
		}
		
		return isTendsToZero(Double.parseDouble(digitsAfterDec));
	}
	
	/**
	 * Any value below the threshold passes, negative numbers included; isInteger only ever passes
	 * it non-negative fractions.
	 */
	boolean isTendsToZero(Double number){
		return (number < Constants.VAL_TENDS_TO_ZERO) ? true : false;
	}
	
	boolean isSquareRoot(char pointerChar){
		return( pointerChar == '\u221A' );
	}
	
	/**
	 * An operand equal to one of these strings is returned unchanged by computePostFix instead of
	 * being computed on.
	 */
	boolean isError( String number){
		 return (number.equals("operand value of factorial is decimal") ||
				 number.equals("Infinity") || number.equals("expression error")
				 || number.equals("Invalid Argument") || number.equals("integer operand is required."));
				
	}
	
	/**
	 * Closes each unmatched '(' by appending ')' and offsets each surplus ')' by prepending '(',
	 * moving cursorPos one step per added character; "(2+(3" gives "(2+(3))" with cursorPos up by
	 * 2. Only the net count is used, so ")(" is returned as it is.
	 */
	String balanceParens( String expr ){
		int leftParentCount = 0;
		for(int index = 0; index < expr.length(); index++){
			if(isLeftParen(expr.charAt(index))) leftParentCount++;
			if(isRightParen(expr.charAt(index))) leftParentCount--;
		}
		
		while( leftParentCount > 0 ){
			expr = expr.concat(")");
			cursorPos++;
			leftParentCount--;
		}
		while( leftParentCount < 0 ){
			expr = '('+expr;
			cursorPos++;
			leftParentCount++;
		}
		return expr;
	}
	
	/**
	 * The count covers the whole text passed, so on an expression such as "1.5+2.5" it returns
	 * false.
	 */
	boolean isFitDecimalWise(String expr ){
		boolean flag = true;
		int noOfDecimals = getNoOfDecimals( expr );
		
		if( noOfDecimals > 1){
			flag = false;
		}
		return flag;
	}
	
	int getNoOfDecimals(String expr){
		int dec = 0;
		for( int index = 0; index < expr.length(); index++){
			if( expr.charAt(index) == '.' ) dec++;
		}
		return dec;
	}
	
	
	/**
	 * Turns infix text into postfix tokens with a shunting-yard pass: operands, including a sign
	 * as in "-2", collect in tempExpr, and operators wait on operatorStack by priority. The output
	 * is reversed at the end so the first postfix token is on top, the order computePostFix pops
	 * in; "2+3×4" yields 2 3 4 × + with "2" on top.
	 */
	Stack<String> infixToPostFix( String baseString, int unMatchedParenCount  ){
		Stack<String> operatorStack = new Stack<String>();
		Stack<String> postFix = new Stack<String>();
		String tempExpr = "";
		// Any text containing "Infinity", such as a function result spliced in by
		// processExpression, evaluates straight to "Infinity".
		if(  baseString.contains("Infinity") ){  // infinity is pushed, not the expression
			postFix.push("Infinity");
			return postFix;
		}
		else{
			
			// The caller's unmatched-paren count is appended first; the net count below then
			// closes or opens whatever is still unbalanced.
			while( unMatchedParenCount > 0 ){
				baseString = baseString.concat(")");
				unMatchedParenCount--;
			}
			int leftParentCount = 0;
			for(int index = 0; index < baseString.length(); index++){
				if(isLeftParen(baseString.charAt(index))) leftParentCount++;
				if(isRightParen(baseString.charAt(index))) leftParentCount--;
			}
			
			while( leftParentCount > 0 ){
				baseString = baseString.concat(")");
				leftParentCount--;
			}
			while( leftParentCount < 0 ){
				baseString = '('+baseString;
				leftParentCount++;
			}
			// processing of 'E' to eliminate it
			for( int indexPointer = 0; indexPointer < baseString.length(); indexPointer++){
				if( baseString.charAt(indexPointer) == 'E'){
					// Scientific notation becomes a product, so "2E3" is read as "2×10^3", and ^
					// binds tighter than ×.
					baseString = baseString.replaceAll("E", "\u00D710^");
				}
			}
			// Characters that match no branch below, such as letters, are skipped without
			// producing a token.
			for( int index = 0; index < baseString.length(); index++ ){
				char pointerChar = baseString.charAt(index);
				
				// two consecutive signs collapse into a single one
				if(tempExpr.length() == 2 && isOperator(tempExpr.charAt(0)) && isOperator(tempExpr.charAt(1))){
					// Two signs gathered as one operand collapse: equal signs give "+" and unequal
					// ones "-", so "2×--3" evaluates as 2×3 and "2×+-3" as 2×(-3).
					if(tempExpr.charAt(0) == tempExpr.charAt(1)){
						tempExpr = "+";
					}else{
						tempExpr = "-";
					}
				}
				
				if( Character.isDigit(pointerChar)) tempExpr = tempExpr + pointerChar;
				else if( isDecimal(pointerChar) ){
					tempExpr = tempExpr.concat(Character.toString(pointerChar));
				}
				
				else if(isLeftParen(pointerChar) ){
					
					// A sign alone before '(' becomes the operand "+1" or "-1" and a value before
					// '(' gets an implicit ×, so "-(2)" is -1×2 and "3(4)" is 3×4; both branches
					// push the same tokens.
					if( index == 1 ){
						if( tempExpr.equals("+") || tempExpr.equals("-") ){
							postFix.push(tempExpr+"1");
							tempExpr = "";
							operatorStack.push(MULTIPLY);
						}else{
							if( !tempExpr.equals("") ){
								Logger.print("Double brace problem "+ tempExpr);
								postFix.push(tempExpr);
								tempExpr = "";
								operatorStack.push(MULTIPLY);
							}
						}
					}else{
						if( !tempExpr.equals("") ){
							if( tempExpr.equals("+") || tempExpr.equals("-") ){
								postFix.push(tempExpr+"1");
								tempExpr = "";
								operatorStack.push(MULTIPLY);
							}
							else{
								postFix.push(tempExpr);
								tempExpr = "";
								operatorStack.push(MULTIPLY);
							}
						}
					}
					
					operatorStack.push("(");
				}
				
				else if( isRightParen(pointerChar)){
					// Flushes the pending operand, then moves operators to the output until the
					// matching '(' and drops that '('.
					if( !tempExpr.equals("")){
						postFix.push(tempExpr);
						tempExpr = "";
					}
					while( !operatorStack.isEmpty() ){
						String topOfStack = operatorStack.peek() ;
						if(topOfStack.equals("(")){ 
							break;
						}
						postFix.push(operatorStack.pop());
					}
					if(operatorStack.peek().equals("(")){
						operatorStack.pop();
					}
				}
				
				else if( isOperator(pointerChar)){
					
					// A lone sign stays in tempExpr, because it belongs to the next operand rather
					// than being a finished one.
					if( !tempExpr.equals("") && !tempExpr.equals("-") && !tempExpr.equals("+")){
						postFix.push( tempExpr);
						tempExpr = "";
					}
					// a leading operator is treated as the sign of the next operand
					if(index == 0 || baseString.charAt(index-1) == '(' || isOperator( baseString.charAt(index-1)) ){
						tempExpr = tempExpr.concat(Character.toString(pointerChar));
						continue;
					}
					
					if( !operatorStack.isEmpty() && !isLeftParen(operatorStack.peek().charAt(0))
							&& !operatorStack.isEmpty() && 
							( priority(pointerChar) <= priority( operatorStack.peek().charAt(0))) ){
						// Operators of equal or higher priority leave first, so equal priorities
						// group to the left: "2^3^2" gives (2^3)^2 = 64 and "8÷2÷2" gives 2.
						while( !operatorStack.isEmpty() && (operatorStack.peek().charAt(0) != '(') && (priority(pointerChar) <= priority( operatorStack.peek().charAt(0)))){
							postFix.push(operatorStack.pop());
							
						}
						operatorStack.push( Character.toString(pointerChar));
					}else{
						operatorStack.push(Character.toString(pointerChar));
					}
			
				}
				
				else if( isFactorial(pointerChar)){
					if( !tempExpr.equals("")){
						postFix.push(tempExpr);
						tempExpr = "";
					}
					// "!" goes straight to the output behind its operand, so it applies to the
					// value just before it; "(2+1)!" yields 2 1 + ! and evaluates as 3! = 6.
					postFix.push("!");
				}
			}
			
			if(!tempExpr.equals("")) postFix.push(tempExpr);
			
			while( !operatorStack.isEmpty() ){
				if( isOperator(operatorStack.peek().charAt(0) )){
					postFix.push(operatorStack.pop());
				}
			}
			// postFix holds the last token on top; popping it into a new stack puts the first
			// token on top.
			Stack<String> orderedPostfix = new Stack<String>();
			while( !postFix.isEmpty()){
				orderedPostfix.push(postFix.pop());
			}
			return orderedPostfix;
		}
	}
	
	
	/**
	 * Pops tokens in order: operands are pushed, "!" replaces the top operand by its factorial,
	 * and each binary operator takes the two most recent operands, the older one on its left.
	 * Returns a number as text or an error string; computeOperands and getFactorial may throw
	 * instead.
	 */
	String computePostFix(Stack<String> postFix) throws UndefinedException, PermutationCombinationError, NumberFormatException, SquareRootException{
		Stack<String> operandStack = new Stack<String>();
		String operand1 = "";
		String operand2= "";
		char operator;
		String retVal = "";
		
		while(!postFix.isEmpty()){
			
			
			// A token counts as an operand when its first character is not an operator, or when a
			// sign is followed by a digit, as in "-5"; "!" also takes this branch, since
			// isOperator does not include it.
			if( !isOperator(postFix.peek().charAt(0)) || (postFix.peek().length() > 1 && Character.isDigit(postFix.peek().charAt(1)) ) ){
				if(postFix.peek().equals("!")){
					
					postFix.pop();
					// With no operand below it, a "!" is dropped and evaluation goes on.
					if(!operandStack.isEmpty()){
						operandStack.push( getFactorial( operandStack.pop()) );
					}
					continue;
				}
				operandStack.push(postFix.pop());
			}else{
				// Fewer than two operands for an operator, as in "5+", ends evaluation with
				// "expression error".
				if(operandStack.isEmpty()) { 
					return "expression error";
				}
				operand2 = operandStack.pop();
				if(operandStack.isEmpty()){ 
					return "expression error";
				}
				operand1 = operandStack.pop();
				operator = postFix.pop().charAt(0);
				// An error string from an earlier step, such as "Infinity" from division by zero,
				// is handed back unchanged.
				if( isError( operand1 )){
					return operand1;
				}
				else if( isError(operand2) ){
					return operand2;
				}
				else{
				
					operandStack.push(computeOperands(operand1, operand2, operator));
				}
			}
		}	
		if(!operandStack.isEmpty()){
			// leftover operands are multiplied together
			if( operandStack.size() != 1){
				// "(2)(3)" leaves 2 and 3 with no operator between them, and they are returned as
				// "6.0".
				double retValue = 1;
				while( !operandStack.isEmpty() ){
					retValue *= Double.parseDouble(operandStack.pop());
				}
				return Double.toString(retValue);
			}else{
			retVal = operandStack.pop();
			}
		}else{
			// An empty postfix, as from empty text, gives "Invalid Argument".
			retVal = "Invalid Argument";
		}
		return retVal;
	}
	
	/**
	 * Negative integers throw; non-negative integers are multiplied up, stopping once the product
	 * overflows to infinity, so "5.0" gives "120.0"; other values use x·Γ(x), which equals Γ(x+1),
	 * so "0.5" gives about 0.886.
	 */
	String getFactorial(String operand) throws PermutationCombinationError{
		double number = Double.parseDouble(operand);
		if( number < 0 && isInteger(operand)){
			throw new PermutationCombinationError("Invalid Factorial Argument");
		}
		else if( isInteger(operand) ){
			double total = 1;
			for( long index = 1; index <= number && !Double.isInfinite(total); index++){
				total *= index;
			}
			return Double.toString(total);
		}else{
			return Double.toString( number * gamma(number));
		}
	}
	
	/**
	 * Same rules as the String form, used by getPermutation and getCombination; Double.toString
	 * writes whole values such as 5 as "5.0", which isInteger reads as an integer.
	 */
	double getFactorial(double operand) throws PermutationCombinationError{
		double total = 1;
		String number = Double.toString(operand);
		if( operand < 0 && isInteger(number)){
			throw new PermutationCombinationError("invalid factorial value");
		}
		else if( !isInteger(number) ){
			return operand  * gamma(operand);
		}else{
			for(long index = 1; index <= operand && !Double.isInfinite(total); index++){
				total *= index;
			}
		}
		return total;
	}
	
	
	/**
	 * Approximates ln Γ(x) as (x − 0.5)·ln(x + 4.5) − (x + 4.5) plus the log of a six-term
	 * rational series times √(2π); Math.log gives NaN for negative input and negative infinity at
	 * zero, so x + 4.5 and the series must stay positive.
	 */
	static double logGamma(double x) {
		double tmp = (x - 0.5) * Math.log(x + 4.5) - (x + 4.5);
		double ser = 1.0 + 76.18009173    / (x + 0)   - 86.50532033    / (x + 1)
				+ 24.01409822    / (x + 2)   -  1.231739516   / (x + 3)
				+  0.00120858003 / (x + 4)   -  0.00000536382 / (x + 5);
		return tmp + Math.log(ser * Math.sqrt(2 * Math.PI));
	}

	// Returns the value of the Gamma function at x.
	static double gamma(double x) { return Math.exp(logGamma(x)); }




	
	/**
	 * Parses both operands as doubles and applies the operator with operand1 on its left,
	 * returning the result as text; unparsable text throws NumberFormatException and an unlisted
	 * operator yields "0".
	 */
	String computeOperands( String operand1, String operand2, char operator) throws UndefinedException, PermutationCombinationError, NumberFormatException, SquareRootException{
		String operand = "";
		switch(operator)
		{
			case '^':
				// 0^0 throws UndefinedException instead of returning Math.pow's 1.0.
				if(Double.parseDouble(operand1) == 0 && Double.parseDouble(operand2) == 0 ){
					throw new UndefinedException("0^0 is undefined");
				}
				operand = Double.toString(Math.pow(Double.parseDouble(operand1), Double.parseDouble(operand2)));
			break;
			case '+':
				operand = Double.toString( Double.parseDouble(operand1) + Double.parseDouble(operand2));
			break;
			
			case '-':
				operand = Double.toString( Double.parseDouble(operand1) - Double.parseDouble(operand2));
			break;
			
			case '\u00D7':
				operand = Double.toString( Double.parseDouble(operand1) * Double.parseDouble(operand2));
			break;
			
			// A zero divisor returns the string "Infinity" rather than the signed infinity or NaN
			// that double division gives, and computePostFix then passes it on as an error.
			case '\u00F7':
				if( Double.parseDouble(operand2) != 0 ){
					operand = Double.toString( Double.parseDouble(operand1) / Double.parseDouble(operand2));
				}else{
					operand = "Infinity";
				}
			break;
			
			case PERMUTATION:
				operand = getPermutation(operand1, operand2);
			break;
			
			case COMBINATION:
				operand = getCombination(operand1, operand2);
			break;
			
			// The left operand is the degree and the right one the radicand, so "3√8" calls
			// nthroot(8, 3) and gives about 2.
			case '\u221A':
				operand = Double.toString(nthroot( Double.parseDouble(operand2), Double.parseDouble(operand1)));
			break;
			
			default:
				operand = "0";
			break;
				
		}
		return operand;
	}
	
	/**
	 * n % 2 == 1 only for positive odd integer degrees, so only those allow a negative radicand.
	 * The result is checked by raising it back to n and comparing within 1 (or a billionth of x,
	 * if larger) of x, with the same sign.
	 */
	double nthroot( double x, double n) throws SquareRootException{
		double parity = n % 2;
		boolean negate = false;
		// odd roots of negative numbers are taken on the magnitude and negated
		if(parity == 1 && x < 0){
			negate = true;
		}
		try{
			if(negate){
				x = -x;
			}
			// Math.pow of a negative base with a fractional exponent is NaN and every comparison
			// with NaN is false, so such roots fail the check; nthroot(-8, 3) instead works on 8,
			// finds 2 and returns -2, while nthroot(-4, 2) fails.
			double root = Math.pow(x, 1/n);
			double check = Math.pow(root, n);
			if( Math.abs(x-check) < Math.max(1, x * 1e-9) && (x > 0 ) == (check > 0) ){
				if( negate){
					return -root;
				}else{
					return root;
				}
			}
			else{
				throw new SquareRootException("Not possible");
			}
		}catch( Exception e){
			e.printStackTrace();
			throw new SquareRootException(e.getLocalizedMessage()); 
		}
	}
	
	/**
	 * '!', parentheses and '.' are not operators; P, C and √ are binary operators alongside + - ×
	 * ÷ and ^.
	 */
	boolean isOperator(char op){
		return  ( isMult(op) || isDivide(op) || isMinus(op) || isPlus(op) || isPowerOperator(op) || isSquareRoot(op)
				|| (isPermutationOperator(op) ) || (isCombinationOperator(op)) );
	}
	
	boolean isPowerOperator(char op){
		return ( op == '^' );
	}
	
	/**
	 * A higher number binds tighter. Because ÷ outranks ×, "8÷2×2" pops ÷ first and gives 8, while
	 * "8×2÷4" keeps × waiting and computes 8×(2÷4) = 4.
	 */
	int priority(char op ){
		int prio = 1;
		switch( op ){
		case '^':
			prio = 6;
			break;
		case '\u00D7':
			prio = 2;
			break;
		case '\u00F7':
			prio = 3;
			break;
		case PERMUTATION:
			prio = 4;
			break;
		case COMBINATION:
			prio = 5;
			break;
		case '\u221A':
			prio = 7;
			break;
		case '+':
			prio = 1;
			break;
		case '-':
			prio = 1;
			break;
		default:
			prio = -1;
			break;
				
		}
		return prio;
	}
	
	/**
	 * Returns true when × or ÷ may be inserted at pos: at the end after a digit, '.', ')' or '!', or
	 * between a digit or '.' and a digit, '(' or function letter. It is never allowed at pos 0.
	 */
	boolean setFlagForMultDivide(int pos){
		
		String text = editDisplay.getText().toString();
		boolean flag = false;
		// '\0' stands for no character and fails every test below.
		char beforePos = '\0'; 
		char atPos = '\0';
		if( pos != 0 ){
			if( pos > 0){
				beforePos = text.charAt(pos - 1);
			}
			
			if( pos < text.length()){
				atPos = text.charAt(pos);
			}
			
			if( pos == text.length()){
				if( Character.isDigit(beforePos) || isDecimal(beforePos) || isRightParen(beforePos) || isFactorial(beforePos)) flag = true;
			}
			else if( Character.isDigit(beforePos) || isDecimal(beforePos)){
				if( Character.isDigit(atPos) || isLeftParen(atPos) || isLetter(atPos))  flag = true;
			}
		}
		return flag;
	}
	
	/**
	 * Allows + or - at pos 0 before a digit or in empty text, anywhere right after '(', and
	 * otherwise where × and ÷ are allowed; for text "(5" and pos 1 it returns true.
	 */
	boolean setFlagForPlusMinus(int pos){
		boolean flag = false;
		String text = editDisplay.getText().toString();
		char beforePos = '\0'; 
		char atPos = '\0';
		if( pos > 0){
			beforePos = text.charAt(pos - 1);
		}
		
		if( pos < text.length()){
			atPos = text.charAt(pos);
		}
		
		
		 
		
		
		if((pos == 0 && (Character.isDigit(atPos) || atPos == '\0') )  || (isLeftParen(beforePos) && Character.isDigit(atPos)) || isLeftParen(beforePos)){
			flag = true;
		}
		else if( pos == text.length() ){
			if( Character.isDigit(beforePos) || isDecimal(beforePos) || isRightParen(beforePos) || isFactorial(beforePos)) flag = true;
		}
		else if( Character.isDigit(beforePos) || isDecimal(beforePos)){
			if( Character.isDigit(atPos) || isLeftParen(atPos) || isLetter(atPos))  flag = true;
		}
		return flag;
	}
	
	/**
	 * insertVal must be non-empty, since its first character is tested, and pos must lie between 0
	 * and the text length.
	 */
	String insertString(String baseString, String insertVal, int pos){
		String begin = "", end = "";
		char lastChar = '\0';
		if( !isOperator(insertVal.charAt(0)) ){
			if(pos > 0 ){
				begin = baseString.substring(0, pos);
				lastChar = begin.charAt(begin.length()-1);
			}
			
			
			if( pos <= baseString.length() ) end = baseString.substring( pos,baseString.length());
			
			// a digit right after a closing paren gets an implicit multiplication
			if(( isRightParen(lastChar) && Character.isDigit(insertVal.charAt(0))) ){  
				// "3" at pos 3 of "(2)" gives "(2)×3", and cursorPos moves one further for the
				// added ×.
				baseString = begin + MULTIPLY + insertVal + end;
				cursorPos++;
			}else{
				baseString = begin + insertVal + end; 
			}
		}else{
			if(pos > 0) begin = baseString.substring(0, pos);
			if( pos <= baseString.length() ) end = baseString.substring( pos,baseString.length());
			baseString = begin + insertVal + end;
		}
		return baseString;
	}
	
	/**
	 * Scans from the end; on reaching the last letter of a name it gathers the whole name and its
	 * argument, evaluates the argument and replaces both with the result in parentheses. Going
	 * right to left keeps the positions still to be scanned unchanged and does inner calls first:
	 * "sin(cos(0))" becomes "sin((1.0))", then the sine of 1.0 in the current angle unit.
	 */
	String processExpression(String expr) throws UndefinedException, PermutationCombinationError, NumberFormatException, SquareRootException{
		String insertVal;
		char lastChar;
		for( int index = expr.length()-1; index >= 0; index--){
			lastChar = expr.charAt( index );
			String function = "";
			int funIndex = index;
			while( isLetter( lastChar)){
				char funChar = expr.charAt(funIndex);
				if( funIndex > 0) lastChar = expr.charAt(funIndex-1);
				
				function = funChar + function;
				index = funIndex;
				if( funIndex == 0 ) break;
				funIndex--;
			}
			
			Logger.print("fun name "+function);
			
			if(!function.equals("") ){
				
				int digitIndex = index + function.length();
				String argument = "";
				
				// The argument is either a run of digits right after the name, or the text up to
				// the ')' that closes the name's '('. The index is then moved past that ')'.
				if(digitIndex < expr.length() && Character.isDigit(expr.charAt(digitIndex))){ 
					while( digitIndex < expr.length() && Character.isDigit(expr.charAt(digitIndex)) ){ 
						argument = argument +expr.charAt(digitIndex++);
					}
				}else
				{
					// Skips the character after the name, normally its '('; lParenInExpr tracks
					// nesting so "sin((1+2)×3)" takes "(1+2)×3" whole, and the closing ')' is
					// stepped over so it goes with the call.
					digitIndex++;
					int lParenInExpr = 0;
					while( digitIndex < expr.length() && (lParenInExpr > 0 || !isRightParen(expr.charAt(digitIndex))) ){
						argument = argument + expr.charAt(digitIndex);
						if( isLeftParen(expr.charAt(digitIndex)) ) lParenInExpr++;
						if( isRightParen(expr.charAt(digitIndex)) ) lParenInExpr--;
						digitIndex++;
					}
					digitIndex++; 
				}
				// A name with nothing after it, as in "sin" or "sin()", makes the whole result
				// "Invalid Argument".
				if( argument.equals("") ){
					expr = "Invalid Argument";
					return expr;
				}
				
				String argValue = computePostFix(infixToPostFix( argument, 0));
				Logger.print("digits  "+argValue);
				
				// Any of these strings aborts the whole expression: "Infinity" is returned as such
				// and the others as "expression error".
				if( argValue.equals("expression error") || argValue.equals("Infinity") || argValue.equals("Invalid Argument") ){
					if( argValue.equals("expression error") ){
						expr = "expression error";
						return expr;
					}else if(argValue.equals("Infinity")){
						expr = "Infinity";
						return expr;
					}else if( argValue.equals("NaN")){
						expr = "NaN";
						return expr;
					}else{
						expr = "expression error";
						return expr;
					}
				}
				else{
				double number = Double.parseDouble(argValue);
				String begin = expr.substring(0, index);
				String end = expr.substring(digitIndex);
				
				
				Logger.print( number +"  advanced fun check "+function);
				
				insertVal = computeAdvancedFunctions(function, number, angleMode);
				// The parentheses keep the value a single operand, so a negative result stays
				// signed and a preceding digit gets an implicit ×: "2sin(30)" becomes 2 times the
				// sine of 30.
				expr = begin + "(" + insertVal + ")" + end;
				}
			}
			
		}
		return expr;
	}
	
	
	/**
	 * Degree mode (1) returns "Infinity" for tan and 0 for cos at odd multiples of 90. Unknown names
	 * yield "expression error".
	 */
	String computeAdvancedFunctions(String function, double number, int angleMode){
		String insertVal;
		if( function.equals("sin")){
			insertVal = Double.toString(Math.sin(toRadian(angleMode, number)));
			Logger.print(number+"sin val "+insertVal);
		}else if( function.equals("cos") ){
			
			// Odd multiples of 90 degrees, such as 90, 270 or -90, give exact 0.0 instead of the
			// tiny nonzero value Math.cos returns after conversion; even multiples such as 180 go
			// to Math.cos.
			if(angleMode == 1 && (number % 90) == 0 &&(number / 90) % 2 != 0){
				insertVal = "0.0";
			}else{
			insertVal = Double.toString( Math.cos(toRadian(angleMode, number)));
			}
		}else if( function.equals("tan")){
			// Same odd-multiple test as cosine, answering positive infinity; once spliced in,
			// infixToPostFix turns that text into "Infinity".
			if(angleMode == 1 && (number % 90 ) == 0 &&(number / 90) % 2 != 0 ){
				insertVal = Double.toString(Double.POSITIVE_INFINITY);
			}else{
			insertVal = Double.toString(Math.tan( toRadian(angleMode, number)));
			}
		}else if( function.equals("log")){
			// log is base 10 and ln natural; these and the hyperbolic functions ignore angleMode.
			insertVal = Double.toString(Math.log10(number));
		}else if( function.equals("ln")){
			insertVal = Double.toString(Math.log(number));
		}else if( function.equals("asin")){
			// Inverse trigonometric results come out in radians and are converted to the current
			// angle unit.
			insertVal = Double.toString(fromRadian(angleMode, Math.asin(number)));
		}else if( function.equals("acos")){
			insertVal = Double.toString( fromRadian(angleMode, Math.acos(number)));
		}else if( function.equals("atan")){
			insertVal = Double.toString( fromRadian(angleMode, Math.atan(number)));
		}else if( function.equals("sinh")){
			insertVal = Double.toString(Math.sinh(number));
		}else if( function.equals("cosh")){
			insertVal = Double.toString(Math.cosh(number));
		}else if( function.equals("tanh")){
			insertVal = Double.toString(Math.tanh(number));
		}else if( function.equals("asinh")){
			insertVal = Double.toString(asinh(number));
		}else if( function.equals("acosh")){
			insertVal = Double.toString(acosh(number));
		}else if( function.equals("atanh")){
			insertVal = Double.toString(atanh(number));
			Logger.print("tanh checking "+insertVal);
		}
		else{
			insertVal = "expression error";
		}
		return insertVal;
	}
	
	double asinh( double x)  {
	    return Math.log(Math.sqrt(x * x + 1) + x);
	}
	
	double acosh(double x) {  // Not correct if x is less than 1
	    return Math.log(Math.sqrt(x * x - 1) + x);
	}
	
	double atanh(double x) {  // Not correct if Abs(x) is not less than 1
	    return .5 * Math.log((1 + x) / (1 - x));
	}
	
	/**
	 * Same mapping as toRadian and fromRadian: 1 degrees, 2 gradians, anything else radians.
	 */
	String getAngleModeName(int angle){
		String angleMode;
		if( angle == 1 ) angleMode = "deg";
		else if( angle == 2 ) angleMode = "Grad";
		else angleMode = "Rad";
		
		return angleMode; 
	}
	
	/**
	 * Mode 1 converts from degrees, mode 2 from gradians by the Constants factor, and any other
	 * mode passes the value through as radians.
	 */
	double toRadian( int mode, double number){
		double radian = number;
		if( mode == 1 ) {
			radian = Math.toRadians(number);
			Logger.print("degree val "+Math.toRadians(number));
		}
		else if( mode == 2 ) radian = number * Constants.GRAD_TO_RADIAN;
		return radian;
	}
	
	double fromRadian( int mode, double number){
		double retVal = number;
		if( mode == 1 ) retVal = Math.toDegrees(retVal);
		else if( mode == 2) retVal = retVal * Constants.RADIAN_TO_GRAD;
		return retVal; 
	}
	
	
	
	/**
	 * nPr as n!/(n−r)!, so 5P2 is 120/6 = 20; n below r throws, and non-integer values take the
	 * gamma branch of getFactorial.
	 */
	String getPermutation(String n, String r) throws PermutationCombinationError{
		double number = Double.parseDouble(n);
		double nMinusR = number - Double.parseDouble(r);
		double retVal;
		if( number < Double.parseDouble(r))
			throw new PermutationCombinationError("value of n is less than r");
		retVal = getFactorial(number)/getFactorial(nMinusR);
		
		return Double.toString(retVal);
	}
	
	
	
	
	
	
	/**
	 * nCr as n!/(n−r)! divided by r!, so 5C2 is 20/2 = 10, with the same n below r check.
	 */
	String getCombination(String n, String r) throws PermutationCombinationError{
		double number = Double.parseDouble(n);
		double nMinusR = number - Double.parseDouble(r);
		if( number < Double.parseDouble(r))
			throw new PermutationCombinationError("value of n is less than r");
		double retVal = getFactorial(number)/getFactorial(nMinusR);
		retVal = retVal / getFactorial(Double.parseDouble(r));
		
		
		return Double.toString(retVal);
	}
	
	/**
	 * Backspace at pos: removes the character before pos, together with a function name it belongs
	 * to. Characters are read from editDisplay while the cut is made on baseString, so both must
	 * hold the same text; pos 0 returns the text unchanged.
	 */
	String delete(String baseString, int pos){
		String begin = "";
		String end = "";
		char lastChar = '\0';
		if( pos > 0){
			begin = baseString.substring(0, pos - 1);
			lastChar = editDisplay.getText().toString().charAt(pos-1);
		}
		// a function name is removed as a whole
		if( isLetter(lastChar)){
			// For "2sin" at pos 4, index stops at 4 on '2', begin is "2" and cursorPos drops by 2;
			// when nothing remains before the name cursorPos becomes 1.
			int index = 1;
			while( isLetter(lastChar)){
				index++;
				if( index <= pos ) lastChar = editDisplay.getText().toString().charAt(pos - index);
				else break;
			}
			begin = baseString.substring( 0, pos-index+1);
			if( begin.equals(""))cursorPos = 1;
			else cursorPos = cursorPos - index + 2 ;
		}else{
			if( isRightParen(lastChar)) leftParenCount++;
			if( isLeftParen(lastChar)){
				leftParenCount--;
				// A '(' right after a name goes together with the name: for "2sin(" at pos 5,
				// begin becomes "2" and cursorPos is set to 2; with no name before it begin stays
				// as it was.
				if( pos > 1 ){
					int index = pos-2;
					lastChar = editDisplay.getText().toString().charAt(index);

					boolean flag = false;
					while( isLetter(lastChar)){
						flag = true;
						index--;
						if( index >= 0 ){
							lastChar = editDisplay.getText().toString().charAt(index);
						}else{
							break;
						}
					}

					begin = baseString.substring(0, index+1);
					if( flag ){
						if( begin.equals(""))cursorPos = 1;
						else 	cursorPos = index + 2;
					}
				}
			}
		}
		// Text from pos on is kept, so only what lies before the cursor is removed.
		end = baseString.substring(pos);
		baseString = begin + end;
		
		return baseString;
	}

}
