package com.tormemex.scientificcalculator.calculus;

import com.tormemex.scientificcalculator.exceptions.DivideByZeroException;
import com.tormemex.scientificcalculator.exceptions.RealRootNotAvailableException;
import com.tormemex.scientificcalculator.helper.Logger;

import de.congrace.exp4j.Calculable;
import de.congrace.exp4j.CustomFunction;
import de.congrace.exp4j.CustomOperator;
import de.congrace.exp4j.ExpressionBuilder;
import de.congrace.exp4j.InvalidCustomFunctionException;
import de.congrace.exp4j.UnknownFunctionException;
import de.congrace.exp4j.UnparsableExpressionException;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Computes the definite integral of an expression in x between two limits
 * using Simpson's rule.
 */

public class DifferentiationHelper implements Callable<Double> {

	private double lower = 0;
	private double upper = 0;
	private String expr;

	public DifferentiationHelper(double lowerLimit, double upperLimit,
			String infixExpr) {
		expr = infixExpr;
		lower = lowerLimit;
		upper = upperLimit;
	}

	@Override
	public Double call() throws Exception {

		return integrateBySimpson(lower, upper, expr);

	}

	boolean isRightParen(char val) {
		if (val == ')') {
			return true;
		}
		return false;
	}

	boolean isLeftParen(char val) {
		if (val == '(') {
			return true;
		}
		return false;
	}

	/**
	 * Appends a ")" for each unmatched "(" and prepends a "(" for each unmatched ")", so "(x+1"
	 * becomes "(x+1)" and "x)" becomes "(x)".
	 */
	String balanceParens(String expr_mod) {
		int leftParentCount = 0;
		String expr = expr_mod;
		for (int index = 0; index < expr.length(); index++) {
			if (isLeftParen(expr.charAt(index))) {
				leftParentCount++;
			}
			if (isRightParen(expr.charAt(index))) {
				leftParentCount--;
			}

		}// leftParentCount is the number of left parentheses - number of right
			// parentheses

		for (; leftParentCount > 0; leftParentCount--) {
			expr = expr.concat(")");
		}
		for (; leftParentCount < 0; leftParentCount++) {
			expr = "(" + expr;
		}

		return expr;

	}

	public double getValForIntegration(String expr, double xVal)
			throws RealRootNotAvailableException, DivideByZeroException {

		Calculable calc = null;

		// "√" becomes the custom "!" operator and "÷" becomes "/", so the builder only sees
		// symbols it knows.
		String exprForDiff = balanceParens(expr).replaceAll("√", "!").replaceAll("÷","/");

		try {
			calc = new ExpressionBuilder(exprForDiff).withVariableNames("x")
					.withVariable("\u03c0", Math.PI)
					.withVariable("e", Math.E)
					// user-defined root operator
					.withOperation(retRootOperator())
					// custom functions
					.withCustomFunctions(retCustomFuns()).build();

		} catch (UnknownFunctionException e) {
			e.printStackTrace();
		} catch (UnparsableExpressionException e) {
			e.printStackTrace();
		}
		double val;
		try {
			// If building failed above, calc is still null here and this call throws a
			// NullPointerException.
			val = calc.calculate(xVal, Math.PI, Math.E);
		}
		
		catch (ArithmeticException e) {
			throw new DivideByZeroException(e.getLocalizedMessage());

		}
		 
		// nthroot marks a missing real root with Double.MAX_VALUE
		if(val == Double.MAX_VALUE)
		{
			throw new RealRootNotAvailableException();
		}
		return val;
	}

	public double integrateBySimpson(double lower, double upper, String expr)
			throws RealRootNotAvailableException, DivideByZeroException {
		double a = lower;
		double b = upper;
		double sNew, h, start, end;
		int n;

		// n must be even so that n intervals alternate 4 and 2 weights with both ends weighted 1;
		// 10000 gives 10001 samples.
		n = 10000;

		h = (b - a) / n;

		Logger.print("lower: " + lower + "  Upper: " + upper);
		// start and end squares
		start = getValForIntegration(expr, a);
		end = getValForIntegration(expr, b);

		// Simpson weights times h/3: ends weight 1, odd points 4, even interior points 2; h is
		// applied once at the end.
		sNew = (1.0 / 3) * (start + end);

		// terms with coeffecient 4
		for (int i = 1; i < n; i = i + 2) {
			sNew = sNew + (4.0 / 3) * getValForIntegration(expr, a + i * h);

		}
		// terms with coeffecient 2
		for (int i = 2; i < n; i = i + 2) {
			sNew = sNew + (2.0 / 3) * getValForIntegration(expr, a + i * h);

		}

		// Example: x from 0 to 1 gives h = 1/10000 and a result close to 0.5.
		sNew = sNew * h;

		return sNew;
	}

	CustomOperator retRootOperator() {
		// Binary operator of precedence 4; values[0] is the left operand (the root degree) and
		// values[1] the radicand.
		CustomOperator rootOperator = new CustomOperator("!", true,
				4, 2) {

			@Override
			protected double applyOperation(double[] values) {
				return nthroot(values[1], values[0]);
			}

		};
		return rootOperator;
	}

	/**
	 * 
	 * @param x
	 *            -> numeric value
	 * @param n
	 *            -> root value
	 * @return the n-th root of x, or Double.MAX_VALUE if there is no real root
	 */

	double nthroot(double x, double n) {
		// Java doesn't do negatives roots automatically
		boolean negate;
		double A = 0.0;

		// An odd root of a negative number is taken of its magnitude and negated afterwards; an
		// even root of a negative stays negative and fails the check below.
		negate = ((n % 2) == 1) && (x < 0);
		if (negate) {
			x = -x;
		}

		try {

			// Example: nthroot(-8, 3) takes pow(8, 1/3) = 2, checks 2^3 = 8, and returns -2.
			A = Math.pow(x, 1 / n);
			// verify the root by raising it back to the n-th power
			double check = Math.pow(A, n);
			// A root is accepted when its n-th power is within 1 (or a billionth of x, if larger)
			// of x and has the same sign; otherwise Double.MAX_VALUE marks "no real root".
			if (Math.abs(x - check) < Math.max(1, x * 1e-9) && ((x > 0) == (check > 0))) {
				if (negate) {
					A = -A;
				}
			} else {
				A = Double.MAX_VALUE;
			}
		} catch (Exception e) {
			e.printStackTrace();
			A =Double.MAX_VALUE;

		}

		return A;

	}

	ArrayList<CustomFunction> retCustomFuns() {
		ArrayList<CustomFunction> cusFuns = new ArrayList<CustomFunction>();

		CustomFunction funASinH = null, funACosH = null, funATanH = null;
		CustomFunction funLn = null, funLog = null;
		try {
			funASinH = new CustomFunction("asinh") {

				@Override
				public double applyFunction(double... val) {

					return asinh(val[0]);
				}

			};
		} catch (InvalidCustomFunctionException e) {
			e.printStackTrace();
		}

		try {
			funACosH = new CustomFunction("acosh") {

				@Override
				public double applyFunction(double... val) {

					return acosh(val[0]);
				}

			};
		} catch (InvalidCustomFunctionException e) {
			e.printStackTrace();
		}

		try {
			funATanH = new CustomFunction("atanh") {

				@Override
				public double applyFunction(double... val) {

					return atanh(val[0]);
				}

			};
		} catch (InvalidCustomFunctionException e) {
			e.printStackTrace();
		}

		try {
			funLn = new CustomFunction("ln") {

				@Override
				public double applyFunction(double... val) {

					return Math.log(val[0]);
				}

			};
		} catch (InvalidCustomFunctionException e) {
			e.printStackTrace();
		}

		try {
			funLog = new CustomFunction("log") {

				@Override
				public double applyFunction(double... val) {

					return Math.log10(val[0]);
				}

			};
		} catch (InvalidCustomFunctionException e) {
			e.printStackTrace();
		}

		// A function whose construction threw is added as null.
		cusFuns.add(funASinH);
		cusFuns.add(funACosH);
		cusFuns.add(funATanH);
		cusFuns.add(funLn);
		cusFuns.add(funLog);

		return cusFuns;
	}

	double asinh(double x) {
		return Math.log(Math.sqrt(x * x + 1) + x);
	}

	double acosh(double x) {
		// Real only for x >= 1; below that sqrt gives NaN.
		return Math.log(Math.sqrt(x * x - 1) + x);
	}

	double atanh(double x) {
		// Gives +-Infinity at x = +-1 and NaN for |x| > 1.
		return 0.5 * Math.log((x + 1) / (1 - x));
	}

}
