package org.matheclipse.parser.client.eval;

import org.matheclipse.parser.client.ast.ASTNode;
import org.matheclipse.parser.client.ast.FunctionNode;
import org.matheclipse.parser.client.ast.NumberNode;
import org.matheclipse.parser.client.ast.SymbolNode;
import org.matheclipse.parser.client.math.Complex;
import org.matheclipse.parser.client.math.MathException;

/**
 * Stand-in for the ComplexEvaluator of older matheclipse-parser releases (3.0.0 has none):
 * evaluates a tree from matheclipse-parser 3.0.0's Parser to a Complex. It knows numbers, the
 * symbol I and the heads Plus, Times and Power (the parser writes a-b as Plus(a, Times(-1, b)) and
 * a/b as Times(a, Power(b, -1))); anything else throws a MathException (a RuntimeException).
 */
public class ComplexEvaluator {

    public Complex evaluateNode(ASTNode node) {
        if (node instanceof NumberNode) {
            return new Complex(((NumberNode) node).doubleValue(), 0);
        }
        if (node instanceof SymbolNode && node.getString().equals("I")) {
            return new Complex(0, 1);
        }
        if (node instanceof FunctionNode && ((FunctionNode) node).size() >= 2) {
            FunctionNode function = (FunctionNode) node;
            String head = function.getNode(0).getString();
            if (head.equals("Plus") || head.equals("Times")) {
                Complex result = evaluateNode(function.getNode(1));
                for (int i = 2; i < function.size(); i++) {
                    Complex arg = evaluateNode(function.getNode(i));
                    result = head.equals("Plus") ? result.add(arg) : result.multiply(arg);
                }
                return result;
            }
            if (head.equals("Power") && function.size() == 3) {
                return power(evaluateNode(function.getNode(1)), evaluateNode(function.getNode(2)));
            }
        }
        // Functions and constants the real evaluator knows, such as Sin or Pi, throw here.
        throw new MathException("Cannot evaluate: " + node);
    }

    /**
     * A whole real exponent is done by repeated multiplication (and a reciprocal when negative),
     * so that 0^2 is 0 and (1+I)^-1 is exactly 0.5-0.5I; other exponents use the principal value.
     */
    private static Complex power(Complex base, Complex exponent) {
        double n = exponent.getReal();
        if (exponent.getImaginary() == 0 && n == Math.rint(n) && Math.abs(n) <= Integer.MAX_VALUE) {
            long remaining = Math.abs((long) n);
            Complex result = new Complex(1, 0);
            Complex square = base;
            while (remaining > 0) {
                if ((remaining & 1) == 1) {
                    result = result.multiply(square);
                }
                square = square.multiply(square);
                remaining >>= 1;
            }
            return n < 0 ? result.reciprocal() : result;
        }
        return base.pow(exponent);
    }
}
