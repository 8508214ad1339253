package org.matheclipse.parser.client.math;

/**
 * Stand-in for the complex number type of older matheclipse-parser releases (3.0.0 has none): an
 * immutable complex number whose arithmetic is done by commons-math3's Complex.
 */
public class Complex {
    private final org.apache.commons.math3.complex.Complex value;

    public Complex(double real, double imaginary) {
        this(new org.apache.commons.math3.complex.Complex(real, imaginary));
    }

    private Complex(org.apache.commons.math3.complex.Complex value) {
        this.value = value;
    }

    public double getReal() { return value.getReal(); }
    public double getImaginary() { return value.getImaginary(); }
    public double abs() { return value.abs(); }

    public Complex add(Complex other) { return new Complex(value.add(other.value)); }
    public Complex multiply(Complex other) { return new Complex(value.multiply(other.value)); }
    public Complex reciprocal() { return new Complex(value.reciprocal()); }
    /** Principal value, exp(exponent * log(this)). */
    public Complex pow(Complex exponent) { return new Complex(value.pow(exponent.value)); }

    /** Natural logarithm, principal value. */
    public Complex log() { return new Complex(value.log()); }
    public Complex sqrt() { return new Complex(value.sqrt()); }
    public Complex sin() { return new Complex(value.sin()); }
    public Complex cos() { return new Complex(value.cos()); }
    public Complex tan() { return new Complex(value.tan()); }
    public Complex sinh() { return new Complex(value.sinh()); }
    public Complex cosh() { return new Complex(value.cosh()); }
    public Complex tanh() { return new Complex(value.tanh()); }
    public Complex asin() { return new Complex(value.asin()); }
    public Complex acos() { return new Complex(value.acos()); }
    public Complex atan() { return new Complex(value.atan()); }
}
