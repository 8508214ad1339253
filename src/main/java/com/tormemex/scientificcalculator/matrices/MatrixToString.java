/*
 * Converts a matrix to and from comma-separated text: columns, then rows, then the elements row by
 * row, so a 2×3 matrix starts "3,2," followed by its six values.
 */
package com.tormemex.scientificcalculator.matrices;

public class MatrixToString {

    // Format: columns,rows,elem(0,0),elem(0,1),...
    public static String matrixToString(Matrix matrix) {
        String matrixString = matrix.getTotalColumns() + "," + matrix.getTotalRows();
        for(int i = 0; i < matrix.getTotalRows(); i++)
            for(int j = 0; j < matrix.getTotalColumns(); j++)
                matrixString = matrixString + "," + matrix.getElem(i , j);

        return matrixString;
    }

    public static Matrix stringToMatrix(String matrixString) {
        String[] terms = matrixString.split(",");
        int i = 0, j = 0, k;
        // Rows come from the second term and columns from the first, matching matrixToString; too
        // few terms throw ArrayIndexOutOfBoundsException and a non-numeric term throws
        // NumberFormatException.
        int rows = Integer.parseInt(terms[1]);
        int columns = Integer.parseInt(terms[0]);
        Matrix matrix = new Matrix(rows, columns);
        for(i = 0, k = 2; i < rows; i++)
            for(j = 0; j < columns; j++, k++){
                Double number = Double.parseDouble(terms[k]);
                matrix.addElem(number, i, j);
            }
        return matrix;
    }

}
