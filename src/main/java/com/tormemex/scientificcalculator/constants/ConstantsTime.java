/*
 * Labels for time units plus multipliers from one day: each DAY_TO_ value is how many of that unit
 * make one day, so DAY_TO_DAY is 1. A value in another unit is divided by its factor to get days,
 * then multiplied out, e.g. 2 weeks is 2 / 0.1428571428571 = 14 days, or 14 × 86400 = 1209600
 * seconds.
 */
package com.tormemex.scientificcalculator.constants;

public interface ConstantsTime {
	public static final String SECOND = "second";
	public static final String MILLISECOND = "millisecond";
	public static final String MICROSECOND = "microsecond";
	public static final String NANOSECOND = "nanosecond";
	public static final String MINUTE = "minute";
	public static final String HOUR = "hour";
	public static final String DAY = "day";
	public static final String WEEK = "week";
	public static final String FORTNIGHT = "fortnight";
	public static final String MONTH = "month";
	public static final String YEAR = "year";
	public static final String GREGORIAN_YEAR = "Gregorian year";
	public static final String JULIAN_YEAR = "julian year";
	public static final String TROPICAL_YEAR = "tropical year";
	public static final String DECADE = "decade";
	public static final String CENTURY = "century";
	public static final String MILLENNIUM = "millennium";
	
	public static final double DAY_TO_MICROSECOND = 86400000000.0;
	public static final double DAY_TO_MILLISECOND = 86400000.0;
	public static final double DAY_TO_NANOSECOND = 86400000000000.0;
	public static final double DAY_TO_SECOND = 86400.0;
	public static final double DAY_TO_MINUTE = 1440.0;
	public static final double DAY_TO_HOUR = 24.0;
	public static final double DAY_TO_WEEK = 0.1428571428571;
	public static final double DAY_TO_FORTNIGHT = 0.07142857142857;
	public static final double DAY_TO_MONTH = 0.03285392253482;
	/**
	 * YEAR here is a 365-day year (1/365), and DECADE, CENTURY and MILLENNIUM are that factor
	 * divided by 10, 100 and 1000; the Gregorian, Julian and tropical factors use slightly longer
	 * years.
	 */
	public static final double DAY_TO_YEAR = 0.002739726027397;
	public static final double DAY_TO_GREGORIAN_YEAR = 0.002737907006989;
	public static final double DAY_TO_JULIAN_YEAR = 0.002737850787132;
	public static final double DAY_TO_TROPICAL_YEAR = 0.002737909263327;
	public static final double DAY_TO_DECADE = 0.0002739726027397;
	public static final double DAY_TO_CENTURY = 2.739726027397e-05;
	public static final double DAY_TO_MILLENNIUM = 2.739726027397e-06;
	public static final double DAY_TO_DAY = 1.0;
}
