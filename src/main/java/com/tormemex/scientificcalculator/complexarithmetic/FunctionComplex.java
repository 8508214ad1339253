package com.tormemex.scientificcalculator.complexarithmetic;

import com.tormemex.scientificcalculator.helper.AddMenuActivity;
import com.tormemex.scientificcalculator.helper.FormatNumber;
import com.tormemex.scientificcalculator.helper.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.matheclipse.parser.client.Parser;
import org.matheclipse.parser.client.ast.ASTNode;
import org.matheclipse.parser.client.eval.ComplexEvaluator;
import org.matheclipse.parser.client.math.Complex;

public class FunctionComplex extends AddMenuActivity{
	/**
	 * Counts the '(' opened by insertAdvancedFunctions; no method in this class lowers it.
	 */
	int leftParenCount = 0;
	
	boolean isPlus(char val){
		return val == '+';
	}
	boolean isMinus(char val){
		return val == '-';
	}
	boolean isMult(char val){
		return val == '*' || val == '×';
	}
	boolean isDivide(char val){
		return val == '÷';
	}
	boolean isPowerOperator(char op){
		return op == '^';
	}
	/**
	 * √ counts as an operator here, so returnExprForDecimal treats a trailing root like a trailing
	 * '+'.
	 */
	boolean isOperator(char op){
		return isMult(op) || isDivide(op) || isMinus(op) || isPlus(op) || isPowerOperator(op) || isSquareRoot(op);
	}
	
	/**
	 * Supplies a leading zero before a decimal point goes in: empty text becomes "0", and text
	 * ending in an operator or '(' gets "0" appended, so "3+" becomes "3+0".
	 */
	String returnExprForDecimal(String expr){
		if(expr.equals(""))
			expr = "0";
		else{
			char lastChar = expr.charAt(expr.length() - 1);
			if(isOperator(lastChar) || lastChar == '(')
				expr = expr + "0";
		}
		return expr;
	}
	boolean isRightParen(char val){
		return val == ')';
	}
	boolean isLeftParen(char val){
		return val == '(';
	}
	
	boolean isDecimal(char pointerChar){
		return pointerChar == '.';
	}
	boolean isLetter(char val){
		// P and C are not letters for the flag checks, although Character.isLetter accepts them.
		if(val == 'P' || val == 'C' ){
			return false;
		}
		return Character.isLetter(val);
	}
	boolean isSquareRoot(char pointerChar){
		return pointerChar == '√';
	}
	
	/**
	 * A power is refused at position 0, after '^' and after a letter other than P or C; after i or
	 * anything else it is allowed.
	 */
	boolean flagForPowerOp(String expr, int pos){
		boolean result = false;
		if(pos == 0)
			return result;
		if(expr.charAt(pos - 1) == 'i')
			result = true;
		else if(expr.charAt(pos - 1) == '^' || isLetter(expr.charAt(pos - 1)))
			result = false;
		else
			result = true;
		return result;
	}
	
	boolean flagForRoot(String expr, int pos){
		boolean result = false;
		if(pos == 0)
			return result;
		// A root may follow a number only when that number is not itself under a √: "√4" at pos 2
		// scans back to index 0, finds √ and refuses, while "2.5" at pos 3 runs off the start to
		// -1 and allows.
		if(Character.isDigit(expr.charAt(pos - 1))){
			int index;
			for(index = pos - 1; index >= 0; index --){
				if(! Character.isDigit(expr.charAt(index)) && ! isDecimal(expr.charAt(index)))
					break;
			}
			if(index == -1)
				result = true;
			else if(! isSquareRoot(expr.charAt(index)))
				result = true;
		}
		else if(isRightParen(expr.charAt(pos - 1))){
			int balanceCount = 1;
			int index;
			// Scans left only up to the '(' matching the ')' before pos, so a √ inside the group
			// refuses: "(√4)" at pos 4 meets √ at index 1.
			for(index = pos - 2; balanceCount != 0 && index >= 0; index --){
				if(isRightParen(expr.charAt(index)))
					balanceCount ++;
				if(isLeftParen(expr.charAt(index)))
					balanceCount --;
				if(isSquareRoot(expr.charAt(index))){
					return result;
				}
			}
			result = true;
		}
		return result;
	}

	/**
	 * Returns the text unchanged when a digit or another i would directly follow an i, and puts
	 * '*' between ')' and a following digit, so "5" into "(2)" at 3 gives "(2)*5". insertVal must
	 * be non-empty and pos within 0 to the text length.
	 */
	String insertString(String baseString, String insertVal,int pos){
		String begin = "",end = "";
		char lastChar = '\0';
		char insertChar = insertVal.charAt(0);
		if(pos > 0){
			begin = baseString.substring(0, pos);
			lastChar = begin.charAt(begin.length() - 1);
		}
		
		if(lastChar == 'i' && (Character.isDigit(insertChar) || insertChar == 'i'))
			return baseString;
		
		if(pos <= baseString.length()){
			end = baseString.substring(pos, baseString.length());
		}	
		if(isRightParen(lastChar) && Character.isDigit(insertChar)){
			baseString = begin + '*' + insertVal + end;
		}
		else{
			baseString = begin + insertVal + end; 
		}
		return baseString;
	}
	
	/**
	 * Leaves the text unchanged when a letter precedes pos; otherwise inserts funName and '(' with
	 * a '*' first after a digit or ')', so "sin" into "2" at 1 gives "2*sin(".
	 */
	String insertAdvancedFunctions(String baseString, String funName,int pos){
		String begin = "",end = "";
		char lastChar = '\0';
		if(pos > 0){
			begin = baseString.substring(0, pos);
			lastChar = begin.charAt(begin.length() - 1);
		}
		if(!Character.isLetter(lastChar)){
			if(pos <= baseString.length()){
				end = baseString.substring(pos, baseString.length());
			}	
			if(isRightParen(lastChar) || Character.isDigit(lastChar)){
				leftParenCount ++;
				baseString = begin + '*' + funName + "(" + end;
			}
			else{
				leftParenCount ++;
				baseString = begin + funName + "(" + end; 
			}
		}
		return baseString;
	}
	
	/**
	 * Works like insertAdvancedFunctions but adds no '(' and leaves leftParenCount alone, so "i"
	 * into "3" at 1 gives "3*i".
	 */
	String insert_I(String baseString, String funName,int pos){
		String begin = "",end = "";
		char lastChar = '\0';
		if(pos > 0){
			begin = baseString.substring(0, pos);
			lastChar = begin.charAt(begin.length() - 1);
		}
		if(!Character.isLetter(lastChar)){
			if(pos <= baseString.length()){
				end = baseString.substring(pos, baseString.length());
			}	
			if(isRightParen(lastChar) || Character.isDigit(lastChar)){
				baseString = begin + '*' + funName + end;
			}
			else{
				baseString = begin + funName + end; 
			}
		}
		return baseString;
	}
	
	
	String getEqual(String expr)throws Exception{
		String result="";
		Complex c = null;
		// Parse or evaluation failures are printed and rethrown, so callers must handle a
		// malformed expression.
		try {
			c = getComplex(balanceParens(expr));
			result = formatComplex(c);
		} catch (Exception e) {
			
			e.printStackTrace();
			throw e;
		}
		return result;
	}
	
	/**
	 * A surplus of '(' appends that many ')', a surplus of ')' prepends '(': "(2+(3" becomes
	 * "(2+(3))" and "2)" becomes "(2)". Only the counts matter, so ")(" is returned as is.
	 */
	String balanceParens(String expr){
		int leftParentCount = 0;
		for(int index = 0; index < expr.length(); index ++){
			if(isLeftParen(expr.charAt(index)))
				leftParentCount ++;
			if(isRightParen(expr.charAt(index)))
				leftParentCount --;
		}
		while(leftParentCount > 0){
			expr = expr.concat(")");
			leftParentCount --;
		}
		while(leftParentCount < 0){
			expr = '(' + expr;
			leftParentCount ++;
		}
		return expr;
	}
	int getLeftParenCount(String expr){
		int leftParentCount = 0;
		for(int index = 0; index < expr.length(); index ++){
			if(isLeftParen(expr.charAt(index)))
				leftParentCount ++;
			if(isRightParen(expr.charAt(index)))
				leftParentCount --;
		}
		return leftParentCount;
	}
	 
/**
 * Overload with the arguments swapped that also allows a power after π or e, which the letter
 * check would otherwise refuse.
 */
boolean flagForPowerOp(int pos, String expr){
		
		boolean result = false;
		if(pos == 0)
			return result;
		if(expr.charAt(pos - 1) == 'i' || expr.charAt(pos - 1) == 'π' || expr.charAt(pos - 1) == 'e')
			result = true;
		else if(expr.charAt(pos - 1) == '^' || isLetter(expr.charAt(pos - 1)))
			result = false;
		else
			result = true;
		return result;
	}

Complex getComplex(String expr) throws Exception {
		try {
		Parser p = new Parser();
	       // i, ÷ and × become the parser's I, / and *.
	       String s = expr.replaceAll("i","I").replaceAll("÷", "/").replaceAll("×", "*");
	      
	        /* Replace e^(I*x) with cos(x) + I*sin(x)
	         * Regex for where e^ appears and calculate the next number after
	         * Regex : ([e][\^][I])([0-9]*\.?[0-9]*) e followed by ^ followed by I and then followed by any (0-9  . 0-9  )
	         * */
	        String toReplace_regex = "([e][\\^][I])([0-9]*\\.?[0-9]*)";
			Pattern eulerPattern = Pattern.compile(toReplace_regex);
			Matcher m = eulerPattern.matcher(s);
	        while(m.find()){
	        	double exponent = 1.0;
	        	if(!m.group(2).equals("")){
	        		exponent = Double.parseDouble(m.group(2));
	        	}
	        	
	        	String valToReplace = "(("+(Math.cos(exponent))+")+I(" + Math.sin(exponent)+"))";
	        	s = s.replaceFirst(toReplace_regex, valToReplace);
	        }	       
	        ASTNode node; 
	        // Parentheses are balanced again on the rewritten text before parsing.
	        node = p.parse(balanceParens(s));
	        ComplexEvaluator engine = new ComplexEvaluator();
	        Complex c = engine.evaluateNode(node);
	        Logger.print("Complex number "+formatComplex(c));
	     
		return c;
		
		} catch (Exception e) {
			
			e.printStackTrace();
			throw e;
		}
		
	}
/**
 * Writes a+bi with a unit coefficient shown as bare i: real 2 and imaginary -1 give "2-i", real 0
 * and imaginary 3 give "3i", both zero give "0". A '+' is added only before a positive imaginary
 * part.
 */
String formatComplex(Complex number){
	double real = number.getReal();
	double imaginary = number.getImaginary();
	FormatNumber fmt= new FormatNumber();
	String stringToRet = "";
	if(real != 0){
		stringToRet += (fmt.autoFormat(real));
		if(imaginary > 0){
			if(imaginary == 1.0)
				stringToRet += ("+i");
			else
				stringToRet += ("+"+fmt.autoFormat(imaginary)+"i");
		}
		else if(imaginary < 0){
			if(imaginary == -1)
				stringToRet += ("-i");
			else
				stringToRet += (fmt.autoFormat(imaginary)+"i");
		}
	}
	
	else if(imaginary != 0){
		if(imaginary == 1)
			stringToRet += ("i");
		else if(imaginary == -1)
			stringToRet += ("-i");
		else
			stringToRet += (fmt.autoFormat(imaginary)+"i");
	}
	else
		stringToRet = "0";
	return stringToRet;
}

/**
 * × or ÷ is refused at position 0 and allowed after i, at the end after a digit, '.' or ')', or
 * between a digit or '.' and a following digit, '(' or letter.
 */
boolean setFlagForMultDivide(int pos,String text){	
	boolean result = false;
	char nextChar = '\0' , lastChar = '\0';
	int position = pos - 1;
	if(pos == 0)
		return result;
	if(pos > 0) 
		lastChar = text.charAt(position);
	if(pos < text.length())
		nextChar = text.charAt(pos);
	if(lastChar == 'i')
		result = true;
	else if(pos == text.length() && (Character.isDigit(lastChar) || isDecimal(lastChar) || isRightParen(lastChar))){
		result = true;
	}
	else if(Character.isDigit(lastChar) || isDecimal(lastChar)){
		if(Character.isDigit(nextChar) || isLeftParen(nextChar) || isLetter(nextChar)){
			return true;
		}
	}
	return result;
}
/**
 * Extends the multiply rules: a sign is also allowed at position 0 before a digit or on empty
 * text, and after any '(', so "(" at 1 allows "(-".
 */
boolean setFlagForPlusMinus(int pos,String text){	
	boolean result = false;
	char nextChar = '\0' , lastChar = '\0';
	int position = pos - 1;	
	if(pos > 0) 
		lastChar = text.charAt(position);
	if(pos < text.length())
		nextChar = text.charAt(pos);
	if(lastChar == 'i'){
		return true;
	}
	else if(pos == 0 && ( Character.isDigit(nextChar) || nextChar == '\0')){
		return true;
	}
	else if(isLeftParen(lastChar) && Character.isDigit(nextChar)){
		return true;
	}
	else if(isLeftParen(lastChar)){
		return true;
	}
	else if(pos == text.length() && (Character.isDigit(lastChar) || isDecimal(lastChar) || isRightParen(lastChar))){
		return true;
	}
	else if(Character.isDigit(lastChar) || isDecimal(lastChar)){
		if(Character.isDigit(nextChar) || isLetter(nextChar) || isLeftParen(nextChar))
			return true;
		return false;
	}
	return result;
}
/**
 * A point is refused when the text ends in a letter, or when the digit run on either side of pos
 * reaches a '.'; each run ends at a non-digit or the text edge. "3.1" at 3 finds the '.' on the
 * left and refuses, while "3+1" at 3 stops at '+' and allows.
 */
boolean setDecimalFlag(int pos,String text){
	boolean result = false;
	boolean decFlagbefore = false;
	boolean decFlagAfter = false;
	char lastChar ,nextChar; 
	int position = pos;
	if(text.length() > 0){
		lastChar = text.charAt(text.length() - 1);
		if(Character.isLetter(lastChar)){
			return result;
		}
	}
	for(; position < text.length(); position ++){
		nextChar = text.charAt(position);
		if(! Character.isDigit(nextChar) && ! isDecimal(nextChar)){
			decFlagAfter = true;
			break;
		}
		else if(isDecimal(nextChar)){
			decFlagAfter = false;
			break;
		}
	}
	// Running off the end without meeting a '.' means no point follows.
	if(position == text.length())
		decFlagAfter = true;
	
	for(position = pos - 1; position >= 0; position --){
		lastChar = text.charAt(position);
		if(! Character.isDigit(lastChar) && ! isDecimal(lastChar)){
			decFlagbefore = true;
			break;
		}
		else if(isDecimal(lastChar)){
			decFlagbefore = false;
			break;
		}
		
	}
	// Running off the start without meeting a '.' means no point precedes.
	if(position == -1){
		decFlagbefore = true;
	}
	
	if(decFlagAfter && decFlagbefore)
		result = true;
	
	
	return result;
}

}
