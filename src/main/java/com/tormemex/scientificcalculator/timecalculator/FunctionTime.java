package com.tormemex.scientificcalculator.timecalculator;

import com.tormemex.scientificcalculator.helper.AddMenuActivity;

/**
 * Validation rules that decide which keys may extend the time expression.
 */
public class FunctionTime extends AddMenuActivity {

	/**
	 * It checks if ":" can be appended to the expression; it can only be
	 * appended if previous character is a digit
	 * 
	 * @param expr
	 *            the current expression
	 * @return true for colon and false
	 */
	boolean getFlagForColon(String expr) {
		boolean result = false;
		if (expr.length() != 0) {
			char lastChar = expr.charAt(expr.length() - 1);
			if (Character.isDigit(lastChar))
				result = true;
		}

		return result;
	}

	/**
	 * It checks if "+" or "-" can be appended to the expression; they can only
	 * be appended if previous character is a digit
	 * 
	 * @param expr
	 *            the current expression
	 * @return true for plus and minus sign and false
	 */
	boolean getFlagForPlusMinus(String expr) {
		boolean result = false;
		if (expr.length() != 0) {
			char lastChar = expr.charAt(expr.length() - 1);
			if (Character.isDigit(lastChar))
				result = true;
		}

		return result;
	}

	/**
	 * It helps to decide for various datas if <code>sec</code> can be added to the
	 * expression. It is only true if the current expression contains the sign '+'
	 * /'-', the expression does not already contain <code>sec</code>, the
	 * expresion is not empty and it ends with a digit
	 * 
	 * @param expr
	 *            the current expression
	 * @return true for sec to be added and false
	 */
	boolean getFlagForSecond(String expr) {
		boolean result = false;
		// A unit can only follow a digit and only once a '+' or '-' is present, so units describe
		// the second operand. For example, "12:30+5" can take "sec".
		if (expr.length() != 0 && !expr.contains("sec")) {
			if (expr.contains("+") || expr.contains("-")) {
				char lastChar = expr.charAt(expr.length() - 1);
				if (Character.isDigit(lastChar))
					result = true;
			}
		}

		return result;
	}

	/**
	 * It helps to decide for various datas if <code>min</code> can be added to the
	 * expression. i.e if true only then the equation would be :
	 * <code>time1 +/- time2 min</code>
	 * 
	 * @param expr
	 *            the current expression
	 * @return true for min to be added and false
	 */
	boolean getFlagForMinute(String expr) {
		boolean result = false;
		if (!expr.contains("min")) {
			// Each larger unit adds its own no-repeat check on top of the checks for the smaller
			// units. So year requires that none of year, month, day, hour, min or sec is present
			// yet, and only one unit can ever be appended.
			result = getFlagForSecond(expr);
		}
		return result;
	}

	/**
	 * It helps to decide for various datas if <code>hour</code> can be added to the
	 * expression. It is only true if the current expression is a valid expression
	 * 
	 * @param expr
	 *            the current expression
	 * @return true for hour to be added and false
	 */
	boolean getFlagForHour(String expr) {
		boolean result = false;
		if (!expr.contains("hour")) {
			result = getFlagForMinute(expr);
		}
		return result;
	}

	/**
	 * It helps to decide for various datas if <code>day</code> can be added to the
	 * expression. It is only true if the current expression is a valid expression
	 * 
	 * @param expr
	 *            the current expression
	 * @return true for day to be added and false
	 */
	boolean getFlagForDay(String expr) {
		boolean result = false;
		if (!expr.contains("day")) {
			result = getFlagForHour(expr);
		}
		return result;
	}

	/**
	 * It helps to decide for various datas if <code>month</code> can be added to
	 * the expression. It is only true if the current expression is a valid
	 * expression
	 * 
	 * @param expr
	 *            the current expression
	 * @return true for month to be added and false
	 */
	boolean getFlagForMonth(String expr) {
		boolean result = false;

		if (!expr.contains("month")) {
			result = getFlagForDay(expr);
		}
		return result;
	}

	/**
	 * It helps to decide for various datas if <code>year</code> can be added to the
	 * expression. It is only true if the current expression is a valid expression
	 * 
	 * @param expr
	 *            the current expression
	 * @return true for year to be added and false
	 */
	boolean getFlagForYear(String expr) {
		boolean result = false;
		if (!expr.contains("year")) {
			result = getFlagForMonth(expr);
		}
		return result;
	}

	
}
