package com.tormemex.scientificcalculator.polynomials;

import com.tormemex.scientificcalculator.exceptions.ConstantsBeforeEqualException;
import com.tormemex.scientificcalculator.exceptions.DecimalInPower;
import com.tormemex.scientificcalculator.exceptions.PolynomialException;

/**
 * Helper for building and checking polynomial input one keypress at a time, and for
 * differentiating a polynomial given as a coefficient array.
 */
public class PolynomialHelper {

	/**
	 * with parsing functions this method prepares equation to be parsed
	 * 
	 * @param baseString
	 *            current equation
	 * @param insertVal
	 *            value to be added to the current equation/expression
	 * @return a string of proper format
	 * @throws ConstantsBeforeEqualException
	 *             if constants are entered before an "=" sign is entered by the
	 *             user
	 */
	String insertString(String baseString, char insertVal)
			throws ConstantsBeforeEqualException {
		// value to return storing the updated equations
		String stringToReturn;

		if (baseString.length() == 0) {
			if (isOperator(insertVal)) {
				// the string should not start with an operator
				stringToReturn = baseString;
			} else {
				// insert values when baseString is empty
				stringToReturn = baseString + insertVal;
			}
		} else {
			// get the last char of expression to compare it with inputs from
			// user
			char lastChar = baseString.charAt(baseString.length() - 1);
			if (Character.isDigit(lastChar)) {
				if (isEqual(insertVal)) {
					// equation could get an equal sign if the last char is an
					// integer
					stringToReturn = baseString + insertVal;
				} else
					if (isOperator(insertVal)) {
						// an operator can be appended to expression only if the
						// last char of the expression is an integer
						stringToReturn = baseString + insertVal;
					} else {
						// an integer is always appended to the previous
						// expression
						stringToReturn = baseString + insertVal;
					}
			} else
				if (isOperator(lastChar)) {
					if (isOperator(insertVal)) {
						// if the last char is an operator and the next
						// insertion is also an operator, it is neglected
						stringToReturn = baseString;
					} else {
						// if the previous character is an operator and the
						// insertion is an integer or a variable it will be
						// appended
						stringToReturn = baseString + insertVal;
					}
				} else
					if (Character.isLetter(lastChar)) {
						// if the last char is a letter and it is hit again the
						// char will be replaced
						if (Character.isLetter(insertVal)) {
							// if the last catatcter is a variable and the
							// further text is also a variable(variable in
							// power), the variable can be replaced
							String s = delete(baseString);

							// the inputted variable
							stringToReturn = s + insertVal;
						} else {
							// integers and operators are appended to the
							// expression in any situation if the previous char
							// is variable
							stringToReturn = baseString + insertVal;
						}
					} else {
						// in any other case the expression is appended with the
						// inputed char/string
						stringToReturn = baseString + insertVal;
					}
		}
		return stringToReturn;
	}

	boolean isConstantsBeforeEqual(String s) {
		boolean result = false;

		// The class "[+|-]" splits on '+', '|' and '-'; the '|' is a literal here, not
		// alternation. A leading '-' yields an empty first term, which is skipped below.
		String[] terms = s.split("[+|-]");
		for (String string : terms) {
			// Any non-empty term without "x" counts as a constant, so "3x2+5" gives true and
			// "x2-x" gives false.
			if (!string.contains("x") && !string.equals("")) {
				result = true;
				break;
			}
		}

		return result;
	}

	boolean isOperator(char val) {
		return (val == '+' || val == '-' || val == '=');
	}

	boolean isDecimal(char val) {
		return (val == '.');
	}

	boolean isEqual(char val) {
		return (val == '=');
	}

	boolean setFlagForEqual(String baseString) {
		return !baseString.contains("=");
	}

	boolean setFlagForVar(String equation) {
		boolean result = false;
		if (equation.equals(""))
			result = true;
		else
			if (!equation.contains("=")) {
				// When there is no '=', a variable is allowed only if typing is not currently
				// inside a power.
				if (!isInPower(equation)) {
					result = true;
				}
			}
		return result;
	}

	boolean isProperEquation(String baseString) {
		boolean result = false;
		if (baseString.contains("=")) {
			// An equation counts as complete only when it has '=' and does not end in '=', '.',
			// '-' or '+'.
			if (!baseString.endsWith("=") && !baseString.endsWith(".")
					&& !baseString.endsWith("-") && !baseString.endsWith("+")) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * used to set the flag for decimal, which in turn helps to decide whether
	 * decimal could be appended or not
	 * 
	 * @param pos
	 *            the position of the additional operator
	 * @param baseString
	 *            updated expression
	 * @return flag for placing a decimal
	 * @throws DecimalInPower
	 *             if the decimal would be placed in a power
	 */
	boolean setDecimalFlag(int pos, String baseString) throws DecimalInPower {
		boolean result = false;
		// decimals are not allowed in a power
		String s = baseString;
		// The power check runs before any other test, so a decimal typed after an "x" always
		// throws, whatever pos is.
		if (isInPower(s)) {
			throw new DecimalInPower("decimal in Power");
		}
		boolean decFlagbefore = false;
		boolean decFlagAfter = false;

		if (!s.equals(".")) {
			// if decimal is entered at the beginning of expression adding also
			// be done
			if (pos == -1 || pos == 0) {
				result = true;
			} else {
				int i = pos;

				// This scans forward from pos through the digit run. A second '.' in the run
				// forbids the decimal, and any other character ends the run.
				for (i = pos; i < s.length(); i++) {
					char nextChar = s.charAt(i);
					if (Character.isDigit(nextChar) || isDecimal(nextChar)) {
						if (isDecimal(nextChar)) {
							// if more than one decimal is present in the
							// equation
							decFlagAfter = false;
							break;
						}
					} else {
						decFlagAfter = true;
						break;
					}
				}

				// reached the end without finding another decimal
				if (i == s.length()) {
					decFlagAfter = true;
				}

				// This scans backward the same way, so for "1.2+3" with pos 4 it reaches '+' and
				// allows the decimal, while for "1.2" it meets '.' and forbids it.
				for (i = pos - 1; i >= 0; i--) {
					char lastChar = s.charAt(i);

					if (Character.isDigit(lastChar) || isDecimal(lastChar)) {
						if (isDecimal(lastChar)) {
							decFlagbefore = false;
							break;
						}
					} else {
						decFlagbefore = true;
						break;
					}
				}

				// The backward scan ran past index 0 without finding a '.'.
				if (i == -1)
					decFlagbefore = true;

				if (decFlagAfter && decFlagbefore) {
					result = true;
				}
			}
		}

		return result;

	}

	/**
	 * Removes only the last character and returns "" unchanged when the input is empty.
	 */
	String delete(String baseString) {
		if (baseString.length() != 0) {
			baseString = baseString.substring(0, baseString.length() - 1);
		}
		return baseString;
	}

	/**
	 * Walks back from the end. Meeting 'x' before any '+', '-' or '=' means the trailing digits
	 * are the power of that x, so "3x2" gives true and "3x2+4" gives false.
	 */
	boolean isInPower(String equation) {
		boolean result = false;
		if (equation.contains("x")) {
			for (int i = equation.length() - 1; i >= 0; i--) {
				if (equation.charAt(i) == 'x') {
					result = true;
					break;
				} else
					if (equation.charAt(i) == '+' || equation.charAt(i) == '-'
							|| equation.charAt(i) == '=') {
						result = false;
						break;
					}
			}
		}
		return result;
	}

	/**
	 * differentiates a polynomial given by its coefficients, index i holding
	 * the coefficient of x to the power i
	 * 
	 * @param coefficientsOfPolynomial
	 *            coefficients of the polynomial
	 * @return coefficients of the differentiated polynomial
	 * @throws PolynomialException
	 *             if no coefficient is given
	 */
	double[] differentiate(double coefficientsOfPolynomial[])
			throws PolynomialException {
		int n = coefficientsOfPolynomial.length;
		double[] result;
		// A single coefficient is a constant, so its derivative is the one-element array {0}
		// rather than an empty array.
		if (n == 0) {
			throw new PolynomialException("No coefficient");
		} else
			if (n == 1) {
				result = new double[1];
				result[0] = 0;
			} else {
				result = new double[n - 1];
				// Each term i·c·x^(i-1) lands at index i-1, so {5,3,2} (2x²+3x+5) becomes {3,4}.
				for (int i = n - 1; i > 0; i--) {
					result[i - 1] = i * coefficientsOfPolynomial[i];
				}
			}

		return result;
	}

	/**
	 * @param coefficientsOfPolynomial
	 *            coefficients of the polynomial
	 * @return the differentiated polynomial as text
	 * @throws PolynomialException
	 *             if no coefficient is given
	 */
	String getDifferentiatedPolynomial(double coefficientsOfPolynomial[])
			throws PolynomialException {
		double[] coeffDifferentiatedPolynomial = differentiate(coefficientsOfPolynomial);
		int highestDegree = coeffDifferentiatedPolynomial.length - 1;
		String s = "";
		for (int i = highestDegree; i >= 0; i--) {
			String m = "";
			double d = coeffDifferentiatedPolynomial[i];
			// Only positive terms get an explicit '+'. A negative value already prints its own
			// '-'.
			if (d > 0)
				m += "+";
			// Zero terms are left out entirely. An all-zero result therefore gives "", not "0".
			if (d != 0) {
				// Whole-valued doubles are printed as ints, so 4.0 appears as "4".
				if (d % 1 == 0) {
					// if a double coefficient looks like a integer
					m += (int) d;
				} else {
					m += d;
				}
				if (i != 0) {

					// The power is written right after x with no caret, so {3,4} renders as
					// "4x1+3", with "x1" kept for degree 1.
					m += "x" + i;
				}

			}
			s += m;
		}
		// Drops the '+' that a positive leading term would otherwise start with.
		if (s.startsWith("+")) {
			s = s.substring(1);
		}
		return s;
	}

}
