package com.tormemex.scientificcalculator.interfaces;

/**
 * Callback carrying the chosen count of rows or columns and which of the two, "rows" or "columns".
 */
public interface OnRowSelected{
    public void selectedRows(int count, String rowOrColumn);
}
