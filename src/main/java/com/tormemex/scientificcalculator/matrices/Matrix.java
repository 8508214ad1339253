/*
 * Holds a rows-by-columns grid of doubles stored row by row, whose size can change while keeping
 * the elements both shapes share. Elements are read and written either by row and column or by one
 * flat index, where index = row × columns + column. setRows and setColumns resize the storage
 * first and then update the counts, and MatrixFunctions builds its results as new matrices filled
 * through addElem.
 */
package com.tormemex.scientificcalculator.matrices;

import com.tormemex.scientificcalculator.exceptions.NoSquareException;
import com.tormemex.scientificcalculator.helper.Logger;

public class Matrix {

    private double[][] matrixElems;
    /**
     * Dimensions that setRows and setColumns keep equal to the array's shape; the flat-index
     * methods divide by noOfColumns, so it must not be zero there.
     */
    int noOfRows, noOfColumns;

    public Matrix(int matRows, int matCols) {
        this.noOfColumns = matCols;
        this.noOfRows = matRows;
        matrixElems = new double[noOfRows][noOfColumns];
        int i, j;
        for (i = 0; i < noOfRows; i++)
            for (j = 0; j < noOfColumns; j++)
                matrixElems[i][j] = 0;
    }

    public int getSize() {
        return noOfRows * noOfColumns;
    }

    int getRowFromIndex(int matRows, int matCols, int index) {
        return noOfRows;
    }

    int getColumnFromIndex(int matRows, int matCols, int index) {
        return noOfColumns;
    }

    public boolean isSquare() {
        return (noOfColumns == noOfRows);
    }

    /**
     * Returns the side length of a square matrix; a 3×4 matrix throws NoSquareException.
     */
    public int size() throws NoSquareException {
        // checks if the matrix is not a square;
        if (this.noOfColumns != this.noOfRows)
            throw new NoSquareException("matrix need to be square.");
        return this.noOfColumns;
    }

    /**
     * Returns a new scaled copy and leaves this matrix unchanged.
     */
    public Matrix multiplyByConstant(double n) {
        Matrix newMatrix = new Matrix(this.noOfRows, this.noOfColumns);
        int i, j;
        for (i = 0; i < noOfRows; i++) {
            for (j = 0; j < noOfColumns; j++) {
                newMatrix.addElem(
                        matrixElems[i][j] * n,
                        i, j);
            }
        }
        return newMatrix;
    }

    /**
     * Copies the part both shapes share into a fresh zero-filled array, so going from 2×2 to 3×1
     * keeps [0][0] and [1][0]. It uses the old noOfRows and noOfColumns as bounds and does not
     * change them, so callers must update the counts afterwards.
     */
    public void updateMatrix(int matRows, int matCols) {
        int i, j;
        double newMatrix[][];
        Logger.print("matIndex start");
        newMatrix = new double[matRows][matCols];
        for (i = 0; i < matRows; i++) {
            for (j = 0; j < matCols; j++) {
                if (i < noOfRows && j < noOfColumns)
                    newMatrix[i][j] = matrixElems[i][j];
                else
                    newMatrix[i][j] = 0;
            }
        }
        matrixElems = newMatrix;
        Logger.print("matIndex" + matrixElems);
        Logger.print("matIndex end");
    }

    public void setRows(int val) {
        // The resize must run before the count is stored, because updateMatrix needs the old row
        // count to bound the copy.
        updateMatrix(val, noOfColumns);
        this.noOfRows = val;
    }

    public void setColumns(int val) {
        updateMatrix(noOfRows, val);
        this.noOfColumns = val;
    }

    public int getTotalRows() {
        return this.noOfRows;
    }

    public int getTotalColumns() {
        return this.noOfColumns;
    }

    public int getTotalElems() {
        return (this.noOfColumns) * this.noOfRows;
    }

    public void addElem(Double value, int row, int col) {
        this.matrixElems[row][col] = value;
    }

    public void setElem(String val, int index) {
        Double value = Double.parseDouble(val);
        // Splits the index row-major: with 3 columns, index 4 gives row 1, column 1.
        int row = index / noOfColumns;
        int col = index % noOfColumns;
        addElem(value, row, col);
    }

    public Double getElem(int row, int col) {
        int elemId = noOfColumns * row + col;
        Logger.print(row + " " + col + "matIndex getElem" + elemId);
        return this.matrixElems[row][col];
    }

    public Double getElem(int index) {
        //matrix dimensions: row X columns
        int rowID = index / noOfColumns;
        int columnID = index % noOfColumns;
        return getElem(rowID, columnID);
    }
}
