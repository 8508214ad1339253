/*
 * Labels for speed units paired with multipliers from kilometres per hour: each KM_PER_HOUR_TO_
 * value is how many of that unit make one km/hr, so KM_PER_HOUR_TO_KM_PER_HOUR is 1. Converting
 * between two other units goes through km/hr, e.g. 60 mph is 60 / 0.6213711922373 ≈ 96.56 km/hr,
 * and times 0.2777777777778 that is ≈ 26.82 m/sec.
 */
package com.tormemex.scientificcalculator.constants;

public interface ConstantsSpeed {
	public static final String MILE_PER_HOUR = "mph";
	public static final String KM_PER_HOUR = "km/ hr";
	public static final String KM_PER_MIN = "km/ min";
	public static final String KM__PER_SECOND = "km/ sec";
	public static final String FOOT_PER_SEC = "ft/sec";
	public static final String METER_PER_SEC = "m/ sec";
	public static final String METER_PER_MIN = "m/min";
	public static final String CM_PER_SEC = "cm/ sec";
	public static final String YARD_PER_SEC = "yard/ sec";
	public static final String KNOT = "knot(kn)";
	public static final String MACH = "mach(at std. atm)(M)";
	public static final String SPEED_OF_SOUND = "speed of sound(at std. atm.)";
	public static final String SPEED_OF_LIGHT = "speed of light";

	public static final double KM_PER_HOUR_TO_MILE_PER_HOUR = 0.6213711922373;
	public static final double KM_PER_HOUR_TO_KM_PER_MIN = 0.01666666666667;
	public static final double KM_PER_HOUR_TO_KM_PER_SECOND = 0.0002777777777778;
	public static final double KM_PER_HOUR_TO_METER_PER_SEC = 0.2777777777778;
	public static final double KM_PER_HOUR_TO_METER_PER_MIN = 16.66666666667;
	public static final double KM_PER_HOUR_TO_CM_PER_SEC = 27.77777777778;
	public static final double KM_PER_HOUR_TO_YARD_PER_SEC = 0.3037814717605;
	public static final double KM_PER_HOUR_TO_FOOT_PER_SEC = 0.9113444152814;
	public static final double KM_PER_HOUR_TO_KNOT = 0.5399568034557;
	/**
	 * MACH and SPEED_OF_SOUND carry the same factor, so converting one into the other returns the
	 * entered number unchanged.
	 */
	public static final double KM_PER_HOUR_TO_MACH = 0.0008098477486233;
	public static final double KM_PER_HOUR_TO_SPEED_OF_SOUND = 0.0008098477486233;
	public static final double KM_PER_HOUR_TO_SPEED_OF_LIGHT = 9.26566931106e-10;
	public static final double KM_PER_HOUR_TO_KM_PER_HOUR = 1;
}
