/*
 * Callback that receives a chosen x value as a double.
 */
package com.tormemex.scientificcalculator.interfaces;

public interface OnXValSelected{
    public void selectedXVal(double xval);
}
