package com.tormemex.scientificcalculator.matrices;

import com.tormemex.scientificcalculator.exceptions.MatrixException;
import com.tormemex.scientificcalculator.exceptions.NoSquareException;

public class MatrixFunctions {

    /**
     * Returns the result of multiplication of the two matrices passed as arguments to the function.
     *
     * @return Matrix - gives the matrix after multiplication.
     * @throws MatrixException If the matrices cannot be multiplied.
     */
    public Matrix performMultiplication(Matrix A, Matrix B) throws MatrixException {
        Matrix resultMat;
        int i, j, k;
        double valueToAdd;
        if (A == null || B == null)
            throw new MatrixException("Cannot be multiplied");
        // The operation is prohibited if the number of columns of A is not equal to the number of rows of B.
        else if (A.getTotalColumns() != B.getTotalRows())
            throw new MatrixException("Cannot be multiplied");
            // Otherwise:
        else {
            // Result is rows(A) × columns(B); e.g. 2×3 times 3×4 gives 2×4.
            resultMat = new Matrix(A.getTotalRows(), B.getTotalColumns());
            for (i = 0; i < A.getTotalRows(); i++) {
                for (j = 0; j < B.getTotalColumns(); j++) {
                    // holds the sum of products
                    valueToAdd = 0;
                    // k runs over the shared dimension, columns of A, which equals rows of B.
                    for (k = 0; k < B.getTotalRows(); k++)
                        // to be added to the corresponding element in the result matrix
                        valueToAdd += A.getElem(i, k) * B.getElem(k, j);
                    // replaces the previous value of the element with the sum
                    resultMat.addElem(valueToAdd, i, j);
                }
            }
            return resultMat;
        }
    }

    /**
     * @param A Matrix to be added
     * @param B Matrix to be added
     * @return resultMat - the result matrix is calculated.
     * @throws MatrixException If the two matrix cannot be added.
     */
    Matrix performAddition(Matrix A, Matrix B) throws MatrixException {
        Matrix resultMat;
        int i, j;
        double valueToAdd;
        if (A == null || B == null)
            throw new MatrixException("The two matrix can not be added.");
            // When the dimensions of the 2 matrices are different, it throws an exception.
        else if (A.getTotalColumns() != B.getTotalColumns()
                || A.getTotalRows() != B.getTotalRows())
            throw new MatrixException("The two matrix can not be added.");
        else {
            resultMat = new Matrix(A.getTotalRows(), A.getTotalColumns());
            for (i = 0; i < A.getTotalRows(); i++) {
                for (j = 0; j < A.getTotalColumns(); j++) {
                    // holds new value after addition
                    valueToAdd = (A.getElem(i, j) + (B.getElem(i, j)));
                    // replace with the calculated value
                    resultMat.addElem(valueToAdd, i, j);
                }
            }
            return resultMat;
        }
    }

    /**
     * Returns the result of subtraction of the 2 matrices passed as arguments to the function.
     * @param A Matrix to be subtracted
     * @param B Matrix to be subtracted
     * @return resultMat - the result matrix is calculated.
     * @throws MatrixException If the two matrix cannot be subtracted.
     */
    Matrix performSubtraction(Matrix A, Matrix B) throws MatrixException {
        Matrix resultMat;
        int i, j;
        double valueToAdd;
        if (A == null || B == null)
            throw new MatrixException("The two matrix can not be subtracted.");
        else if (A.getTotalColumns() != B.getTotalColumns() || A.getTotalRows() != B.getTotalRows())
            throw new MatrixException("The two matrix can not be subtracted.");
        else {
            resultMat = new Matrix(A.getTotalRows(), A.getTotalColumns());
            for (i = 0; i < A.getTotalRows(); i++) {
                for (j = 0; j < A.getTotalColumns(); j++) {
                    // holds new value after subtraction
                    valueToAdd = (A.getElem(i, j) - (B.getElem(i, j)));
                    // replace with the calculated value
                    resultMat.addElem(valueToAdd, i, j);
                }
            }
            return resultMat;
        }
    }

    /**
     * @param matrix The initial matrix
     * @return The resulting transposed matrix
     */
    public Matrix transpose(Matrix matrix) {
        int n = matrix.getTotalColumns();
        int m = matrix.getTotalRows();
        Matrix transposedMatrix = new Matrix(n, m);

        // the elements of each column is interchanged with rows and vice versa.
        for (int i = 0; i < m; i++) {
            for (int j = 0; j < n; j++) {
                transposedMatrix.addElem(matrix.getElem(i, j), j, i);
            }
        }
        return transposedMatrix;
    }

    /**
     * Cofactor sign factor: +1 on even indices and -1 on odd, so changeSign(i)*changeSign(j)
     * equals (-1)^(i+j).
     */
    int changeSign(int index) {
        if (index % 2 == 0)
            return 1;
        else
            return -1;
    }

    /**
     * @param matrix The matrix a value for its determinant is to be computed
     * @return Value of determinant of the matrix
     * @throws NoSquareException If the matrix is not a sqaure
     * @throws MatrixException   If the matrix is null
     */
    public double determinant(Matrix matrix) throws NoSquareException,
            MatrixException {
        double result;
        if (matrix == null)
            throw new MatrixException("Cannot be computed");
        else if (!matrix.isSquare())
            throw new NoSquareException("Matrix need to be square.");
            // The empty 0X0 matrix (the minor in a 1X1 matrix's cofactor) has determinant 1.
        else if (matrix.size() == 0)
            result = 1;
            // If the matrix is 1X1 dimensional, determinant is the value of the element at only index
        else if (matrix.size() == 1)
            result = matrix.getElem(0, 0);
            // If the matrix is 2X2 dimensional,
        else if (matrix.size() == 2)
            result =
                    matrix.getElem(0, 0) * matrix.getElem(1, 1) - matrix.getElem(0, 1)
                            * matrix.getElem(1, 0);
        else {
            // Otherwise, the determinant is computed by cofactor expansion along the first row.
            result = 0;
            int i;
            // Recursive expansion costs factorial time in the side length, so only small matrices
            // are practical.
            for (i = 0; i < matrix.getTotalColumns(); i++) {
                // Sign alternates along row 0: +, -, +, ...
                result += changeSign(i) * matrix.getElem(0, i) * determinant(createSubMatrix(matrix, 0, i));
            }
        }
        return result;
    }

    /**
     * The created submatrix excludes the row and column of the matrix passed as arguments.
     */
    public Matrix createSubMatrix(Matrix matrix, int excluding_row,
                                  int excluding_col) {
        // Builds an (n-1)×(m-1) minor; r and c advance only on kept rows and columns, so the
        // output stays contiguous.
        Matrix mat =
                new Matrix(matrix.getTotalRows() - 1, matrix.getTotalColumns() - 1);
        int r = -1;
        for (int i = 0; i < matrix.getTotalRows(); i++) {
            if (i != excluding_row) {
                r++;
                int c = -1;
                for (int j = 0; j < matrix.getTotalColumns(); j++) {
                    if (j != excluding_col) {
                        Double elem = matrix.getElem(i, j);
                        c++;
                        mat.addElem(elem, r, c);
                    }
                }
            }
        }
        return mat;
    }

    /**
     * @param matrix The matrix for which cofactor matrix is to be found.
     * @return The cofactor matrix is returned.
     * @throws NoSquareException If the matrix is not a sqaure
     */
    public Matrix cofactor(Matrix matrix) throws NoSquareException,
            MatrixException {
        // Entry (i,j) is (-1)^(i+j) times the minor determinant; the determinant call throws for
        // non-square input.
        Matrix mat = new Matrix(matrix.getTotalRows(), matrix.getTotalColumns());
        for (int i = 0; i < matrix.getTotalRows(); i++) {
            for (int j = 0; j < matrix.getTotalColumns(); j++) {
                mat.addElem(changeSign(i)
                        * changeSign(j)
                        * (determinant(createSubMatrix(matrix, i, j))), i, j);
            }
        }
        return mat;
    }

    /**
     * @param matrix The matrix for which an inverse is to be computed
     * @return The inverse of the matrix passed as arguments.
     * @throws NoSquareException If the matrix is not a sqaure
     */
    public Matrix inverse(Matrix matrix) throws NoSquareException,
            MatrixException {
        Matrix cofactor = cofactor(matrix);
        // Inverse equals the adjugate (transposed cofactor matrix) divided by the determinant. A
        // zero determinant gives infinite or NaN entries rather than an exception.
        return (transpose(cofactor).multiplyByConstant(1 / determinant(matrix)));
    }
}
