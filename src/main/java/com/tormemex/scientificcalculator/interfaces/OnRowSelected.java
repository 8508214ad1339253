package com.tormemex.scientificcalculator.interfaces;

/**
 * Callback carrying both the chosen row number and its display name.
 */
public interface OnRowSelected{
    public void selectedRows(int rowNum, String rowName);
}
