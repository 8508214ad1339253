package com.tormemex.scientificcalculator.helper;

import java.text.DecimalFormat;

/**
 * This class is use to format numbers or string values according to some
 * decimal pattern
 *
 */
public class FormatNumber {

    /**
     * This formats the number to the formatter given
     *
     * @param numStr   number to be formatted
     * @param dFormat format pattern of decimal string
     * @return formatted string
     */
    public String format(String numStr, DecimalFormat dFormat) {
        // Needs a '.' in numStr, or terms[1] throws; Double.toString always gives one.
        String terms[] = numStr.split("\\.");
        Logger.print("terms[0 " + terms[0] + "   " + terms.length);
        Logger.print("terms[1 " + terms[1]);

        // A zero fraction on a nonzero whole part shortens trailing zeros, e.g. "1200.0" gives
        // "12E2".
        if (terms[1].equals("") || !terms[1].contains("E") && Double.parseDouble(terms[1]) == 0.0) {
            if (terms[0].equals("") || Double.parseDouble(terms[0]) == 0.0) {
                // Whole part and fraction both zero, e.g. "0.0", so the given pattern formats it
                // instead.
                return dFormat.format(Double.parseDouble(numStr));
            } else {
                return collapseEndZeroes(terms[0]);
            }
        } else {
            return dFormat.format(Double.parseDouble(numStr));
        }
    }

    public String format(Double number, DecimalFormat dFormat) {
        return format(Double.toString(number), dFormat);
    }

    public String autoFormat(double num) {

        Logger.print("number " + num + "   " + Double.toString(num));
        DecimalFormat dformat;
        // Plain notation below 1e12 in magnitude, e.g. 12.5 gives "12.5", and scientific notation
        // above it.
        if (num < 1e12 && num > -1e12) {
            dformat = new DecimalFormat("#######0.##########");
        } else {
            dformat = new DecimalFormat("######00000.0#######E0");
        }
        return dformat.format(num);
    }

    /**
     * Swaps trailing zeros for an exponent count, e.g. "5000" gives "5E3", and "7" comes back
     * unchanged.
     */
    String collapseEndZeroes(String str) {
        int count = 0;
        int length = str.length() - 1;
        // charAt is evaluated before the length test, so an all-zero string reaches charAt(-1) and
        // throws.
        while (str.charAt(length) == '0' && length >= 0) {
            length--;
            count++;
        }

        if (count > 0) {
            return str.substring(0, length + 1) + "E" + count;
        }

        return str;
    }
}
