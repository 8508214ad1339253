/*
 * Computes complex trigonometric, hyperbolic, logarithm and square-root values from real and
 * imaginary parts with java.lang.Math, using the real cosh and sinh helpers and the mod and arg
 * methods. sin and cos use sin(x+iy) = sin x cosh y + i cos x sinh y and cos(x+iy) = cos x cosh y
 * − i sin x sinh y. tan divides these through div, and log and sqrt work in polar form.
 */
package com.tormemex.scientificcalculator.complexarithmetic;

import com.tormemex.scientificcalculator.helper.Logger;

import org.matheclipse.parser.client.math.Complex;

public class TrigonometricComplex {
	public Complex conj (Complex number) {
	        return new Complex(number.getReal(),  -1 * number.getImaginary());
	    }

	private double cosh(double theta){
		Logger.print((Math.exp(theta) + Math.exp(-theta)) / 2  +" cosh "+theta);
		return ((Math.exp(theta) + Math.exp(-theta)) / 2);
	}

	private double sinh(double theta){
		Logger.print((Math.exp(theta) - Math.exp(-theta)) / 2  +" sinh "+theta);
		return ((Math.exp(theta) - Math.exp(-theta)) / 2);
	}


	public Complex sin(Complex number) {
		 return new Complex(cosh(number.getImaginary()) * Math.sin(number.getReal()), sinh(number.getImaginary()) * Math.cos(number.getReal()));
	}

	public Complex cos(Complex number) {
		 return new Complex(cosh(number.getImaginary()) * Math.cos(number.getReal()), -sinh(number.getImaginary()) * Math.sin(number.getReal()));
	}

	 public Complex sinh(Complex number){
		 return new Complex(sinh(number.getReal()) * Math.cos(number.getImaginary()), cosh(number.getReal()) * Math.sin(number.getImaginary()));	 
	}

	public Complex cosh(Complex number){
		return new Complex(cosh(number.getReal()) * Math.cos(number.getImaginary()), sinh(number.getReal()) * Math.sin(number.getImaginary()));
	}

	// div(w, number) yields number / w
	public Complex tan(Complex number){
		return div(cos(number), sin(number));
	}


	/**
	 * Multiplies number by the conjugate of w and divides by |w|²: for (1+i)/(1−i), den is 2, the
	 * real part is (1−1)/2 = 0 and the imaginary part is (1+1)/2 = 1, giving i.
	 */
	public Complex div(Complex w, Complex number){
		double den = Math.pow(mod(w), 2);
		return new Complex(((number.getReal() * w.getReal()) + (number.getImaginary()*w.getImaginary())) /  den, 
				((number.getImaginary() * w.getReal()) - (number.getReal()*w.getImaginary())) / den);

	}

	public double mod(Complex number){
		if(number.getReal() != 0 || number.getImaginary() != 0)
			return Math.sqrt(number.getReal() * number.getReal() + number.getImaginary() * number.getImaginary());
		else
			return 0.0;
	}

	public double arg(Complex number){
		return Math.atan2(number.getImaginary(), number.getReal());
	}

	/**
	 * The principal logarithm, with arg in (−π, π] from atan2.
	 */
	public Complex log(Complex number){
		return new Complex(Math.log(mod(number)), arg(number));
	}


	/**
	 * The principal root takes the square root of the modulus and half the angle: −4 has modulus 4
	 * and arg π, giving 2(cos π/2 + i sin π/2) ≈ 2i.
	 */
	public Complex sqrt(Complex number){
		double r = Math.sqrt(mod(number));
		double theta = arg(number) / 2;
		return new Complex((r * Math.cos(theta)), (r * Math.sin(theta)));
	}


}
