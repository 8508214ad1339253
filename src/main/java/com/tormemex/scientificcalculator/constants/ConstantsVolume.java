/*
 * Labels for volume units plus multipliers from one liter: each LITER_TO_ value is how many of
 * that unit make one liter, so LITER_TO_LITER and LITER_TO_CUBIC_DECIMETER are both 1. Converting
 * between two other units passes through liters, e.g. 2 UK gallons is 2 / 0.2199692482991 ≈ 9.092
 * liters, times 0.2641720523582 ≈ 2.402 US fluid gallons. The UK, US dry and fluid variants of
 * gallon, quart and pint are separate units with their own factors.
 */
package com.tormemex.scientificcalculator.constants;

public interface ConstantsVolume {
	
	public static final String LITER = "liter(l)";
	public static final String CUBIC_DECIMETER = "cubic dm";
	public static final String MILLILITER = "milliliter(ml)";
	public static final String MINIM = "minim(min)";
	public static final String CENTILITER = "centiliter(cl)";
	public static final String MICROLITER = "microliter(\u03bcl)";
	public static final String DEKALITER = "dekaliter(dal)";

	public static final String CUBIC_CENTIMETER = "cc";
	public static final String CUBIC_MILLIMETER = "cubic mm";
	public static final String CUBIC_METER = "cubic m";
	public static final String CUBIC_FOOT = "cubic ft";
	public static final String CUBIC_INCH = "cubic in";
	public static final String CUBIC_YARD = "cubic yard";
	
	public static final String GALLON_UK = "gallon(UK)(gal)";
	public static final String GALLON_FLUID = "gallon(fluid)(gal)";
	public static final String QUART_UK = "quart(UK)(qt)";
	public static final String QUART_US = "quart(US dry)(qt)";
	public static final String QUART_FLUID = "quart(fluid)(qt)";
	public static final String PINT_UK = "pint(UK)(pt)";
	public static final String PINT_US = "pint(US dry)(pt)";
	public static final String PINT_FLUID = "pint(fluid)(pt)";
	public static final String GILL = "gill(gi)";
	public static final String FLUID_OUNCE_UK = "fluid ounce(fl oz)(UK)";
	public static final String FLUID_OUNCE = "fluid ounce(fl oz)";
	public static final String FLUID_DRAM = "fluid dram(fl dr)";
	public static final String PECK = "peck(US dry)(pk)";
	public static final String BUSHEL_UK = "bushel(UK)(bu)";
	public static final String BUSHEL_US = "bushel(US dry)(bu)";
	public static final String BARREL = "barrel(petroleum)";

	public static final double LITER_TO_LITER = 1;
	public static final double LITER_TO_CUBIC_DECIMETER = 1;
	public static final double LITER_TO_MILLILITER = 1000;
	public static final double LITER_TO_MINIM = 16230.73089689;
	public static final double LITER_TO_CENTILITER = 100;
	/**
	 * 1000*1000 is int arithmetic giving 1000000, well inside int range, and is then widened to
	 * double.
	 */
	public static final double LITER_TO_MICROLITER = 1000*1000;
	/**
	 * The 10.0 forces floating-point division; written as 1/10, both operands would be int and the
	 * factor would be 0.
	 */
	public static final double LITER_TO_DEKALITER = 1/10.0;

	public static final double LITER_TO_CUBIC_CENTIMETER = 1.0*1000;
	public static final double LITER_TO_CUBIC_MILLIMETER = 1000.0*1000;
	/**
	 * For the same reason as the dekaliter factor, 1000.0 keeps the division in double, giving
	 * 0.001.
	 */
	public static final double LITER_TO_CUBIC_METER = 1/1000.0;
	public static final double LITER_TO_CUBIC_FOOT = 0.03531466672149;
	public static final double LITER_TO_CUBIC_INCH = 61.02374409473;
	public static final double LITER_TO_CUBIC_YARD =  0.001307950619314;

	public static final double LITER_TO_GALLON_UK = 0.2199692482991;
	public static final double LITER_TO_GALLON_FLUID = 0.2641720523582;
	public static final double LITER_TO_QUART_UK = 0.8798769931964;
	/**
	 * The parentheses around this and several other literals have no effect on the value.
	 */
	public static final double LITER_TO_QUART_US = (0.9080829842689);
	public static final double LITER_TO_QUART_FLUID = (1.056688209433);

	public static final double LITER_TO_PINT_UK = 1.759753986393;
	public static final double LITER_TO_PINT_US = (1.816165968538);
	public static final double LITER_TO_PINT_FLUID = (2.113376418865);

	public static final double LITER_TO_GILL = (8.453505675461);
	public static final double LITER_TO_FLUID_OUNCE_UK = 35.19507972785;
	public static final double LITER_TO_FLUID_OUNCE = 33.81402270184;
	public static final double LITER_TO_FLUID_DRAM = 270.5121816147;

	public static final double LITER_TO_PECK = (0.1135103730336);
	public static final double LITER_TO_BUSHEL_UK = (0.02749615603739);
	public static final double LITER_TO_BUSHEL_US = 0.0283775932584; 
	/**
	 * One liter is about 0.0063 petroleum barrels, so a barrel is roughly 159 liters.
	 */
	public static final double LITER_TO_BARREL = 0.006289810770432;
}
