package com.tormemex.scientificcalculator.equationsolver;

import com.tormemex.scientificcalculator.exceptions.EquationNotSolvable;
import com.tormemex.scientificcalculator.exceptions.MatrixException;
import com.tormemex.scientificcalculator.exceptions.NoSquareException;
import com.tormemex.scientificcalculator.helper.Logger;
import com.tormemex.scientificcalculator.matrices.Matrix;
import com.tormemex.scientificcalculator.matrices.MatrixFunctions;

public class LinearSystemSolver {

    /*
    *returns the solution matrix of the coefficient and constant matrices
     */
    public Matrix getSolutionMatrix(Matrix coefficientMat,Matrix constantMat)throws EquationNotSolvable
    ,MatrixException {
        //matrix to store the solution
        Matrix solMat=null;

        //in case it is only a one by one equation, use the simple way
        if(coefficientMat.getSize()==1&&constantMat.getSize()==1){
            solMat=new Matrix(1,1);
            double constant=constantMat.getElem(0,0);
            double coeff=coefficientMat.getElem(0,0);
            if(coeff==0){
                throw new EquationNotSolvable("No unique solution");
            }
            solMat.addElem(constant/coeff,0,0);
        }
        //if not, multiply the inverse of the coefficient matrix with the constant matrix
        else{
            try {
                // A zero determinant means the equations are dependent, so EquationNotSolvable is
                // thrown and the caller shows its "identical equation" message.
                if (new MatrixFunctions().determinant(coefficientMat) == 0) {
                    throw new EquationNotSolvable("Identical Equations");
                }
            }catch (NoSquareException e){
                e.printStackTrace();
            }
            Matrix inverseCoeff=null;
            try {
                inverseCoeff = new MatrixFunctions().inverse(coefficientMat);
            }catch (NoSquareException ex){
                ex.printStackTrace();
            }
            Logger.print("inverSe co eff"+inverseCoeff.getElem(0,0));
            solMat=new MatrixFunctions().performMultiplication(inverseCoeff,constantMat);
        }
        return solMat;
    }





    /*
    *returns the solution matrix for a coeff array and constant array
     */

    public Matrix getSolutionMatrix(double[][] coefficientArray,double[] constantArray,int noOfvar)
            throws EquationNotSolvable,MatrixException{
        // Only the top-left noOfvar by noOfvar block of the arrays is copied, so larger arrays are
        // accepted as input.
        Matrix coeffMat=new Matrix(noOfvar,noOfvar);
        Matrix constantMat=new Matrix(noOfvar,1);
        for(int i=0;i<noOfvar;i++){
            for(int j=0;j<noOfvar;j++){
                coeffMat.addElem(coefficientArray[i][j],i,j);
                Logger.print("coeffMat"+coeffMat.getElem(i,j));
            }
        }
        for(int i=0;i<noOfvar;i++){
            constantMat.addElem(constantArray[i],i,0);
            Logger.print("constMat"+constantMat.getElem(i,0));
        }


        return getSolutionMatrix(coeffMat,constantMat);
    }
}
