/*
 * Length unit labels and, for each, how many of that unit make one meter. The factor fields follow
 * a different order from the labels: kilometer comes last and furlong and mile come before league.
 * A lookup must pair them by name, not by position.
 */
package com.tormemex.scientificcalculator.constants;

public interface ConstantsLength {

    public final static String NANOMETER="nanometer(nm)";
    public final static String METER="meter";
    public final static String KILOMETER="kilometer(km)";
    public final static String DECIMETER="decimeter(dm)";
    public final static String CENTIMETER="centimeter(cm)";
    public final static String MILLIMETER="millimeter(mm)";
    public final static String MICROMETER="micrometer(um)";
    public final static String ANGSTROM="angstrom";
    public final static String MICRON="micron(u)";
    public final static String ASTRONOMICAL_UNIT="astronomical unit(au)";
    public final static String LIGHT_YEAR="light year";
    public final static String PARSEC="parsec";
    public final static String INCH="inch(in)";
    public final static String FOOT="foot(ft)";
    public final static String YARD="yard(yd)";
    public final static String FATHOM="fathom";
    public final static String ROD="rod";
    public final static String CHAIN="chain";
    public final static String NAUTICAL_MILE="nautical mile";
    public final static String LEAGUE="league";
    public final static String FURLONG="furlong";
    public final static String MILE="mile";

    /**
     * Conversions run through meters: 1 mile is 1 / 0.0006213711922373 ≈ 1609.344 m, and 1609.344
     * × 3.280839895013 ≈ 5280 ft. Micrometer and micron share 1E06, and the furlong factor is one
     * tenth of the chain factor.
     */
    static final double M_TO_NANOMETER = 1E09;
    static final double M_TO_M = 1;
    static final double M_TO_DM = 10;
    static final double M_TO_CENTIMETER = 100;
    static final double M_TO_mm = 1000;
    static final double M_TO_MICROMETER = 1E06;
    static final double M_TO_ANGSTROM = 1E10;
    static final double M_TO_MICRON = 1E06;
    /**
     * The astronomical factors are tiny, the parsec's being about 3.24e-17, so a length must be
     * near 3.1e16 m before its parsec value reaches 1.
     */
    static final double M_TO_AU = 6.684587122671e-12;
    static final double M_TO_LIGHT_YEAR = 1.057000834025e-16;
    static final double M_TO_PARSEC = 3.240779289639e-17;
    static final double M_TO_in = 39.37007874016;
    static final double M_TO_ft = 3.280839895013;
    static final double M_TO_YARD = 1.093613298338;
    static final double M_TO_FATHOM = 0.5468066491689;
    static final double M_TO_ROD = 0.198838781516;
    static final double M_TO_CHAIN = 0.04970969537899;
    static final double M_TO_FURLONG = 0.004970969537899;
    static final double M_TO_MILE = 0.0006213711922373;
    static final double M_TO_LEAGUE = 0.0002071237307458;
    static final double M_TO_NAUTICAL_MILE = 0.0005399568034557;
    static final double M_TO_km = 0.001;

}
