/*
 * Evaluates calculator expressions with exp4j and supplies the character checks that decide what
 * may be typed where in an expression string. Each evaluating method balances parentheses,
 * rewrites √ to the custom binary "!" root operator and ÷ to "/", then builds a Calculable with x,
 * π and e as variables. The results feed a forward first derivative, a central second derivative,
 * plain values of f(x), and constant expressions. The static rootOperator and customFunctions are
 * set only by buildRootOperator and buildCustomFunction, and several evaluators read them. The
 * integration variants build their own copies on each call. The editing helpers share the mutable
 * cursorPos and leftParenCount fields.
 */
package com.tormemex.scientificcalculator.calculus;

import android.util.Log;

import com.tormemex.scientificcalculator.exceptions.DivideByZeroException;
import com.tormemex.scientificcalculator.exceptions.RealRootNotAvailableException;
import com.tormemex.scientificcalculator.helper.AddMenuActivity;
import com.tormemex.scientificcalculator.helper.Logger;

import de.congrace.exp4j.Calculable;
import de.congrace.exp4j.CustomFunction;
import de.congrace.exp4j.CustomOperator;
import de.congrace.exp4j.ExpressionBuilder;
import de.congrace.exp4j.InvalidCustomFunctionException;
import de.congrace.exp4j.UnknownFunctionException;
import de.congrace.exp4j.UnparsableExpressionException;

import java.util.ArrayList;
import java.util.List;

public class FunctionsDifferentiation extends AddMenuActivity {
    /**
     * Counts extra characters the helpers add: balanceParens adds one per inserted paren, and
     * insertString adds one when it puts in an implicit '*'. delete rewrites it outright.
     */
    private int cursorPos;

    /**
     * Net count of '(' opened through insertAdvancedFunctions and adjusted by delete.
     * getRightParenFlag takes a parameter with the same name rather than reading this field.
     */
    int leftParenCount = 0;

    int angleMode = 0;
    int oldAngleMode = 0;


    /**
     * Forward difference (f(x+h) - f(x)) / h with h = approxVal. For "x^2" at x = 3 with h = 0.001
     * this gives (9.006001 - 9) / 0.001 = 6.001. Parse exceptions are only printed. A zero
     * approxVal divides by zero in double arithmetic.
     */
    double getFirstOrderDerivative(String expr, double xVal, double approxVal) {

        String exprForDiff;
        exprForDiff = balanceParens(expr);
        exprForDiff = exprForDiff.replaceAll("√", "!");
        exprForDiff = exprForDiff.replaceAll("÷", "/");

        // π and e are bound to Math.PI and Math.E.
        String[] varNames = {"x", "\u03c0", "e"};
        // Positions match varNames, so index 0 is x and is overwritten below for the x + h
        // evaluation.
        double[] varValues = {xVal, Math.PI, Math.E};

        Calculable calc = null;

        try {
            calc = new ExpressionBuilder(exprForDiff).withVariableNames(varNames).withOperation(rootOperator).withCustomFunctions(customFunctions)
                    .build();
        } catch (UnknownFunctionException e) {
            e.printStackTrace();
        } catch (UnparsableExpressionException e) {

            e.printStackTrace();
        }
        // The array is passed as the varargs list, so values bind in the order x, π, e.
        double valX = calc.calculate(varValues);

        try {
            // Builds the same expression again. Only varValues[0] differs between the two
            // evaluations.
            calc = new ExpressionBuilder(exprForDiff).withVariableNames(varNames).withOperation(rootOperator).withCustomFunctions(customFunctions)
                    .build();
        } catch (UnknownFunctionException e) {
            e.printStackTrace();
        } catch (UnparsableExpressionException e) {

            e.printStackTrace();
        }
        varValues[0] = xVal + approxVal;
        double valXPlusH = calc.calculate(varValues);
        Logger.print(valX + " Diff: " + valXPlusH + "   " + xVal + "  " + approxVal + " expr " + exprForDiff);
        return ((valXPlusH - valX) / approxVal);
    }

    /**
     * Central second difference (f(x+h) - 2f(x) + f(x-h)) / h². For "x^2" at x = 3 with h = 0.01:
     * (9.0601 - 18 + 8.9401) / 0.0001 = 2. Only the middle term goes through getVal, so only that
     * term can raise DivideByZeroException or RealRootNotAvailableException.
     */
    double getSecondOrderDerivative(String expr, double xVal, double approxVal) throws RealRootNotAvailableException, DivideByZeroException {

        String exprForDiff, balancedExpr;
        // balancedExpr keeps the √ and ÷ symbols because getVal applies its own balancing and
        // symbol rewriting.
        balancedExpr = exprForDiff = balanceParens(expr);
        exprForDiff = exprForDiff.replaceAll("√", "!");
        exprForDiff = exprForDiff.replaceAll("÷", "/");

        Calculable calc = null;
        try {
            calc = new ExpressionBuilder(exprForDiff).withVariableNames("x").withVariable("\u03c0", Math.PI).withVariable("e",
                    Math.E).withOperation(rootOperator).withCustomFunctions(customFunctions).build();
        } catch (UnknownFunctionException e) {
            e.printStackTrace();
        } catch (UnparsableExpressionException e) {

            e.printStackTrace();
        }
        double fx = getVal(balancedExpr, xVal);
        // The x ± h evaluations call calculate directly and skip the Double.MAX_VALUE root check
        // that getVal applies.
        double fxPlusH = calc.calculate(xVal + approxVal, Math.PI, Math.E);
        double fxMinusH = calc.calculate(xVal - approxVal, Math.PI, Math.E);
        return ((fxPlusH - (2.0 * fx) + fxMinusH) / Math.pow(approxVal, 2));
    }

    /**
     * Evaluates f at xVal. An ArithmeticException from exp4j is rethrown as DivideByZeroException.
     * A result exactly equal to Double.MAX_VALUE, the value nthroot returns when no real root
     * exists, becomes RealRootNotAvailableException. Only the final value is compared, so a
     * sentinel that has passed through further arithmetic is not detected.
     */
    public double getVal(String expr, double xVal) throws RealRootNotAvailableException, DivideByZeroException {

        String exprForDiff;
        exprForDiff = balanceParens(expr);
        exprForDiff = exprForDiff.replaceAll("√", "!");
        exprForDiff = exprForDiff.replaceAll("÷", "/");

        Calculable calc = null;
        try {
            calc = new ExpressionBuilder(exprForDiff).withVariableNames("x").withVariable("π", Math.PI).withVariable("e",
                    Math.E).withOperation(rootOperator).withCustomFunctions(customFunctions).build();
        } catch (UnknownFunctionException e) {
            e.printStackTrace();
        } catch (UnparsableExpressionException e) {

            e.printStackTrace();
        }
        double val = 0;
        try {
            val = calc.calculate(xVal, Math.PI, Math.E);
        } catch (ArithmeticException e) {
            throw new DivideByZeroException(e.getLocalizedMessage());
        }
        if (val == Double.MAX_VALUE) {
            throw new RealRootNotAvailableException();
        }

        return (val);
    }


    /**
     * Evaluates an expression with no x, binding only π and e. Unlike getVal it does not convert
     * an ArithmeticException.
     */
    public double getValOfExpr(String expr) throws RealRootNotAvailableException {


        String exprForDiff;
        exprForDiff = balanceParens(expr);
        exprForDiff = exprForDiff.replaceAll("√", "!");
        exprForDiff = exprForDiff.replaceAll("÷", "/");

        Calculable calc = null;
        try {
            calc = new ExpressionBuilder(exprForDiff).withVariable("\u03c0", Math.PI).withVariable("e", Math.E)
                    .withOperation(rootOperator).withCustomFunctions(customFunctions).build();
        } catch (UnknownFunctionException e) {
            e.printStackTrace();
        } catch (UnparsableExpressionException e) {

            e.printStackTrace();
        }
        double val = calc.calculate(Math.PI, Math.E);
        if (val == Double.MAX_VALUE) {
            throw new RealRootNotAvailableException();
        }

        return (val);
    }

    /**
     * Shared by every instance. It stays unset until buildRootOperator runs.
     */
    static CustomOperator rootOperator;

    void buildRootOperator() {
        // Arguments are the symbol, left associativity, precedence 4 and two operands. values[0]
        // is the left operand and serves as the root index, so "3√8" becomes "3!8" and evaluates
        // nthroot(8, 3) = 2.
        rootOperator = new CustomOperator("!", true, 4, 2) {
            @Override
            protected double applyOperation(double[] values) {
                return nthroot(values[1], values[0]);
            }
        };
    }

    /**
     * Real n-th root of x. It returns Double.MAX_VALUE when no real answer passes the check.
     * Example: nthroot(-8, 3) flips x to 8, gets r = 2, checks 2³ = 8 and returns -2. nthroot(-4,
     * 2) leaves x negative, so Math.pow gives NaN, the tolerance test fails and the result is the
     * sentinel.
     */
    double nthroot(double x, double n) {
        // x = number
        // n = root
        double r = 0.0;
        boolean negate = false;
        // In Java a negative odd n gives n % 2 == -1, so only positive odd n takes the sign-flip
        // path.
        if (n % 2 == 1 && x < 0)
            negate = true;

        if (negate) {
            // n is odd and x is negative
            x = -x; // flip the sign of x so we can get a valid root
        }

        // Floating division because n is a double. For n = 3 this yields 0.333….
        double oneOverN = 1 / n;

        try {
            r = Math.pow(x, oneOverN);

            double check = Math.pow(r, n);

            int TOLERANCE_FACTOR = 1; // you could increase this a bit to
                                      // improve the probability of getting a
                                      // answer for large roots or inputs
            boolean withinTolerance = Math.abs(x - check) < Math.max(TOLERANCE_FACTOR, x * 1e-9);
            // For x = 0 both sides are false and equal, so nthroot(0, n) returns 0.
            boolean bothPositiveOrBothNegative = (x > 0) == (check > 0);
            if (withinTolerance && bothPositiveOrBothNegative) {
                if (negate) {
                    r = -r;
                }
            } else {
                // the answer was too far off to be considered a valid answer.
                r = Double.MAX_VALUE;
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception also yields the no-real-root sentinel that getVal checks for.
            return Double.MAX_VALUE;

        }
        return r;
    }

    /**
     * Each buildCustomFunction call appends five more entries, so calling it twice leaves
     * duplicates in the list.
     */
    static List<CustomFunction> customFunctions = new ArrayList<CustomFunction>();

    /**
     * Registers five one-argument functions: asinh, acosh and atanh delegate to the methods below,
     * ln is the natural log and log is base 10. A constructor that throws leaves its variable
     * null, and that null is still added to the list.
     */
    void buildCustomFunction() {
        CustomFunction funASinH = null, funACosH = null, funATanH = null, funLn = null, funLog = null;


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
        customFunctions.add(funASinH);
        customFunctions.add(funACosH);
        customFunctions.add(funATanH);
        customFunctions.add(funLn);
        customFunctions.add(funLog);

    }


    /**
     * Same steps as getVal, but it takes a fresh root operator and function list from
     * retRootOperator and retCustomFuns, so it does not depend on the static fields having been
     * built.
     */
    public double getValForIntegration(String expr, double xVal) throws RealRootNotAvailableException, DivideByZeroException {


        String exprForDiff;
        exprForDiff = balanceParens(expr);
        exprForDiff = exprForDiff.replaceAll("√", "!");
        exprForDiff = exprForDiff.replaceAll("÷", "/");

        Calculable calc = null;
        try {
            calc = new ExpressionBuilder(exprForDiff).withVariableNames("x").withVariable("π", Math.PI).withVariable("e",
                    Math.E).withOperation(retRootOperator()).withCustomFunctions(retCustomFuns()).build();
        } catch (UnknownFunctionException e) {
            e.printStackTrace();
        } catch (UnparsableExpressionException e) {

            e.printStackTrace();
        }
        double val = 0;
        try {
            val = calc.calculate(xVal, Math.PI, Math.E);
        } catch (ArithmeticException e) {
            throw new DivideByZeroException(e.getLocalizedMessage());
        }
        if (val == Double.MAX_VALUE) {
            throw new RealRootNotAvailableException();
        }

        return (val);
    }

    /**
     * Constant-expression counterpart of getValForIntegration. It binds only π and e and uses
     * per-call operator and function objects.
     */
    public double getValOfExprForIntegration(String expr) throws RealRootNotAvailableException {


        String exprForDiff;
        exprForDiff = balanceParens(expr);
        exprForDiff = exprForDiff.replaceAll("√", "!");
        exprForDiff = exprForDiff.replaceAll("÷", "/");

        Calculable calc = null;
        try {
            calc = new ExpressionBuilder(exprForDiff).withVariable("\u03c0", Math.PI).withVariable("e", Math.E)
                    .withOperation(retRootOperator()).withCustomFunctions(retCustomFuns()).build();
        } catch (UnknownFunctionException e) {
            e.printStackTrace();
        } catch (UnparsableExpressionException e) {

            e.printStackTrace();
        }
        double val = calc.calculate(Math.PI, Math.E);
        if (val == Double.MAX_VALUE) {
            throw new RealRootNotAvailableException();
        }

        return (val);
    }

    /**
     * Builds a new "!" root operator with the same settings as buildRootOperator. The local
     * variable shadows the static field and leaves it untouched.
     */
    CustomOperator retRootOperator() {
        CustomOperator rootOperator = new CustomOperator("!", true, 4, 2) {
            @Override
            protected double applyOperation(double[] values) {
                return nthroot(values[1], values[0]);
            }
        };
        return (rootOperator);
    }

    /**
     * Returns a new list of the same five functions on every call, so callers never share or grow
     * a common list.
     */
    ArrayList<CustomFunction> retCustomFuns() {
        ArrayList<CustomFunction> cusFuns = new ArrayList<CustomFunction>();
        CustomFunction funASinH = null, funACosH = null, funATanH = null, funLn = null, funLog = null;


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
        cusFuns.add(funASinH);
        cusFuns.add(funACosH);
        cusFuns.add(funATanH);
        cusFuns.add(funLn);
        cusFuns.add(funLog);
        return (cusFuns);
    }

    boolean isPlus(char val) {
        if (val == '+')
            return (true);
        return (false);
    }

    boolean isPermutationOperator(char val) {
        if (val == 'P')
            return (true);
        return (false);
    }

    boolean isCombinationOperator(char val) {
        if (val == 'C')
            return (true);
        return (false);
    }

    boolean isMinus(char val) {
        if (val == '-')
            return (true);
        return (false);
    }

    boolean isMult(char val) {
        if (val == '*')
            return (true);
        return (false);
    }

    boolean isDivide(char val) {
        // Tests the display symbol ÷ rather than "/", because these checks run on the text before
        // evaluation rewrites it.
        if (val == '÷')
            return (true);
        return (false);
    }

    boolean isRightParen(char val) {
        if (val == ')')
            return (true);
        return (false);
    }

    boolean isLeftParen(char val) {
        if (val == '(')
            return (true);
        return (false);
    }



    /**
     * 'P' and 'C' are excluded because they are the permutation and combination operators. Any
     * other Unicode letter, including π, counts.
     */
    boolean isLetter(char val) {
        if (val == 'P')
            return (false);
        if (val == 'C')
            return (false);
        if (Character.isLetter(val))
            return (true);
        return (false);
    }

    boolean isDecimal(char pointerChar) {
        if (pointerChar == '.') {
            return (true);
        }
        return (false);
    }

    boolean isFactorial(char pointerChar) {
        if (pointerChar == '!') {
            return (true);
        }
        return (false);
    }

    /**
     * Builds "0" plus everything from the first '.' onward, then parses it as the fractional part.
     * "3.25" gives "0.25" and returns false. "3" gives "0" and "3.0" gives "0.0", and both return
     * true. A negative sign never reaches the fraction.
     */
    boolean isInteger(String number) {
        String digitsAfterDec = "0";
        int index = 0;
        for (index = 0; index < number.length(); index++) {
            if (isDecimal(number.charAt(index))) {
                break;
            }
        }
        for (; index < number.length(); index++) {

            digitsAfterDec += number.charAt(index);
        }
        if (!isTendsToZero(Double.parseDouble(digitsAfterDec))) {
            return (false);
        }
        return (true);
    }

    /**
     * One-sided test: any value below 1e-9, including negatives, counts as zero.
     */
    boolean isTendsToZero(Double number) {
        if (number < 0.000000001)
            return (true);
        return (false);
    }

    boolean isSquareRoot(char pointerChar) {
        if (pointerChar == '\u221A') {
            return (true);
        }
        return (false);
    }

    /**
     * Net count of '(' minus ')'. For a positive count it appends that many ')', and for a
     * negative count it prepends that many '('. Each added paren bumps cursorPos. "(2+(3" becomes
     * "(2+(3))", and "2)" becomes "(2)". ")(" nets to zero and comes back unchanged.
     */
    String balanceParens(String expr) {
        int leftParentCount = 0;
        int index = 0;
        for (index = 0; index < expr.length(); index++) {
            if (isLeftParen(expr.charAt(index)))
                leftParentCount++;
            if (isRightParen(expr.charAt(index)))
                leftParentCount--;
        }
        while (leftParentCount > 0) {
            expr = expr.concat(")");
            leftParentCount--;
            cursorPos++;
        }
        while (leftParentCount < 0) {

            expr = '(' + expr;
            leftParentCount++;
            cursorPos++;
        }
        return (expr);
    }

    /**
     * True when the string holds at most one '.', counting across the whole string rather than per
     * number.
     */
    boolean isFitDecimalWise(String expr) {
        if (getNoOfDecimals(expr) <= 1)
            return (true);
        else
            return (false);
    }

    int getNoOfDecimals(String expr) {
        int dec = 0;
        for (int index = 0; index < expr.length(); index++) {
            if (expr.charAt(index) == '.')
                dec++;

        }
        return (dec);
    }

    /**
     * Returns either a number as text or a message string. Callers must tell the two apart. A
     * negative integer gives the message. A non-integer uses Γ(n)·n = Γ(n+1), so "3.5" gives about
     * 11.63. An integer multiplies 1..n, so "5" gives "120.0".
     */
    String getFactorial(String operand) {
        String result = "";
        double number = Double.parseDouble(operand);
        if (number < 0 && isInteger(operand)) {
            result = "operand value of factorial is decimal";
        } else if (!isInteger(operand)) {
            result = Double.toString(gamma(number) * number);
        } else if (isInteger(operand)) {
            double total = 1;
            for (int index = 1; index <= number; index++) {
                total *= index;
            }
            result = Double.toString(total);
        } else {
            result = "operand value of factorial is decimal";
        }
        return (result);
    }

    /**
     * Multiplies 1 up to the largest integer not above operand. 3.5 gives 6, and zero or a
     * negative value gives 1.
     */
    double getFactorial(double operand) {
        double total = 1;
        for (long index = 1; index <= operand; index++) {
            total *= index;
        }
        return (total);
    }

    /**
     * Lanczos-style series for ln Γ(val) with six correction terms. It is meant for positive val.
     * At val = 0 the first term divides by zero.
     */
    static double logGamma(double val) {
        double splval = 0.0;
        splval = (val - 0.5) * Math.log(val + 4.5) - (val + 4.5);

        double ser = 1.0;
        ser += 76.18009173 / (val + 0);
        ser -= 86.50532033 / (val + 1);
        ser += 24.01409822 / (val + 2);
        ser -= 1.231739516 / (val + 3);
        ser += 0.00120858003 / (val + 4);
        ser -= 0.00000536382 / (val + 5);
        return (splval + Math.log(ser * Math.sqrt(2 * Math.PI)));
    }

    /**
     * Exponentiates the log form, so gamma(5) is about 24.
     */
    static double gamma(double val) {
        return (Math.exp(logGamma(val)));
    }

    double asinh(double val) {
        return (Math.log(Math.sqrt((val * val) + 1.0) + val));
    }

    /**
     * Defined for val ≥ 1. Below that the square root is NaN.
     */
    double acosh(double val) {
        return (Math.log(Math.sqrt((val * val) - 1.0) + val));
    }

    /**
     * Defined for |val| < 1. At val = 1 the double division gives infinity rather than throwing.
     */
    double atanh(double val) {
        return ((0.5) * Math.log((1.0 + val) / (1.0 - val)));
    }

    /**
     * Inserts funName followed by "(" at pos and counts the opened paren. After a digit or ')' it
     * adds an implicit '*': "2" with "sin" at pos 1 becomes "2*sin(". Directly after a letter the
     * string comes back unchanged. At pos 0 the previous character is '\0', which is neither a
     * letter nor a digit.
     */
    String insertAdvancedFunctions(String baseString, String funName, int pos) {
        String begin = "";
        String end = "";
        char lastChar = '\0';
        if (pos > 0) {
            begin = baseString.substring(0, pos);
            lastChar = begin.charAt(begin.length() - 1);
        }
        if (!Character.isLetter(lastChar)) {
            if (pos <= baseString.length()) {
                end = baseString.substring(pos, baseString.length());
            }
            if (isRightParen(lastChar) || Character.isDigit(lastChar)) {
                leftParenCount++;
                baseString = begin + '*' + funName + "(" + end;
            } else {
                leftParenCount++;
                baseString = begin + funName + "(" + end;
            }
        }
        return (baseString);
    }

    /**
     * '.' and '!' are not operators here. √, '^', P and C are.
     */
    boolean isOperator(char op) {
        if (isMult(op) || isDivide(op) || isMinus(op) || isPlus(op) || isPowerOperator(op) || isSquareRoot(op) || isPermutationOperator(op)
                || isCombinationOperator(op))
            return (true);
        return (false);
    }

    boolean isPowerOperator(char op) {
        if (op == '^')
            return (true);
        return (false);
    }

    /**
     * Decides whether '^' may go at pos. It is allowed after x, π, e, ')' or a digit, and refused
     * at the start or after '^', any other letter, an operator or '('. Example: "2" at pos 1 is
     * true, and "2+" at pos 2 is false.
     */
    boolean flagForPowerOp(int pos, String expr) {
        boolean result = false;
        if (pos == 0)
            return (result);

        else if (expr.charAt(pos - 1) == 'x' || expr.charAt(pos - 1) == 'π' || expr.charAt(pos - 1) == 'e' || expr.charAt(pos - 1) == ')')
            result = true;
        else if (expr.charAt(pos - 1) == '^' || isLetter(expr.charAt(pos - 1)) || isOperator(expr.charAt(pos - 1))
                || isLeftParen(expr.charAt(pos - 1))) {
            return (result);
        } else {
            result = true;
        }
        return (result);
    }

    /**
     * A variable may start the expression or follow an operator or '('.
     */
    boolean setFlagForVariable(int pos, String expr) {
        if (pos == 0 || isOperator(expr.charAt(pos - 1)) || isLeftParen(expr.charAt(pos - 1))) {
            return (true);
        }
        return (false);
    }

    /**
     * Decides whether '*' or '÷' may go at pos. It is allowed after x, π or e. At the end it is
     * allowed after a digit, '.' or ')'. In the middle it is allowed only between a digit or '.'
     * and a following digit, '(' or letter. "2+3" at pos 3 is true, and pos 0 is always false.
     */
    boolean setFlagForMultDivide(int pos, String text) {
        boolean result = false;
        char nextChar = '\0';
        char lastChar = '\0';
        if (pos == 0) {
            return (result);
        }
        if (pos > 0) {
            lastChar = text.charAt(pos - 1);
        }
        if (pos < text.length()) {
            nextChar = text.charAt(pos);
        }
        if (lastChar == 'x' || lastChar == 'π' || lastChar == 'e') {
            result = true;
        } else if (pos == text.length() && (Character.isDigit(lastChar) || isDecimal(lastChar) || isRightParen(lastChar))) {
            result = true;
        } else if ((Character.isDigit(lastChar) || isDecimal(lastChar)) && (Character.isDigit(nextChar) || isLeftParen(nextChar) || isLetter(nextChar))) {
            result = true;
        }
        return (result);
    }

    /**
     * Same rules as setFlagForMultDivide, plus a sign is allowed at position 0 before a digit or
     * on empty text, and directly after '(' so it can start a signed number.
     */
    boolean setFlagForPlusMinus(int pos, String text) {
        boolean result = true;
        char nextChar = '\0';
        char lastChar = '\0';
        if (pos > 0) {
            lastChar = text.charAt(pos - 1);
        }
        if (pos < text.length()) {
            nextChar = text.charAt(pos);
        }
        if (lastChar == 'x' || lastChar == 'π' || lastChar == 'e') {
            return (result);
        } else if ((pos == 0)
                && (Character.isDigit(nextChar) || nextChar == '\0')) {
            return (result);
        } else if ((isLeftParen(lastChar) && Character.isDigit(nextChar))) {
            return (result);
        } else if ((isLeftParen(lastChar))) {
            return (result);
        } else if (pos == text.length()
                && (Character.isDigit(lastChar)
                        || isDecimal(lastChar)
                        || isRightParen(lastChar))) {
            return (result);
        } else if ((Character.isDigit(lastChar) || isDecimal(lastChar)) && (Character.isDigit(nextChar) || isLeftParen(nextChar) || isLetter(nextChar))) {
            return (result);
        }
        return (false);
    }

    /**
     * Pads with a leading zero where a decimal point would otherwise start a number. "" gives "0",
     * "2+" gives "2+0", and "2" is returned unchanged.
     */
    String returnExprForDecimal(String expr) {
        if (expr.equals("")) {
            expr = "0";
        } else {
            char lastChar = expr.charAt(expr.length() - 1);
            if (isOperator(lastChar) || lastChar == '(') {
                expr += "0";
            }
        }
        return (expr);
    }

    /**
     * A '.' may go at pos only if the run of digits around pos has none yet. The forward scan
     * refuses on reaching a '.' and accepts on any other non-digit or the end of text. The
     * backward scan refuses on a letter or '.' and accepts on any other character or the start of
     * text. "12+3" at pos 2 is true, and "12.5" at pos 2 is false.
     */
    boolean setDecimalFlag(int pos, String text) {
        boolean decFlagbefore = false;
        boolean decFlagAfter = false;
        int position;
        char lastChar;
        char nextChar;
        for (position = pos; position < text.length(); position++) {
            nextChar = text.charAt(position);
            if (Character.isDigit(nextChar) || isDecimal(nextChar)) {
                if (isDecimal(nextChar)) {
                    decFlagAfter = false;
                    break;
                } else
                    continue;
            } else {
                decFlagAfter = true;
                break;
            }
        }
        // The loop ran off the end through digits only, so nothing to the right blocks the point.
        if (position == text.length()) {
            decFlagAfter = true;
        }
        position = pos - 1;
        while (position >= 0) {
            lastChar = text.charAt(position);
            if (Character.isLetter(lastChar)) {
                decFlagbefore = false;
                break;
            }
            if (Character.isDigit(lastChar) || isDecimal(lastChar)) {
                if (isDecimal(lastChar)) {
                    decFlagbefore = false;
                    break;
                }
                position--;
                continue;

            } else {
                decFlagbefore = true;
                break;
            }
        }
        if (position == -1) {
            decFlagbefore = true;
        }
        return (decFlagbefore && decFlagAfter);
    }

    /**
     * Decides whether √ may go at pos. Since √ becomes a binary operator, it needs a preceding
     * number or parenthesised group as the root index. A number that itself directly follows √ is
     * already a radicand, so "3√8" at pos 3 is false. Any other preceding character gives false.
     */
    boolean flagForRoot(String expr, int pos) {
        boolean result = false;
        if (pos == 0)
            return (result);
        int index;
        if (Character.isDigit(expr.charAt(pos - 1))) {
            for (index = pos - 1; index >= 0; index--) {
                if (!Character.isDigit(expr.charAt(index)) && !isDecimal(expr.charAt(index)))
                    break;
            }
            if (index == -1)
                result = true;
            else if (isSquareRoot(expr.charAt(index)))
                result = false;
            else
                result = true;
        } else if (isRightParen(expr.charAt(pos - 1))) {
            // Tracks unmatched ')' while walking left. Any √ seen before the group's '(' is
            // reached refuses the root.
            int rightParen = 1;
            // scan backwards from the character before the closing paren
            for (index = pos - 2; index >= 0 && rightParen != 0; index--) {

                if (isRightParen(expr.charAt(index)))
                    rightParen++;
                if (isLeftParen(expr.charAt(index)))
                    rightParen--;
                if (isSquareRoot(expr.charAt(index)))
                    return (result);

            }
            result = true;

        }
        return (result);
    }

    /**
     * ')' is allowed only while some '(' is still open and the text does not end in an operator or
     * '('. Empty text gives false.
     */
    boolean getRightParenFlag(int leftParenCount, String expr) {
        boolean result = false;
        if (expr.length() > 0) {
            char lastChar = expr.charAt(expr.length() - 1);
            if (isOperator(lastChar)) {
                return (result);
            } else {

                if ((leftParenCount > 0) && lastChar != '(') {
                    result = true;
                }
            }
        }
        return (result);
    }

    /**
     * Rejects empty text or text ending in "(", then tries to build the expression and evaluate it
     * at x = 0. A parse failure leaves calc null, so calculate throws and the general handler
     * returns false. An ArithmeticException still counts as proper.
     */
    boolean isProperExpr(String expr) {
        boolean result = true;

        String exprForDiff = null;

        exprForDiff = balanceParens(expr);

        exprForDiff = exprForDiff.replaceAll("√", "!");
        exprForDiff = exprForDiff.replaceAll("÷", "/");
        if (exprForDiff.length() == 0 || exprForDiff.endsWith("("))
            return (false);

        Calculable calc = null;
        try {
            calc = new ExpressionBuilder(exprForDiff).withVariableNames("x").withVariable("π", Math.PI).withVariable("e",
                    Math.E).withOperation(rootOperator).withCustomFunctions(customFunctions).build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            calc.calculate(0, Math.PI, Math.E);
        } catch (ArithmeticException e) {

            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();

            result = false;
        }
        return (result);
    }



    /**
     * Text must be non-empty, since the digit check calls charAt(-1) on an empty string. The text
     * is complete when it ends in ')', a digit, e, π or x.
     */
    boolean isCompleteExpr(String expr) {
        if (expr.endsWith(")")) {
            return (true);
        } else if (Character.isDigit(expr.charAt(expr.length() - 1))) {
            return (true);
        } else if (expr.endsWith("e") || expr.endsWith("π") || expr.endsWith("x")) {
            return (true);
        }
        return (false);
    }

    /**
     * Splices insertVal in at pos and adds an implicit '*' when a digit follows x, e, π or ')'.
     * For example, "(2)" with "3" at pos 3 becomes "(2)*3". insertVal must be non-empty because
     * its first character is read.
     */
    String insertString(String baseString, String insertVal, int pos) {
        String begin = "";
        String end = "";
        char lastChar = '\0';
        char insertChar = insertVal.charAt(0);
        if (pos > 0) {
            begin = baseString.substring(0, pos);
            lastChar = begin.charAt(begin.length() - 1);
        }
        if (pos <= baseString.length()) {
            end = baseString.substring(pos, baseString.length());
        }
        if (lastChar == 'x' || lastChar == 'e' || lastChar == 'π') {
            if (Character.isDigit(insertChar))
                baseString = begin + '*' + insertVal + end;
            else
                baseString = begin + insertVal + end;
        } else {
            if (isRightParen(lastChar)) {
                if (Character.isDigit(insertChar)) {
                    cursorPos++;
                    baseString = begin + '*' + insertVal + end;
                } else {
                    baseString = begin + insertVal + end;
                }
            } else {

                baseString = begin + insertVal + end;
            }
        }
        return (baseString);
    }

    /**
     * Produces HTML in which the operand just before each √, the root index, is wrapped in
     * <sup><small>…</small></sup>. The text after it is handled by recursion. "3√8" becomes
     * "<sup><small>3</small></sup>√8". The remainder passed on starts with √, which is why a √ at
     * index 0 is skipped.
     */
    public CharSequence formatExpr(String tempExpr) {
        int index;
        int tempIndex;
        for (index = 0; index < tempExpr.length(); index++) {
            if (isSquareRoot(tempExpr.charAt(index)) && index != 0) {
                break;
            }
        }

        if (index != tempExpr.length() && !tempExpr.equals("")) {
            String end = tempExpr.substring(index);
            tempIndex = index - 1;
            int midStartIndex = tempIndex;
            // For a parenthesised index, walk left to the matching '(' so the whole group is
            // raised. In "1+(2)√8" the index is "(2)".
            if (tempExpr.charAt(midStartIndex) == ')') {
                int rightParenInExpr = 1;
                midStartIndex--;
                while (rightParenInExpr != 0 && midStartIndex > 0) {
                    if (tempExpr.charAt(midStartIndex) == '(') {
                        rightParenInExpr--;
                    } else if (tempExpr.charAt(midStartIndex) == ')') {
                        rightParenInExpr++;
                    }
                    Logger.print("midStartIndex" + tempExpr.charAt(midStartIndex));
                    midStartIndex--;
                }
                if (midStartIndex != 0) {
                    midStartIndex++;
                }
            } else {
                // Otherwise walk left over the number or name until an operator or paren, then
                // step back onto the operand's first character.
                while (midStartIndex >= 0 && !isOperator(tempExpr.charAt(midStartIndex)) && !isRightParen(tempExpr.charAt(midStartIndex))
                        && !isLeftParen(tempExpr.charAt(midStartIndex))) {
                    Logger.print(tempExpr.charAt(midStartIndex) + "mid char");
                    midStartIndex--;
                }
                if (midStartIndex >= 0) {
                    if (isRightParen(tempExpr.charAt(midStartIndex)) || isLeftParen(tempExpr.charAt(midStartIndex)) || isOperator(tempExpr.charAt(midStartIndex))) {
                        midStartIndex++;
                    }
                } else {
                    midStartIndex++;
                }
            }
            if (midStartIndex > 0) {
                // Pulls in a function name written before the operand, so "sin(2)√8" raises
                // "sin(2)".
                while (midStartIndex > 0 && isLetter(tempExpr.charAt(midStartIndex - 1))) {
                    midStartIndex--;
                }
            }

            // A leading sign at the very start joins the index, so "-2√8" raises "-2".
            if (midStartIndex == 1 && (isPlus(tempExpr.charAt(midStartIndex - 1)) || isMinus(tempExpr.charAt(midStartIndex - 1)))) {
                midStartIndex--;
            }
            // A sign right after '(' joins as well, so "(-2√8" raises "-2".
            if (midStartIndex >= 2 && (isPlus(tempExpr.charAt(midStartIndex - 1)) || isMinus(tempExpr.charAt(midStartIndex - 1))) && isLeftParen(tempExpr.charAt(midStartIndex - 2))) {
                midStartIndex--;
            }
            String mid = "";
            if (midStartIndex <= tempIndex) {

                mid = tempExpr.substring(midStartIndex, tempIndex + 1);

            }
            String begin = "";
            if (midStartIndex > 0) {
                begin = tempExpr.substring(0, midStartIndex);
            }
            tempExpr = begin + "<sup><small>" + mid + "</small></sup>" + formatExpr(end);
        }

        return (tempExpr);
    }

    /**
     * Removes the character before pos. It reads characters from text but cuts baseString, so the
     * two must line up up to pos. A run of letters goes as one unit. Deleting ')' reopens a paren,
     * and deleting '(' closes one along with any function name before it: "2+sin(" at pos 6
     * becomes "2+". At pos 0 nothing is removed.
     */
    String delete(String baseString, int pos, String text) {
        String begin = "";
        char lastChar = '\0';
        Log.d("Pos", pos + "");
        if (pos > 0) {
            begin = baseString.substring(0, pos - 1);
            lastChar = text.charAt(pos - 1);
        }
        if (isLetter(lastChar)) {
            int index = 1;
            // Walks left until a non-letter or the start of the text. index ends one past the run,
            // so "2+ab" at pos 4 keeps "2+".
            while (isLetter(lastChar)) {
                index++;
                if (index > pos)
                    break;
                lastChar = text.charAt(pos - index);
            }
            begin = baseString.substring(0, pos - index + 1);
            if (begin.equals("")) {
                cursorPos = 1;
            } else
                cursorPos = cursorPos - index + 2;
            Log.d("cursor Del", cursorPos + "");
        } else {

            if (isRightParen(lastChar)) {
                leftParenCount++;

            }
            if (isLeftParen(lastChar)) {
                leftParenCount--;
                if (pos > 1) {

                    // Steps over the '(' itself and scans any function name to its left. flag
                    // records whether there was one, and only then is the cursor moved.
                    int index = pos - 2;
                    lastChar = text.charAt(index);
                    boolean flag = false;
                    while (isLetter(lastChar)) {
                        flag = true;
                        index--;
                        if (index < 0)
                            break;
                        lastChar = text.charAt(index);
                    }
                    begin = baseString.substring(0, index + 1);
                    if (flag) {
                        if (begin.equals("")) {
                            cursorPos = 1;
                        } else
                            cursorPos = index + 2;
                    }
                    Log.d("cursorDel", cursorPos + "");
                }

            }

        }
        String end = baseString.substring(pos);

        baseString = begin + end;
        return (baseString);
    }

}
