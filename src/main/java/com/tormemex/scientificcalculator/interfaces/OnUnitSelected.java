/*
 * Callback that receives the index of a chosen unit.
 */
package com.tormemex.scientificcalculator.interfaces;

public interface OnUnitSelected{
    public void selectedUnit(int unitIndex);
}
