/*
 * Metric prefix labels and, for each, how many prefixed units equal one base unit. Larger prefixes
 * therefore get factors below 1 and smaller ones factors above 1.
 */
package com.tormemex.scientificcalculator.constants;

public interface ConstantsMetric {

    public final static String BASE="base(m/gm/l)";
    public final static String EXA="exa(E)";
    public final static String PETA="peta(P)";
    public final static String TERA="tera(T)";
    public final static String GIGA="giga(G)";
    public final static String MEGA="mega(M)";
    public final static String KILO="kilo(k)";
    public final static String HECTO="hecto(h)";
    public final static String DEKA="deka(da)";
    public final static String DECI="deci(d)";
    public final static String CENTI="centi(c)";
    public final static String MILLI="milli(m)";
    public final static String MICRO="micro(μ)";
    public final static String NANO="nano(n)";
    public final static String PICO="pico(p)";
    public final static String FEMTO="femto(f)";
    public final static String ATTO="atto(a)";
    public final static String ZEPTO="zepto(z)";
    public final static String YOCTO="yocto(y)";
    public final static String ZETTA="zetta(Z)";
    public final static String YOTTA="yotta(Y)";

    /**
     * Example: 5 kilo is 5 / 0.001 = 5000 base, and 5000 × 1000 = 5000000 milli. From exa down to
     * yocto every factor is a power of ten, from 1e-18 up to 1E24.
     */
    static final double BASE_TO_BASE = 1;
    static final double BASE_TO_EXA = 1e-18;
    static final double BASE_TO_PETA = 1e-15;
    static final double BASE_TO_TERA = 1e-12;
    static final double BASE_TO_GIGA = 1e-09;
    static final double BASE_TO_MEGA = 1e-06;
    static final double BASE_TO_KILO = 0.001;
    static final double BASE_TO_HECTO = 0.01;
    static final double BASE_TO_DEKA = 0.1;
    static final double BASE_TO_DECI = 10;
    static final double BASE_TO_CENTI = 100;
    static final double BASE_TO_MILLI = 1000;
    static final double BASE_TO_MICRO = 1E06;
    static final double BASE_TO_NANO = 1E09;
    static final double BASE_TO_PICO = 1E12;
    static final double BASE_TO_FEMTO = 1E15;
    static final double BASE_TO_ATTO = 1E18;
    static final double BASE_TO_ZEPTO = 1E21;
    static final double BASE_TO_YOCTO = 1E24;
    /**
     * Zetta and yotta follow yocto in the list but are larger prefixes, so their factors of 1e-21
     * and 1e-24 are smaller than exa's 1e-18.
     */
    static final double BASE_TO_ZETTA = 1e-21;
    static final double BASE_TO_YOTTA = 1e-24;

}
