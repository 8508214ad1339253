/*
 * Data-size unit labels, and each unit's factor against one kilobyte, using 1024 as the step
 * between byte prefixes. A value moves between units by dividing by its own factor and multiplying
 * by the target's.
 */
package com.tormemex.scientificcalculator.constants;

public interface ConstantsComputerData {

    public final static String BIT="bit";
    public final static String KILOBIT="kilobit(Kbit)";
    public final static String MEGABIT="megabit(Mbit)";
    public final static String GIGABIT="gigabit(Gbit)";
    public final static String TERABIT="terabit(Tbit)";
    public final static String PETABIT="petabit(Pbit)";
    public final static String BYTE="byte(B)";
    public final static String KILOBYTE="kilobyte(KB)";
    public final static String MEGABYTE="megabyte(MB)";
    public final static String GIGABYTE="gigabyte(GB)";
    public final static String TERABYTE="terabyte(TB)";
    public final static String PETABYTE="petabyte(PB)";

    /**
     * Bit factors are the byte ones times 8, as in the megabit's 8 / 1024 = 0.0078125.
     * KILOBYTE_TO_BIT, 8 × 1024 = 8192, is evaluated at compile time. Example: 2 MB is 2 /
     * 0.0009765625 = 2048 KB, which is 2048 × 1024 = 2097152 bytes.
     */
    static final double KILOBYTE_TO_KILOBIT=8;
    static final double KILOBYTE_TO_MEGABIT=0.0078125;
    static final double KILOBYTE_TO_GIGABIT=7.62939453125e-06;
    static final double KILOBYTE_TO_TERABIT=7.450580596924e-09;
    static final double KILOBYTE_TO_PETABIT=7.275957614183e-12;
    static final double KILOBYTE_TO_BYTE=1024;
    static final double KILOBYTE_TO_KILOBYTE=1;
    static final double KILOBYTE_TO_MEGABYTE=0.0009765625;
    static final double KILOBYTE_TO_GIGABYTE=9.536743164063e-07;
    static final double KILOBYTE_TO_TERABYTE=9.313225746155e-10;
    static final double KILOBYTE_TO_PETABYTE=9.094947017729e-13;
    static final double KILOBYTE_TO_BIT=8 * 1024;

}
