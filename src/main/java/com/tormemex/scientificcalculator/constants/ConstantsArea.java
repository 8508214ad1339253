/*
 * Display labels for area units and, in the same order, how many of each unit make one square
 * meter. A conversion passes through square meters. Divide by the source unit's factor to get
 * square meters, then multiply by the target unit's factor.
 */
package com.tormemex.scientificcalculator.constants;

public interface ConstantsArea {

    public final static String ARE="are(a)";
    public final static String HECTARE="hectare(ha)";
    public final static String ACRE="acre";
    public final static String HOMESTEAD="homestead";
    public final static String SQUARE_METER="sq. m";
    public final static String SQUARE_CENTIMETER="sq. cm";
    public final static String SQUARE_FOOT="sq. ft";
    public final static String SQUARE_YARD="sq. yard";
    public final static String SQUARE_INCH="sq. in";
    public final static String SQUARE_KILOMETER="sq. km";
    public final static String SQUARE_MILLIMETER="sq. mm";
    public final static String BARN="barn(b)";
    public final static String ROOD="rood";
    public final static String SQUARE_MILE="sq. mile";
    public final static String SQUARE_ROD="sq. rod";
    public final static String TOWNSHIP="township";

    /**
     * Example: 1 acre is 1 / 0.0002471053814672 ≈ 4046.86 sq. m, and 4046.86 × 10.76391041671 ≈
     * 43560 sq. ft. BARN's 1E28 is the largest factor here, so tiny areas in barns become very
     * large doubles.
     */
    static final double SQ_METER_TO_ARE=0.01;
    static final double SQ_METER_TO_HECTARE=0.0001;
    static final double SQ_METER_TO_ACRE=0.0002471053814672;
    static final double SQ_METER_TO_HOMESTEAD=1.54440863417e-06;
    static final double SQ_METER_TO_SQUARE_METER=1;
    static final double SQ_METER_TO_SQUARE_CENTIMETER=10000;
    static final double SQ_METER_TO_SQUARE_FOOT=10.76391041671;
    static final double SQ_METER_TO_SQUARE_YARD=1.195990046301;
    static final double SQ_METER_TO_SQUARE_INCH=1550.003100006;
    static final double SQ_METER_TO_SQUARE_KILOMETER=0.000001;
    static final double SQ_METER_TO_SQUARE_MILLIMETER=1000000;
    static final double SQ_METER_TO_BARN=1E28;
    static final double SQ_METER_TO_ROOD=0.0009884215258687;
    static final double SQ_METER_TO_SQUARE_MILE=3.861021585425e-07;
    static final double SQ_METER_TO_SQUARE_ROD=0.03953686103475;
    static final double SQ_METER_TO_TOWNSHIP=1.072505995951e-08;

}
