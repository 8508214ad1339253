/*
 * Labels for mass units plus multipliers from one gram: each G_TO_ value is how many of that unit
 * make one gram, so G_TO_GRAM is 1. Other pairs convert through grams, e.g. 1 pound is 1 /
 * 0.002204622621849 ≈ 453.59 grams, and times 0.001 that is ≈ 0.4536 kilograms.
 */
package com.tormemex.scientificcalculator.constants;

public interface ConstantsWeight {
	public static final String MICROGRAM = "microgram(\u03bcg)";
	public static final String MILLIGRAM = "milligram(mg)";
	public static final String GRAM = "gram(g)";
	public static final String CARAT = "carat";
	public static final String GRAIN = "grain(gr)";
	public static final String DRAM = "dram(dr)";
	public static final String CENTIGRAM = "centigram";
	public static final String DEKAGRAM = "dekagram";
	public static final String PENNYWEIGHT = "pennyweight(dwt)";
	public static final String OUNCE = "ounce(oz)";
	public static final String TROY_OUNCE = "troy ounce";
	public static final String POUND = "pound(lb)";
	public static final String CENTAL = "cental";
	public static final String QUARTER = "quarter";
	public static final String HUNDREDWEIGHT = "hundredweight(UK)";
	public static final String STONE = "stone";
	public static final String TON_US = "ton(US,short)";
	public static final String TON_UK = "ton(UK,long)";
	public static final String TONNE = "tonne(t)";
	public static final String KILOGRAM = "kilogram(kg)";
	public static final String ATOMIC_MASS_UNIT = "atomic mass unit(amu)";
	public static final String NEWTON = "newton(Earth)";

	/**
	 * 1000 * 1000 is evaluated as int, giving 1000000 without overflow, and is then widened to
	 * double.
	 */
	public static final double G_TO_MICROGRAM = 1000 * 1000;
	public static final double G_TO_MILLIGRAM = 1000;
	public static final double G_TO_GRAM = 1;
	/**
	 * Five carats per gram, so one carat is 0.2 grams.
	 */
	public static final double G_TO_CARAT = 5;
	public static final double G_TO_GRAIN = 15.43235835294;
	public static final double G_TO_DRAM = 0.5643833911933;
	public static final double G_TO_PENNYWEIGHT = 0.6430149313726;
	public static final double G_TO_CENTIGRAM = 100;
	public static final double G_TO_DEKAGRAM = 0.1;
	public static final double G_TO_OUNCE = 0.03527396194958;
	public static final double G_TO_TROY_OUNCE = 0.03215074656863;
	public static final double G_TO_POUND = 0.002204622621849;
	public static final double G_TO_QUARTER = 7.873652220888e-05;
	public static final double G_TO_CENTAL = 2.204622621849e-05;
	public static final double G_TO_STONE = 0.0001574730444178;
	public static final double G_TO_HUNDREDWEIGHT = 1.968413055222e-05;
	public static final double G_TO_TON_US = 1.102311310924e-06;
	public static final double G_TO_TON_UK = 9.842065276111e-07;
	public static final double G_TO_TONNE = (1.0 / 1e6);
	public static final double G_TO_KILOGRAM = 0.001;
	/**
	 * There are about 6.022e23 of these units per gram, so results for ordinary masses are huge,
	 * and Double.toString shows them in E notation.
	 */
	public static final double G_TO_ATOMIC_MASS_UNIT = 6.022136651675E23;
	
	/**
	 * This is the weight in newtons of one gram under standard gravity, 9.80665 m/s² divided by
	 * 1000; since it is a force, the conversion holds only at that gravity.
	 */
	public static final double G_TO_NEWTON = .00980665;
}
