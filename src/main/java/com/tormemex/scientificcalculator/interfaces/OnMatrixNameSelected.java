package com.tormemex.scientificcalculator.interfaces;

/**
 * Callback for a matrix choice, given as its zero-based position in the list of matrix names.
 */
public interface OnMatrixNameSelected {
    void selectedMatrix(int matrixIndex);
}
