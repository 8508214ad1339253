/*
 * Angle unit names, with factors for each unit per one degree: degrees times a factor give that
 * unit, so 90 × 1.111111111111 ≈ 100 gradients.
 */
package com.tormemex.scientificcalculator.constants;

public interface ConstantsAngle {

    public static final String RADIAN="radian";
    public static final String DEGREE="degree";
    public static final String GRADIENT="gradient";
    public static final String MIN="min";
    public static final String SEC="sec";

    static final double DEGREE_TO_RADIAN = 0.01745329251994;
    static final double DEGREE_TO_DEGREE = 1;
    static final double DEGREE_TO_GRADIENT = 1.111111111111;
    static final double DEGREE_TO_MIN = 60;
    static final double DEGREE_TO_SEC = 3600;


}
