package com.tormemex.scientificcalculator.interfaces;

/**
 * Callback for a matrix choice; the meaning of i is set by the caller.
 */
public interface OnMatrixNameSelected {
    void selectedMatrix(int i);
}
