/*
 * Force unit labels and, in the same order, how much of each unit equals one dyne. A conversion
 * goes through dynes: divide by the source unit's factor, then multiply by the target's.
 */
package com.tormemex.scientificcalculator.constants;

public interface ConstantsForce {

    public final static String DYNE="dyne(dyn)";
    public final static String NEWTON="newton(N)";
    public final static String KILOGRAM_FORCE="kilogram-force(kgf)";
    public final static String KILO_NEWTON="kilonewton(kN)";
    public final static String STHENE="sthene(sn)";
    public final static String KILO_POND="kilopond(kp)";
    public final static String OUNCE_FORCE="ounce-force(ozf)";
    public final static String POUNDAL="poundal(pdl)";
    public final static String GRAM_FORCE="gram-force";
    public final static String JOULE_PER_METER="joule/meter(J/m)";
    public final static String POND="pond";
    public final static String POUND_FORCE="pound-force(lbf)";
    public final static String KIP="kip";
    public final static String TON_FORCE_LONG="ton-force(long)(tnf)";
    public final static String TON_FORCE_SHORT="ton-force(short)(tnf)";
    public final static String TON_FORCE_METRIC="ton-force(metric)(tnf)";

    /**
     * Some units share a factor: newton and joule/meter are both 1e-05, kilonewton and sthene
     * 1e-08, kilogram-force and kilopond 1.019716e-06, gram-force and pond 0.001019716213.
     * Example: 1 N is 1 / 1e-05 = 100000 dyn, and 100000 × 2.2480894387e-06 ≈ 0.2248 lbf.
     */
    static final double DYNE_TO_DYNE = 1;
    static final double DYNE_TO_NEWTON = 1e-05;
    static final double DYNE_TO_KILOGRAM_FORCE = 1.019716e-06;
    static final double DYNE_TO_KILO_NEWTON = 1e-08;
    static final double DYNE_TO_STHENE = 1e-08;
    static final double DYNE_TO_KILO_POND = 1.019716e-06;
    static final double DYNE_TO_OUNCE_FORCE = 3.5969431019e-05;
    static final double DYNE_TO_POUNDAL = 7.2330140801e-05;
    static final double DYNE_TO_GRAM_FORCE = 0.001019716213;
    static final double DYNE_TO_JOULE_PER_METER = 1e-05;
    static final double DYNE_TO_POND = 0.001019716213;
    static final double DYNE_TO_POUND_FORCE = 2.2480894387e-06;
    static final double DYNE_TO_KIP = 2.248e-09;
    static final double DYNE_TO_TON_FORCE_LONG = 1.0036113566e-09;
    static final double DYNE_TO_TON_FORCE_SHORT = 1.1240447194e-09;
    static final double DYNE_TO_TON_FORCE_METRIC = 1.019716213e-09;

}
