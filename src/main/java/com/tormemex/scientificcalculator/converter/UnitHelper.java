/*
 * Holds twelve categories of conversion tables and hands them out by a numeric category code. For
 * each category the constructor fills a name array, a factor array in the same order and a count.
 * Entry i of the names matches entry i of the factors. getUnitNames, getConvertValues and getCount
 * all switch on the same code from 1 to 12 and fall back to the length tables for any other code,
 * so a caller that passes one code to all three gets matching arrays and size. The arrays are
 * returned by reference, so a caller that writes into them changes the tables for later lookups on
 * this instance.
 */
package com.tormemex.scientificcalculator.converter;

//This class consist of all the required variables.
public class UnitHelper {
    /**
     * Each category uses three fields: the unit labels, the factors in the same order, and a count
     * that is set by hand rather than read from the arrays.
     */
    String[] unitNamesLength;
    double[] convertValuesLength;
    int countLength;

    String[] unitNamesWeight;
    double[] convertValuesWeight;
    int countWeight;

    String[] unitNamesArea;
    double[] convertValuesArea;
    int countArea;

    String[] unitNamesVolume;
    double[] convertValuesVolume;
    int countVolume;

    String[] unitNamesTime;
    double[] convertValuesTime;
    int countTime;

    String[] unitNamesSpeed;
    double[] convertValuesSpeed;
    int countSpeed;

    String[] unitNamesMetric;
    double[] convertValuesMetric;
    int countMetric;

    String[] unitNamesTemp;
    double[] convertValuesTemp;
    int countTemp;

    String[] unitNamesPower;
    double[] convertValuesPower;
    int countPower;

    String[] unitNamesForce;
    double[] convertValuesForce;
    int countForce;

    String[] unitNamesCompData;
    double[] convertValuesCompData;
    int countCompData;

    String[] unitNamesAngle;
    double[] convertValuesAngle;
    int countAngle;

    /**
     * Builds every table once. Each factor array lists how many of that unit make one base unit of
     * its category, and the base is the entry whose factor is 1.0.
     */
    public UnitHelper() {
        // Names are in alphabetical order. The factor array below must keep exactly this order,
        // since the two are matched by index only.
        unitNamesLength = new String[]{
                "angstrom",
                "astronomical unit(au)",
                "centimeter(cm)",
                "chain",
                "decimeter(dm)",
                "fathom",
                "foot(ft)",
                "furlong",
                "inch(in)",
                "kilometer(km)",
                "league",
                "light year",
                "meter",
                "micrometer(um)",
                "micron(u)",
                "mile",
                "millimeter(mm)",
                "nanometer(nm)",
                "nautical mile",
                "parsec",
                "rod",
                "yard(yd)"
        };

        // Factors are per one meter (meter is 1.0, centimeter 100.0). Dividing a value by its
        // source factor gives meters, and multiplying by the target factor gives the result: 2
        // feet / 3.280839895013 × 39.37007874016 ≈ 24 inches.
        convertValuesLength = new double[]{
                10000000000.0,
                6.684587122671E-12,
                100.0,
                0.04970969537899,
                10.0,
                0.5468066491689,
                3.280839895013,
                0.004970969537899,
                39.37007874016,
                0.001,
                0.0002071237307458,
                1.057000834025E-16,
                1.0,
                1000000.0,
                1000000.0,
                0.0006213711922373,
                1000.0,
                1000000000.0,
                0.0005399568034557,
                3.240779289639E-17,
                0.198838781516,
                1.093613298338
        };

        // Kept by hand equal to both array lengths, 22 here. getCount returns this number, not the
        // array length, so adding a unit means raising it too.
        countLength = 22;

        unitNamesWeight = new String[]{
                "atomic mass unit(amu)", "carat", "cental", "centigram", "dekagram", "dram(dr)", "grain(gr)", "gram(g)", "hundredweight(UK)", "kilogram(kg)", "microgram(μg)", "milligram(mg)", "newton(Earth)", "ounce(oz)", "pennyweight(dwt)", "pound(lb)", "quarter", "stone", "ton(UK,long)", "ton(US,short)", "tonne(t)", "troy ounce"
        };

        // Factors are per one gram (gram is 1.0, kilogram 0.001); for example, 500 g is 500 ×
        // 0.002204622621849 ≈ 1.102 lb.
        convertValuesWeight = new double[]{
                6.022136651675E23, 5.0, 2.204622621849E-5, 100.0, 0.1, 0.5643833911933, 15.43235835294, 1.0, 1.968413055222E-5, 0.001, 1000000.0, 1000.0, 0.00980665, 0.03527396194958, 0.6430149313726, 0.002204622621849, 7.873652220888E-5, 0.0001574730444178, 9.842065276111E-7, 0.000001102311310924, 0.000001, 0.03215074656863
        };

        countWeight = 22;

        unitNamesArea = new String[]{
                "acre",
                "are(a)",
                "barn(b)",
                "hectare(ha)",
                "homestead",
                "rood",
                "sq. cm",
                "sq. ft",
                "sq. in",
                "sq. km",
                "sq. m",
                "sq. mile",
                "sq. mm",
                "sq. rod",
                "sq. yard",
                "township"
        };

        // Factors are per one square meter, whose entry is 1.0, so 1 hectare is 1 / 0.0001 = 10000
        // sq. m.
        convertValuesArea = new double[]{
                0.0002471053814672,
                0.01,
                1E28,
                0.0001,
                0.00000154440863417,
                0.0009884215258687,
                10000.0,
                10.76391041671,
                1550.003100006,
                0.000001,
                1.0,
                3.861021585425E-7,
                1000000.0,
                0.03953686103475,
                1.195990046301,
                1.072505995951E-8
        };
        countArea = 16;

        unitNamesVolume = new String[]{
                "barrel(petroleum)", "bushel(UK)(bu)", "bushel(US dry)(bu)", "centiliter(cl)", "cc", "cubic dm", "cubic ft", "cubic in", "cubic m", "cubic mm", "cubic yard", "dekaliter(dal)", "fluid dram(fl dr)", "fluid ounce(fl oz)", "fluid ounce(fl oz)(UK)", "gallon(fluid)(gal)", "gallon(UK)(gal)", "gill(gi)", "hectoliter(hl)", "liter(l)", "microliter(μl)", "milliliter(ml)", "minim(min)", "peck(US dry)(pk)", "pint(fluid)(pt)", "pint(UK)(pt)", "pint(US dry)(pt)", "quart(fluid)(qt)", "quart(UK)(qt)", "quart(US dry)(qt)"
        };

        // Factors are per one liter. Cubic dm and liter both hold 1.0, so they convert to each
        // other unchanged.
        convertValuesVolume = new double[]{
                0.006289810770432,
                0.02749615603739,
                0.0283775932584,
                100.0,
                1000.0,
                1.0,
                0.03531466672149,
                61.02374409473,
                0.001,
                1000000.0,
                0.001307950619314,
                0.1,
                270.5121816147,
                33.81402270184,
                35.19507972785,
                0.2641720523582,
                0.2199692482991,
                8.453505675461,
                0.01,
                1.0,
                1000000.0,
                1000.0,
                16230.73089689,
                0.1135103730336,
                2.113376418865,
                1.759753986393,
                1.816165968538,
                1.056688209433,
                0.8798769931964,
                0.9080829842689
        };

        countVolume = 30;

        unitNamesTime = new String[]{
                "century", "day", "decade", "fortnight", "Gregorian year", "hour", "julian year", "microsecond", "millennium", "millisecond", "minute", "month", "nanosecond", "second", "tropical year", "week", "year"
        };

        // Factors are per one day (hour is 24.0, minute 1440.0), so 3 hours is 3 / 24 = 0.125 day.
        convertValuesTime = new double[]{
                2.739726027397E-5,
                1.0,
                0.0002739726027397,
                0.07142857142857,
                0.002737907006989,
                24.0,
                0.002737850787132,
                86400000000.0,
                2.739726027397E-6,
                86400000.0,
                1440.0,
                0.03285392253482,
                86400000000000.0,
                86400.0,
                0.002737909263327,
                0.1428571428571,
                0.002739726027397
        };
        countTime = 17;

        unitNamesSpeed = new String[]{
                "cm/ sec", "ft/sec", "km/ sec", "km/ hr", "km/ min", "knot(kn)", "mach(at std. atm)(M)", "m/min", "m/ sec", "mph", "speed of light", "speed of sound(at std. atm.)", "yard/ sec"
        };

        // Factors are per one km/hr, which holds 1.0, so 36 km/hr times the m/sec factor
        // 0.2777777777778 gives 10 m/s.
        convertValuesSpeed = new double[]{
                27.77777777778,
                0.9113444152814,
                0.0002777777777778,
                1.0,
                0.01666666666667,
                0.5399568034557,
                0.0008098477486233,
                16.66666666667,
                0.2777777777778,
                0.6213711922373,
                9.26566931106E-10,
                0.0008098477486233,
                0.3037814717605
        };

        countSpeed = 13;

        // The single base entry stands for meter, gram or liter alike, so each prefix here is only
        // a power-of-ten scale.
        unitNamesMetric = new String[]{
                "atto(a)", "base(m/gm/l)", "centi(c)", "deci(d)", "deka(da)", "exa(E)", "femto(f)", "giga(G)", "hecto(h)", "kilo(k)", "mega(M)", "micro(μ)", "milli(m)", "nano(n)", "peta(P)", "pico(p)", "tera(T)", "yocto(y)", "yotta(Y)", "zepto(z)", "zetta(Z)"
        };

        // Factors are per one base unit. A prefix smaller than the base has a factor above 1
        // (milli is 1000.0), and a larger one has a factor below 1 (kilo is 0.001).
        convertValuesMetric = new double[]{
                1E18,
                1.0,
                100.0,
                10.0,
                0.1,
                1E-18,
                1E15,
                0.000000001,
                0.01,
                0.001,
                0.000001,
                1000000.0,
                1000.0,
                1000000000.0,
                1E-15,
                1000000000000.0,
                0.000000000001,
                1E24,
                1E-24,
                1E21,
                1E-21
        };

        countMetric = 21;

        // The order is celsius, fahrenheit, kelvin, matching positions 0, 1 and 2 in the switch
        // statements of TemperatureMethods, where position 0 is left as celsius.
        unitNamesTemp = new String[]{
                "celsius", "fahrenheit", "kelvin"
        };

        // All zeros: temperature scales are offset from each other, so no single factor per unit
        // can convert them, and these entries carry no ratio.
        convertValuesTemp = new double[]{
                0.00, 0.00, 0.00
        };

        countTemp = 3;

        unitNamesPower = new String[]{
                "BTU/hour", "BTU/second", "calories/second", "erg/second", "ft-lbf/second", "horsepower(hp)", "kilocalorie/second", "kilowatt(kW)", "watt(joules/s)(W)"
        };

        // Factors are per one watt, which holds 1.0, so 2 kW is 2 / 0.001 = 2000 W.
        convertValuesPower = new double[]{
                3.412141156488,
                0.0009478169879134,
                0.2388458966275,
                10000000.0,
                0.7375621492773,
                0.001341022089595,
                0.0002388458966275,
                0.001,
                1.0
        };

        countPower = 9;

        unitNamesForce = new String[]{
                "dyne(dyn)", "gram-force", "joule/meter(J/m)", "kilonewton(kN)", "kilopond(kp)", "kilogram-force(kgf)", "kip", "newton(N)", "ounce-force(ozf)", "pond", "pound-force(lbf)", "poundal(pdl)", "sthene(sn)", "ton-force(long)(tnf)", "ton-force(metric)(tnf)", "ton-force(short)(tnf)"
        };

        // Factors are per one dyne, which holds 1.0. Newton is 0.00001, so 1 N is 1 / 0.00001 =
        // 100000 dyn.
        convertValuesForce = new double[]{
                1.0,
                0.001019716213,
                0.00001,
                0.00000001,
                1.019716E-6,
                1.019716E-6,
                0.000000002248,
                0.00001,
                3.5969431019E-5,
                0.001019716213,
                2.2480894387E-6,
                7.2330140801E-5,
                0.00000001,
                1.0036113566E-9,
                1.019716213E-9,
                1.1240447194E-9
        };

        countForce = 16;

        // Both bits and bytes appear in this list. The factors below count 8 bits per byte, so bit
        // is 8 × 1024 = 8192 per kilobyte.
        unitNamesCompData = new String[]{
                "bit", "byte(B)", "gigabit(Gbit)", "gigabyte(GB)", "kilobit(Kbit)", "kilobyte(KB)", "megabit(Mbit)", "megabyte(MB)", "petabit(Pbit)", "petabyte(PB)", "terabit(Tbit)", "terabyte(TB)"
        };

        // Factors are per one kilobyte, which holds 1, using powers of 1024. Byte is 1024.0 and
        // megabyte is 0.0009765625 (1/1024), so 2048 KB is 2048 × 0.0009765625 = 2 MB.
        convertValuesCompData = new double[]{
                8192.0,
                1024.0,
                7.62939453125E-6,
                9.536743164063E-7,
                8,
                1,
                0.0078125,
                0.0009765625,
                7.275957614183E-12,
                9.094947017729E-13,
                7.450580596924E-9,
                9.313225746155E-10
        };

        countCompData = 12;

        unitNamesAngle = new String[]{
                "degree", "gradient", "min", "radian", "sec"
        };

        // Factors are per one degree. A right angle of 90 degrees is 90 × 0.01745329251994 ≈
        // 1.5708 radians, or 90 × 60 = 5400 minutes.
        convertValuesAngle = new double[]{
                1,
                1.111111111111,
                60.0,
                0.01745329251994,
                3600.0
        };

        // This is the last count set; each count should equal the length of its pair of arrays, 5
        // angle units here.
        countAngle = 5;
    }

    //returns an array of unit names
    String[] getUnitNames(int pos) {
        String[] un;
        // Codes run from 1 to 12. Temperature is 7 and metric is 8, even though their fields are
        // declared in the other order. Any code outside that range, including 0 and negatives,
        // yields the length names.
        switch (pos) {
            case 1:
                un = unitNamesLength;
                break;
            case 2:
                un = unitNamesWeight;
                break;
            case 3:
                un = unitNamesArea;
                break;
            case 4:
                un = unitNamesVolume;
                break;
            case 5:
                un = unitNamesTime;
                break;
            case 6:
                un = unitNamesSpeed;
                break;
            case 7:
                un = unitNamesTemp;
                break;
            case 8:
                un = unitNamesMetric;
                break;
            case 9:
                un = unitNamesPower;
                break;
            case 10:
                un = unitNamesForce;
                break;
            case 11:
                un = unitNamesCompData;
                break;
            case 12:
                un = unitNamesAngle;
                break;
            default:
                un = unitNamesLength;
                break;
        }
        return un;
    }

    /**
     * Returns the factor array for a category code. It uses the same mapping and length fallback
     * as getUnitNames, so the returned factors line up index by index with those names.
     */
    double[] getConvertValues(int pos) {
        double[] cv;
        switch (pos) {
            case 1:
                cv = convertValuesLength;
                break;
            case 2:
                cv = convertValuesWeight;
                break;
            case 3:
                cv = convertValuesArea;
                break;
            case 4:
                cv = convertValuesVolume;
                break;
            case 5:
                cv = convertValuesTime;
                break;
            case 6:
                cv = convertValuesSpeed;
                break;
            case 7:
                // Code 7 hands back the all-zero temperature factors, which cannot serve as
                // ratios.
                cv = convertValuesTemp;
                break;
            case 8:
                cv = convertValuesMetric;
                break;
            case 9:
                cv = convertValuesPower;
                break;
            case 10:
                cv = convertValuesForce;
                break;
            case 11:
                cv = convertValuesCompData;
                break;
            case 12:
                cv = convertValuesAngle;
                break;
            default:
                cv = convertValuesLength;
                break;
        }
        return cv;
    }

    //returns the number of items for a particular position
    int getCount(int pos) {
        int count;
        // Uses the same code mapping as the two lookups above. For an unknown code it reports 22,
        // the length count, which matches the length arrays those lookups fall back to.
        switch (pos) {
            case 1:
                count = countLength;
                break;
            case 2:
                count = countWeight;
                break;
            case 3:
                count = countArea;
                break;
            case 4:
                count = countVolume;
                break;
            case 5:
                count = countTime;
                break;
            case 6:
                count = countSpeed;
                break;
            case 7:
                count = countTemp;
                break;
            case 8:
                count = countMetric;
                break;
            case 9:
                count = countPower;
                break;
            case 10:
                count = countForce;
                break;
            case 11:
                count = countCompData;
                break;
            case 12:
                count = countAngle;
                break;
            default:
                count = countLength;
                break;
        }
        return count;
    }
}
