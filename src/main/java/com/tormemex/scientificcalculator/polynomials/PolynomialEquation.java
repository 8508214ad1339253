package com.tormemex.scientificcalculator.polynomials;

import com.tormemex.scientificcalculator.exceptions.PolynomialException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.ejml.data.Complex64F;

public class PolynomialEquation {

	public static Complex64F[] getRoots(String equation) throws PolynomialException {
		PolynomialEquation polynomialEquation = new PolynomialEquation();
		double[] coeffs = polynomialEquation.getCoefficient(equation);
		return PolynomialRootFinder.findRoots(coeffs);
	}

	/**
	 * Same superscript formatting as the activity, used here for the text of exceptions.
	 */
	CharSequence formatEquation(String equation) {
		String regex = "([+|-]*)([\\d|.]*)(x)([\\d]*)";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(equation);
		if(m.find()) {
			if(equation.length() > m.end()){
				equation = m.group(1) + m.group(2) + m.group(3) + "<sup><small>" + m.group(4) +
						"</small></sup>" + formatEquation(equation.substring(m.end()));
			}else {
				equation = m.group(1) + m.group(2) + m.group(3) + "<sup><small>" + m.group(4) +
						"</small></sup>";
			}
		}
		return equation;
	}

	/**
	 * This function checks whether the power of x is a valid no. or not
	 * @param equation : The polynomial to be checked
	 * @return Returns true if the powers of x are valid. An exception is thrown otherwise,
	 * e.g. when a power is zero
	 * @throws PolynomialException
	 */
	public boolean isPolynomialCorrect(String equation) throws PolynomialException {
		boolean correct = true;
		String regex = "([+|-]*)([\\d|.]*)(x)([\\d]*)";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(equation);
		if(m.find()) {
			if(equation.length() > m.end()){
				if(m.group(4).equals("")) {
					correct = isPolynomialCorrect(equation.substring(m.end()));
				} else if(Double.parseDouble(m.group(4)) == 0) {
					throw new PolynomialException("Power of a variable can not be zero");
				} else {
					correct = isPolynomialCorrect(equation.substring(m.end()));
				}
			} else {
				if(m.group(4).equals("")) {
					correct = isPolynomialCorrect(equation.substring(m.end()));
				} else if(Double.parseDouble(m.group(4)) == 0) {
					throw new PolynomialException("Power of a variable can not be zero");
				}
			}
		} else if(equation.length() != 0){
			throw new PolynomialException("Power of a variable can not be zero");
		}
		return correct;
	}

	/**
	 * Fetches the coefficients of different degrees
	 * @param equation The polynomial equation
	 * @return Array having coefficients of different degrees
	 * @throws PolynomialException
	 */
	double[] getCoefficient(String equation) throws PolynomialException {
		int indexSize = getHighestDegree(equation);
		double[] coeffs = new double[indexSize + 1];
		double[] powerFlag = new double[indexSize + 1];
		String[] terms = equation.split("=");
		// The lookahead split keeps each sign with its own term: "2x2-3x" becomes "2x2" and "-3x".
		String regex = "(?=[-+])";
		final String[] powerTerms = terms[0].split(regex);
		for (String term : powerTerms) {
			if (!term.equals("")) {
				double coeffVal = getCoefficientOfTerm(term);
				if (coeffVal == 0.0) {
					throw new PolynomialException("Coefficient of a variable can not be zero");
				}
				int order = getOrder(term);
				// Each power may appear only once on the left, so "x2+3x2" is rejected and never
				// summed.
				if (powerFlag[order] != 0) {
					throw new PolynomialException(formatEquation("x" + order +
							" is added in more than one position"));
				}
				coeffs[order] = coeffVal;
				powerFlag[order] = 1;
			}
		}
		// The right-hand constant is moved to the left side so the equation equals zero
		coeffs[0] = -1 * Double.parseDouble(terms[1]);

		return coeffs;
	}

	/**
	 * Gets the highest degree of the equation.In this app the highest degree of x possible
	 * is 20
	 * @param equation The polynomial equation
	 * @return The highest order of term in polynomial equation
	 * @throws PolynomialException
	 */
	public static int getHighestDegree(String equation) throws PolynomialException {
		PolynomialEquation polynomialEquation = new PolynomialEquation();
		String regex = "[-|+|=]";
		// Splitting on signs and '=' drops the signs. Only the powers are read here, so this is
		// fine; '|' is also split on because it sits in the set.
		String[] terms = equation.split(regex);
		int degree= 0;
		for(String term : terms){
			if(degree < polynomialEquation.getOrder(term))
				degree = polynomialEquation.getOrder(term);
			// The limit is checked inside the loop, so the first term that raises the degree above
			// 20 throws.
			if(degree > 20) {
				throw new PolynomialException("Maximum power allowed for x is 20");
			}
		}
		return degree;
	}

	double getCoefficientOfTerm(String term)  {
		if (term.contains("x")) {
			String coeff ="";
			int pos = 0;
			// Copies everything up to the x, sign included, so "-x" gives "-" and "+x" gives "+".
			while (term.charAt(pos) != 'x') {
				coeff += term.charAt(pos);
				pos++;
			}
			if(coeff.equals("+") || coeff.equals("")){
				return 1;
			} else if (coeff.equals("-")) {
				return -1;
			} else {
				return Double.parseDouble(coeff);
			}

		}else {
			return Double.parseDouble(term);
		}
	}

	/**
	 * Gets the degree of x in term x
	 * @param term x, x3
	 * @return It will return 1 for x and 3 for x3
	 * @throws PolynomialException
	 */
	int getOrder(String term) throws PolynomialException {
		if(term.contains("x")) {
			int initPos = term.indexOf("x");
			String power = "";
			for(int i = initPos + 1; i < term.length(); i++){
				power += term.charAt(i);
			}
			if(power.equals("")) {
				return 1;
			} else if(power.length() > 4) {
				throw new PolynomialException("Maximum power allowed for x is 20");
			} else {
				return Integer.parseInt(power);
			}
		}else {
			return 0;
		}
	}
}
