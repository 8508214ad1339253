/*
 * Label strings for three temperature units; no multipliers, since these scales differ by offsets.
 */
package com.tormemex.scientificcalculator.constants;

public interface ConstantsTemperature {
	public static final String CELCIUS = "celsius";
	public static final String FAHRENHEIT = "fahrenheit";
	public static final String KELVIN = "kelvin";
}
