package com.tormemex.scientificcalculator.calculus;

import com.tormemex.scientificcalculator.exceptions.NoYValueException;

import de.congrace.exp4j.Calculable;
import de.congrace.exp4j.ExpressionBuilder;
import de.congrace.exp4j.UnknownFunctionException;
import de.congrace.exp4j.UnparsableExpressionException;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds a root of an equation in x using the Newton Raphson method.
 */
public class SolvePolynomialEquation 
{
	/**
	 * Runs Newton Raphson from the fixed start x = 1 and returns a list holding the single root it
	 * settles on. Example for x^2-4: f(1) = -3 and f'(1) ≈ 2.001, so the next x ≈ 1 + 3/2.001 ≈
	 * 2.4993.
	 */
	static List<Double> solveByNewtonRaphson(String equation) throws NoYValueException
	{
		
		List<Double> solutions = new ArrayList<Double>();
		double x_i, x_n;
		/*--------------------------- Select initial value -----------------*/
		
		x_n = 1; //selecting  initial value
		int iterations = 0;
		
		/*------------------------------------------------------------------*/
		
		/* Perform Iterations */
		do
		{
			// Newton Raphson need not settle (no real root, or a cycle), so it gives up after 1000
			// steps.
			if (++iterations > 1000)
				throw new NoYValueException("No root found");
			x_i = x_n;
			// Newton step: the next estimate is x minus f(x)/f'(x), with the slope taken
			// numerically using a step of 0.001.
			x_n = x_i - getVal(equation, x_i)/getFirstOrderDerivative(equation, x_i, 0.001);
			/*------------------------------- Termination Criterion --------------------------------------*/
		}while(x_i - x_n > 0.001 || x_n - x_i > 0.001);
		
		/*--------------------------------------------------------------------------------------------------*/
		solutions.add(x_n);
		return solutions;
	}
	
	/**
	 * Forward difference (f(x+h) - f(x))/h with h = approxVal. For x^2 at x = 1 and h = 0.001 this
	 * gives 2.001, not 2.
	 */
	static double getFirstOrderDerivative(String expr, double xVal, double approxVal) /*----Method for calculation of First Order Derivative----*/
	{
			String exprForDiff;
			double valX, valXPlusH;
			Calculable calc = null;
			
			// These two replacements have to match the ones in getVal, so the slope and the value
			// come from the same parsed expression.
			exprForDiff = expr.replaceAll("√", "!"); // square roots are replaced with the custom root operator '!'
			exprForDiff = exprForDiff.replaceAll("÷", "/"); // All division operations are replaced with '/'
			
			try
			{
				calc = new ExpressionBuilder(exprForDiff)
												.withVariableNames("x")
												.withOperation(FunctionsDifferentiation.rootOperator)
												.withCustomFunctions(FunctionsDifferentiation.customFunctions)
												.build();
			} catch (UnknownFunctionException e)
			{
				e.printStackTrace();
			} catch (UnparsableExpressionException e) 
			{
				e.printStackTrace();
			}
			valX = calc.calculate(xVal);
			// Evaluated at x + h only, so the slope is one-sided and is sampled just to the right
			// of xVal.
			valXPlusH = calc.calculate(xVal + approxVal);
			
			return ((valXPlusH - valX)/approxVal); // returns first order derivative
		
	}
	
	/**
	 * Evaluates the equation at xVal after the same symbol replacement as the derivative.
	 */
	static double getVal(String expr, double xVal) throws NoYValueException
	{
		String exprForDiff;
		Calculable calc = null;
		
		exprForDiff = expr.replaceAll("√", "!"); // square roots are replaced with the custom root operator '!'
		exprForDiff = exprForDiff.replaceAll("÷", "/"); // All division operations are replaced with '/'
		
		try
		{
			calc = new ExpressionBuilder(exprForDiff)
											.withVariableNames("x")
											.withOperation(FunctionsDifferentiation.rootOperator)
											.withCustomFunctions(FunctionsDifferentiation.customFunctions)
											.build();
		} catch (UnknownFunctionException e)
		{
			e.printStackTrace();
		} catch (UnparsableExpressionException e) 
		{
			e.printStackTrace();
		}
		
		try
		{
			return calc.calculate(xVal);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			// Any evaluation failure is turned into NoYValueException, which ends the iteration in
			// solveByNewtonRaphson.
			throw new NoYValueException("No y Value");
		}
	
}


}
