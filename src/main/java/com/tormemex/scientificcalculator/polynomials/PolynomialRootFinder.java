package com.tormemex.scientificcalculator.polynomials;

import com.tormemex.scientificcalculator.exceptions.PolynomialException;

import org.ejml.data.Complex64F;
import org.ejml.data.DenseMatrix64F;
import org.ejml.factory.DecompositionFactory;
import org.ejml.interfaces.decomposition.EigenDecomposition;

/**
 * Finds every root of a polynomial as the eigenvalues of its companion matrix.
 */
public class PolynomialRootFinder {

	/**
	 * @param coefficients coefficients[i] multiplies x^i; the last one must not be zero
	 * @return one root per degree, real and complex alike
	 * @throws PolynomialException when the eigenvalues can not be computed
	 */
	public static Complex64F[] findRoots(double[] coefficients) throws PolynomialException {
		// N is the degree: a quadratic has three coefficients, so N is 2 and the matrix is 2x2.
		int N = coefficients.length - 1;

		// Companion matrix: ones below the diagonal and the normalised coefficients, negated, in
		// the last column. Its characteristic polynomial is the monic form of the input.
		DenseMatrix64F c = new DenseMatrix64F(N, N);
		// Dividing by the leading coefficient makes the polynomial monic. For 2x^2 - 8, the
		// coefficients are {-8, 0, 2}, the last column is {4, 0}, and the eigenvalues are +2 and
		// -2.
		double a = coefficients[N];
		for (int i = 0; i < N; i++) {
			c.set(i, N - 1, -coefficients[i] / a);
		}
		for (int i = 1; i < N; i++) {
			c.set(i, i - 1, 1);
		}

		// The false argument asks for eigenvalues only, with no eigenvectors.
		EigenDecomposition<DenseMatrix64F> evd = DecompositionFactory.eig(N, false);
		if (!evd.decompose(c)) {
			throw new PolynomialException("Roots could not be found");
		}

		// Real polynomials give complex roots in conjugate pairs.
		Complex64F[] roots = new Complex64F[N];
		for (int i = 0; i < N; i++) {
			roots[i] = evd.getEigenvalue(i);
		}
		return roots;
	}
}
