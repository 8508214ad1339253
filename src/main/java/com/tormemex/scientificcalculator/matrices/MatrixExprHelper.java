/*
 * Checks each keystroke of a matrix expression typed as text, and evaluates the finished
 * expression. Each set...Flag method looks at the last character of the current text and returns
 * whether a given kind of key may be appended, while insertString and insertAdvancedFun build the
 * text. getResult reads one-character matrix names (A to F, or R for the previous result), looks
 * each up through getMatrix, and passes the operands and the operator to calculate, which hands
 * the work to MatrixFunctions.
 */
package com.tormemex.scientificcalculator.matrices;

import com.tormemex.scientificcalculator.activities.DisplayMatrixMode;
import com.tormemex.scientificcalculator.constants.Constants;
import com.tormemex.scientificcalculator.dialogs.DialogMatrixCalculator;
import com.tormemex.scientificcalculator.exceptions.MatrixException;
import com.tormemex.scientificcalculator.helper.Logger;

import java.util.ArrayList;

/**
 * This class evaluates the expressions for matrices: addition, subtraction and multiplication.
 */
public class MatrixExprHelper {

    boolean isPlus(char val) {
        return val == '+';
    }

    boolean isMinus(char val) {
        return val == '-';
    }

    boolean isMult(char val) {
        // The multiplication sign × (U+00D7), the same character calculate switches on.
        return val == '\u00D7';
    }

    boolean isRightParen(char val) {
        return val == ')';
    }

    boolean isLeftParen(char val) {
        return val == '(';
    }

    boolean isDecimal(char pointerChar) {
        return pointerChar == '.';
    }

    /**
     * Includes '^', so every check that rejects a trailing operator also rejects a trailing '^'.
     */
    boolean isOperator(char op) {
        return (isMult(op) || isMinus(op) || isPlus(op) || isPowerOperator(op));
    }

    boolean isPowerOperator(char op) {
        return (op == '^');
    }

    boolean isLetter(char val) {
        return Character.isLetter(val);
    }

    boolean isDigit(char val) {
        return Character.isDigit(val);
    }

    /**
     * True when a letter follows a letter, digit, '.' or ')', or when a digit follows a letter, as
     * in "AB" or "A2", where two operands would sit side by side with no operator.
     */
    boolean ifMultToBeInserted(char lastChar, char valToInsert) {
        return (((isLetter(lastChar) || isDigit(lastChar) || (isDecimal(lastChar))) || (isRightParen(lastChar))) && (isLetter(valToInsert))
                || (isLetter(lastChar) && isDigit(valToInsert)));
    }

    /**
     * Appends valToInsert unless ifMultToBeInserted holds, in which case the text comes back
     * unchanged: "A" plus 'B' stays "A", while "A" plus '+' gives "A+". Empty text yields just the
     * character.
     */
    public String insertString(String baseString, char valToInsert) {
        if (baseString.length() > 0) {
            char lastChar = baseString.charAt((baseString.length()) - 1);
            if (!ifMultToBeInserted(lastChar, valToInsert))
                baseString = baseString + valToInsert;

        } else
            baseString = valToInsert + "";

        return baseString;
    }

    /**
     * An operator is allowed only when the text is non-empty and its last character is neither an
     * operator nor '('; empty text gives false.
     */
    public boolean setOperatorFlag(String text) {
        char lastChar;
        boolean validOp = false;
        if (text.length() > 0) {
            lastChar = text.charAt(text.length() - 1);
            if (!(isOperator(lastChar))) {
                if (lastChar != '(')
                    validOp = true;
            }
        }
        return validOp;
    }

    /**
     * '^' may follow only A to F; 'R', digits and ')' give false.
     */
    public boolean setPowerFlag(String text) {
        char lastChar;
        boolean validPowerOperator = false;
        if (text.length() > 0) {
            lastChar = text.charAt(text.length() - 1);
            if (isMatrixVar(lastChar)) {
                validPowerOperator = true;
            }
        }
        return validPowerOperator;
    }

    /**
     * Allows ')' only when leftParen is positive and the last character is neither an operator nor
     * '('.
     */
    public boolean setRightParenFlag(String text, int leftParen) {
        boolean validParen = false;
        if (leftParen > 0 && text.length() > 0) {
            char lastChar = text.charAt(text.length() - 1);
            if (!((isOperator(lastChar)) || (isLeftParen(lastChar))))
                validParen = true;
        }

        return validParen;
    }

    /**
     * Allows '(' at the start or right after +, - or ×; after '^' or after any operand it is
     * refused.
     */
    public boolean setLeftParenFlag(String text) {
        boolean validParen = true;
        char lastChar;
        if (text.length() > 0) {
            lastChar = text.charAt(text.length() - 1);
            if (isPowerOperator(lastChar))
                validParen = false;
            else if (!isOperator(lastChar))
                validParen = false;
        }
        return validParen;
    }

    /**
     * A function may wrap the text only when the text is non-empty and does not end in an
     * operator, '^' included.
     */
    public boolean setFlagForAdvancedFun(String text) {
        boolean flag = false;
        if (text.length() != 0) {
            char lastChar = text.charAt(text.length() - 1);
            if (isPowerOperator(lastChar) || (isOperator(lastChar))) {
                flag = false;
            } else
                flag = true;
        }
        return flag;
    }

    /**
     * Wraps the whole expression, so "A+B" with "inv" gives "inv(A+B)".
     */
    public String insertAdvancedFun(String text, String funName) {
        return funName + "(" + text + ")";
    }

    boolean isMatrixVar(char var) {
        return ((var == 'A') || (var == 'B') || (var == 'C') || (var == 'D') || (var == 'E') || (var == 'F'));
    }

    boolean isMatrixOrDigit(char val) {
        return (isMatrixVar(val) || isDigit(val));
    }

    /**
     * A matrix name may be typed anywhere except directly after '^', because getResult reads the
     * operand after '^' as a digit.
     */
    public boolean setMatrixVarFlag(String text) {
        boolean flag = true;
        if (text.length() > 0) {
            char lastChar = text.charAt(text.length() - 1);
            if (isPowerOperator(lastChar)) {
                flag = false;
            }
        }
        return flag;
    }

    /**
     * Accepts only a single name, exactly name-operator-name or name-'^'-digit; characters past
     * index 2 are ignored.
     */
    public Matrix getResult(String expr) throws MatrixException {
        char op;
        Matrix matA, matB;
        Logger.print("expr" + expr);
        // A lone name returns the stored matrix itself, and a null lookup is reported as a
        // MatrixException.
        if (expr.length() == 1) {
            Logger.print(expr.charAt(0) + "  " + (int) expr.charAt(0));
            matA = getMatrix(expr.charAt(0), DisplayMatrixMode.matrixArray);
            if (matA == null) {
                throw new MatrixException("Matrix Dimension Mismatch");
            }
            for (int i = 0; i < (matA.getTotalRows() * matA.getTotalColumns()); i++) {
                Logger.print(matA.getElem(i) + "result");
            }
            return matA;
        } else {
            matA = getMatrix(expr.charAt(0), DisplayMatrixMode.matrixArray);
            op = expr.charAt(1);
            if (isPowerOperator(op)) {
                // The digit after '^' is the exponent: the identity is multiplied by matA that
                // many times.
                matB = new Matrix(matA.getTotalRows(), matA.getTotalRows());
                for (int i = 0; i < matA.getTotalRows(); i++)
                    matB.addElem(1.0, i, i);
                for (int n = expr.charAt(2) - '0'; n > 0; n--)
                    matB = calculate(matB, matA, op);
                return matB;
            }
            // For +, - and ×, the name at index 2 is the right operand; a null or mismatched
            // operand surfaces as a MatrixException from MatrixFunctions.
            matB = getMatrix(expr.charAt(2), DisplayMatrixMode.matrixArray);
            Logger.print("matrices: " + matA + "  " + matB + "  " + op);
            return calculate(matA, matB, op);
        }
    }

    /**
     * Maps + and - to addition and subtraction; × and any other character go to multiplication.
     */
    Matrix calculate(Matrix A, Matrix B, char op) throws MatrixException {
        Matrix res;
        MatrixFunctions matrixFunctions = new MatrixFunctions();
        switch (op) {
            case '+':
                res = matrixFunctions.performAddition(A, B);
                break;
            case '-':
                res = matrixFunctions.performSubtraction(A, B);
                break;
            case '\u00D7':
                res = matrixFunctions.performMultiplication(A, B);
                break;
            default:
                res = matrixFunctions.performMultiplication(A, B);
                break;
        }
        return res;
    }

    /**
     * This function maps the matrix names in the expression to the actual values of the matrices in the array.
     * 'R' refers to the last result matrix.
     */
    public Matrix getMatrix(char matrixVar, ArrayList<Matrix> matrixArray) {
        Matrix toReturn = null;
        if (matrixVar == 'R')
            toReturn = DialogMatrixCalculator.resultMatrix;
        else {
            Logger.print(matrixVar + " int val: " + (matrixVar - Constants.MATRIX_A));
            // Any other name indexes matrixArray by its offset from Constants.MATRIX_A; an offset
            // outside the list throws IndexOutOfBoundsException.
            toReturn = matrixArray.get(matrixVar - Constants.MATRIX_A);
        }
        return toReturn;
    }

    // function to set decimal flag
    public boolean setDecimalFlag(String text) {

        boolean decFlagbefore = false, decFlagAfter = false;
        // Because pos is the text length, the forward scan starts at the end and decFlagAfter ends
        // true, so only the characters before the end decide the result.
        int i, pos = text.length();
        for (i = pos; i < text.length(); i++) {
            char nextChar = text.charAt(i);
            if( Character.isDigit(nextChar) || isDecimal(nextChar)){
                if (isDecimal(nextChar)) {
                    decFlagAfter = false;
                    break;
                }
            } else {
                decFlagAfter = true;
                break;
            }
        }
        if(i == text.length())
            decFlagAfter = true;

        // Walks back over the trailing digits: a '.' or a letter refuses, while any other
        // character or reaching the start allows. So "2+13" gives true, "1.5" and "A2" give false,
        // and empty text gives true.
        for(i = pos-1; i >= 0; i--){
            char lastChar = text.charAt(i);
            if(Character.isDigit(lastChar) || isDecimal(lastChar)) {
                if(isDecimal(lastChar)) {
                    decFlagbefore = false; break;
                }
            } else if (isLetter(lastChar)){
                return false;
            } else {
                decFlagbefore = true;
                break;
            }
        }
        if(i == -1)
            decFlagbefore = true;

        if (decFlagAfter && decFlagbefore)
            return true;
        else
            return false;
    }
}
