package com.tormemex.scientificcalculator.converter;

/**
 * @description: This class consist of all the required temperature conversion methods.
 */
public class TemperatureMethods {
    //returns the array of converted values.
    String[] getConvertedValues(int selectedPos, int unitCount, double[] convertValues, double valToConvert) {
        // One string per unit, in the order of unitNamesTemp: 0 celsius, 1 fahrenheit, 2 kelvin;
        // convertValues is not read, since temperatures need an offset and not just a factor.
        String[] convertedValues = new String[unitCount];
        // Converts to celsius first so any pair of units needs only two formulas; a selectedPos
        // other than 1 or 2 is taken as celsius.
        double valToConvertInCelcius = getValInCelcius(valToConvert, selectedPos);
        for (int i = 0; i < unitCount; i++) {
            // Double.toString gives the raw double, e.g. 100 celsius becomes "212.0" fahrenheit
            // and "373.0" kelvin.
            convertedValues[i] = Double.toString(getValsFromCelcius(valToConvertInCelcius, i));
        }
        return convertedValues;
    }

    //Goes to the required method and returns double value converted
    private double getValInCelcius(double val, int selectedPos) {
        switch (selectedPos) {
            case 1:
                val = fromFarenheitToCelcius(val);
                break;
            case 2:
                val = fromKelvinToCelcius(val);
                break;
        }
        return val;
    }

    //Goes to the required method and calculates and returns double value converted
    private double getValsFromCelcius(double val, int pos) {
        switch (pos) {
            case 1:
                val = fromCelciusToFarenheit(val);
                break;
            case 2:
                val = fromCelciusToKelvin(val);
                break;
        }
        return val;
    }

    //Calculation to convert fahrenheit into celcius
    private double fromFarenheitToCelcius(double val) {
        return ((5 * (val - 32)) / 9);
    }

    //Calculation to convert Kelvin into celcius
    private double fromKelvinToCelcius(double val) {
        // Uses 273, not 273.15, so 300 kelvin gives 27 celsius.
        return (val - 273);
    }

    //Calculation to convert celcius into farenheit
    private double fromCelciusToFarenheit(double val) {
        return ((9 * val) / 5 + 32);
    }

    //Calculation to convert celcius into kelvin
    private double fromCelciusToKelvin(double val) {
        // Uses 273 to match fromKelvinToCelcius, so a round trip through kelvin returns the same
        // value.
        return (273 + val);
    }
}
