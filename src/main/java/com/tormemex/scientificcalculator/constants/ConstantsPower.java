/*
 * Power unit labels and, in the same order, how much of each unit equals one watt. A conversion
 * divides by the source unit's factor and multiplies by the target's.
 */
package com.tormemex.scientificcalculator.constants;

public interface ConstantsPower {

    public final static String WATT="watt(joules/s)(W)";
    public final static String KILOWATT="kilowatt(kW)";
    public final static String ERG_PER_SECOND="erg/second";
    public final static String HORSEPOWER="horsepower(hp)";
    public final static String FOOT_POUND_PER_SECOND="ft-lbf/second";
    public final static String CALORIES_PER_SECOND="calories/second";
    public final static String KILOCALORIE_PER_SECOND="kilocalorie/second";
    public final static String BTU_PER_SECOND="BTU/second";
    public final static String BTU_PER_HOUR="BTU/hour";

    /**
     * Example: 1 hp is 1 / 0.001341022089595 ≈ 745.7 W, and 745.7 × 3.412141156488 ≈ 2544.4
     * BTU/hour; the kilocalorie factor is the calorie factor divided by 1000.
     */
    static final double WATT_TO_WATT = 1;
    static final double WATT_TO_KILOWATT = 0.001;
    static final double WATT_TO_ERG_PER_SECOND = 1E07;
    static final double WATT_TO_HORSEPOWER = 0.001341022089595;
    static final double WATT_TO_FOOT_POUND_PER_SECOND = 0.7375621492773;
    static final double WATT_TO_CALORIES_PER_SECOND = 0.2388458966275;
    static final double WATT_TO_KILOCALORIE_PER_SECOND = 0.0002388458966275;
    static final double WATT_TO_BTU_PER_SECOND = 0.0009478169879134;
    static final double WATT_TO_BTU_PER_HOUR = 3.412141156488;

}
