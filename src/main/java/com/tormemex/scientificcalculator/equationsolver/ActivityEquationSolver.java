/*
 * Provides a keypad screen where the user types linear equations in the unknowns a to f, one at a
 * time, and then solves them. Each button press goes through onClick, which edits currentEquation
 * through insertString, deleteOnKeyPress and the flag helpers, then redraws every stored equation
 * and the current one, followed by an underscore as a cursor. The next and solve buttons move
 * complete equations into equationHolder. solveEquations parses those equations into a constant
 * vector and a square coefficient matrix, which LinearSystemSolver turns into a solution. The
 * flags flagForEqual, flagForVar and flagForDisplay are shared by all handlers, and each press
 * reads and updates them in turn.
 */
package com.tormemex.scientificcalculator.equationsolver;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.tormemex.scientificcalculator.activities.R;
import com.tormemex.scientificcalculator.constants.Constants;
import com.tormemex.scientificcalculator.exceptions.EquationNotSolvable;
import com.tormemex.scientificcalculator.exceptions.MatrixException;
import com.tormemex.scientificcalculator.helper.ActionBarTitle;
import com.tormemex.scientificcalculator.helper.AddMenuActivity;
import com.tormemex.scientificcalculator.helper.Logger;
import com.tormemex.scientificcalculator.helper.PlaySound;
import com.tormemex.scientificcalculator.helper.ShowTutorial;
import com.tormemex.scientificcalculator.matrices.Matrix;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener, so every button press arrives in onClick and is told
 * apart by its view id.
 */
public class ActivityEquationSolver extends AddMenuActivity implements View.OnClickListener {

    TextView tvEquationDisplay;
    Button numberZero;
    Button numberOne;
    Button numberTwo;
    Button numberThree;
    Button numberFour;
    Button numberFive;
    Button numberSix;
    Button numberSeven;
    Button numberEight;
    Button numberNine;
    Button operatorDecimal;
    Button operatorPlus;
    Button operatorMinus;
    Button operatorEqual;
    Button buttonVar;
    Button buttonNext;
    Button buttonSolve;
    Button buttonDel;
    Button buttonAC;
    Button buttonMode;

    /**
     * Text of the equation being typed; it is moved into equationHolder once complete and is empty
     * right after next or solve succeeds.
     */
    String currentEquation="";

    /**
     * True while currentEquation has no '='; it is recomputed from the text after each press and
     * gates '=', '+' and most '-' insertions, which keeps operators off the right-hand side.
     */
    boolean flagForEqual=true;

    /**
     * Completed equations in entry order; row i of the coefficient and constant arrays comes from
     * element i.
     */
    List<String> equationHolder=new ArrayList<>();

    /**
     * Character code of the next unknown to insert, stepping from 'a' to 'f'; the value 'g' means
     * all six letters have been used.
     */
    int varValue='a';

    /**
     * Whether the variable button may insert; it is cleared once '=' is typed or after 'f', and
     * reset for each new equation.
     */
    boolean flagForVar=true;

    /**
     * Number of distinct letters across all stored equations, set by solveEquations.
     */
    int noOfVar=0;

    /**
     * solveEquations sets this to false so that the redraw at the end of onClick is skipped once
     * and the result text stays on screen.
     */
    boolean flagForDisplay=true;

    /**
     * Sized for the six possible unknowns; solveEquations replaces both with arrays of exactly
     * noOfVar entries.
     */
    double constantArray[]=new double[6];
    double coeffArray[][]=new double[6][6];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before initialise, since findViewById only finds views in the
        // inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equation_solver);
        ShowTutorial.showOverLay(this, R.drawable.tutorial_equation, "tutorial equations");
        new ActionBarTitle().setActionBar(getSupportActionBar(), Constants.POS_LINEAR_EQUATION, this);
        // initialise has to come before setListeners, because setListeners calls methods on the
        // button fields that initialise fills.
        initialise();
        setListeners();
    }

    /*
    *the function to initialise views
    */
    void initialise(){

        //initialise the buttons
        numberZero = (Button) findViewById(R.id.equation_0);
        numberOne = (Button) findViewById(R.id.equation_1);
        numberTwo = (Button) findViewById(R.id.equation_2);
        numberThree = (Button) findViewById(R.id.equation_3);
        numberFour = (Button) findViewById(R.id.equation_4);
        numberFive = (Button) findViewById(R.id.equation_5);
        numberSix = (Button) findViewById(R.id.equation_6);
        numberSeven = (Button) findViewById(R.id.equation_7);
        numberEight = (Button) findViewById(R.id.equation_8);
        numberNine = (Button) findViewById(R.id.equation_9);
        operatorDecimal = (Button) findViewById(R.id.equation_decimal);
        operatorPlus = (Button) findViewById(R.id.equation_plus);
        operatorMinus = (Button) findViewById(R.id.equation_minus);
        operatorEqual = (Button) findViewById(R.id.equation_equals);
        buttonVar=(Button)findViewById(R.id.equation_var);
        buttonNext=(Button)findViewById(R.id.equation_next);
        buttonSolve=(Button)findViewById(R.id.equation_solve);
        buttonDel=(Button)findViewById(R.id.equation_del);
        buttonAC=(Button)findViewById(R.id.equation_AC);
        buttonMode=(Button)findViewById(R.id.equation_mode);
        //text view to display equation
        tvEquationDisplay=(TextView)findViewById(R.id.equation_textview);
        //display a underline sign
        tvEquationDisplay.setText("_");
    }



    void setListeners() {

        //set click listeners
        numberZero.setOnClickListener(this);
        numberOne.setOnClickListener(this);
        numberTwo.setOnClickListener(this);
        numberThree.setOnClickListener(this);
        numberFour.setOnClickListener(this);
        numberFive.setOnClickListener(this);
        numberSix.setOnClickListener(this);
        numberSeven.setOnClickListener(this);
        numberEight.setOnClickListener(this);
        numberNine.setOnClickListener(this);
        operatorDecimal.setOnClickListener(this);
        operatorPlus.setOnClickListener(this);
        operatorMinus.setOnClickListener(this);
        operatorEqual.setOnClickListener(this);
        buttonVar.setOnClickListener(this);
        buttonNext.setOnClickListener(this);
        buttonSolve.setOnClickListener(this);
        buttonDel.setOnClickListener(this);
        buttonAC.setOnClickListener(this);
        buttonMode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The click sound plays for every press, including presses that insertString ends up
        // ignoring.
        PlaySound.playClickSound(this);
        int buttonID=v.getId();
        switch (buttonID){
            case R.id.equation_AC:
                clearAll();
                break;
            case R.id.equation_0:
                currentEquation=insertString(currentEquation,'0');
                break;
            case R.id.equation_1:
                currentEquation=insertString(currentEquation,'1');
                break;
            case R.id.equation_2:
                currentEquation=insertString(currentEquation,'2');
                break;
            case R.id.equation_3:
                currentEquation=insertString(currentEquation,'3');
                break;
            case R.id.equation_4:
                currentEquation=insertString(currentEquation,'4');
                break;
            case R.id.equation_5:
                currentEquation=insertString(currentEquation,'5');
                break;
            case R.id.equation_6:
                currentEquation=insertString(currentEquation,'6');
                break;
            case R.id.equation_7:
                currentEquation=insertString(currentEquation,'7');
                break;
            case R.id.equation_8:
                currentEquation=insertString(currentEquation,'8');
                break;
            case R.id.equation_9:
                currentEquation=insertString(currentEquation,'9');
                break;
            case R.id.equation_del:
                //on pressing del, if nothing is left bring back the last equation for editing
                currentEquation=deleteOnKeyPress(currentEquation);

               // The last stored equation is popped back into currentEquation only when deleting
               // leaves the line empty, so repeated presses walk back through earlier equations
               // one character at a time.
               if(currentEquation.equals("")){
                   if(equationHolder.size()>0) {
                       currentEquation=equationHolder.get(equationHolder.size()-1);
                       equationHolder.remove(equationHolder.size() - 1);
                   }
               }
                break;
            case R.id.equation_decimal:
                // setDecimalFlag looks at the digit run ending at the last character. With "2a+3"
                // it allows the point, giving "2a+3.". With "3.5" it meets the earlier '.' and
                // refuses.
                if(setDecimalFlag(currentEquation.length()-1,currentEquation)) {
                    currentEquation = insertString(currentEquation, '.');
                }
                break;
            case R.id.equation_equals:
               // insertString accepts '=' only right after a letter, as when "2a+b" becomes
               // "2a+b="; elsewhere the text stays without '=', so the check below locks '=' and
               // the variable only once one is really present.
               if(flagForEqual) {
                   currentEquation = insertString(currentEquation, '=');
               }
                if(currentEquation.length()>0 && currentEquation.contains("=")){
                    flagForEqual=false;
                    flagForVar=false;
                }
                break;
            case R.id.equation_plus:
                if(flagForEqual) {
                    currentEquation = insertString(currentEquation, '+');
                }
                break;
            case R.id.equation_minus:
                // A leading minus is written directly because insertString drops an operator on an
                // empty line.
                if(currentEquation.equals("")){
                    currentEquation="-";
                }
                else{
                    // Appending '-' directly after '=' lets the constant be negative, since
                    // insertString would reject an operator following '='.
                    if(currentEquation.charAt(currentEquation.length()-1)=='=') {
                        currentEquation += "-";
                    }
                    else{
                        if(flagForEqual) {
                            currentEquation = insertString(currentEquation, '-');
                        }
                    }
                }
                break;
            case R.id.equation_var:
                //flag variable enables or disables essentially, checks for several conditions
                if(getFlagForVariable(currentEquation,flagForVar)) {
                    // Here insertString either appends the letter or, if the line already ends in
                    // a letter, replaces that letter with this one.
                    currentEquation = insertString(currentEquation, (char) varValue);
                    //set variable value, iterates acc. to next letter of alphabet
                    varValue = setVariable(varValue);
                    //when the variable goes past f(max), disable it, otherwise change the variable on the button
                    if (varValue == 'g') {
                        flagForVar = false;
                    } else {
                        buttonVar.setText(((char)varValue)+"");
                    }

                }
                break;
            case R.id.equation_next:
                //if the equation is still not a complete one, leave this function
                if(setFlagForNext(currentEquation)){
                    //if valid equation, then add it to an array list (holds all equations)
                    equationHolder.add(currentEquation);
                    currentEquation="";
                    flagForVar=true;
                    // Each new equation names its unknowns from 'a' again, and the button label is
                    // reset to match.
                    varValue='a';
                    buttonVar.setText(((char)varValue)+"");
                }
                break;
            case R.id.equation_solve:
                //if the current equation is complete, add it to an array list (holds all equations)
                if(setFlagForNext(currentEquation)){
                    equationHolder.add(currentEquation);
                    currentEquation="";
                    flagForVar=true;
                    varValue='a';
                    buttonVar.setText(((char)varValue)+"");
                }
               // A non-empty line here failed setFlagForNext, for example "2a+b=" with no constant
               // yet, so solving waits until it is completed or deleted.
               if(!currentEquation.equals("")){
                    Toast.makeText(this,"complete the equation",Toast.LENGTH_SHORT).show();
                }
                else{
                   try {
                       // A MatrixException leaves solveEquations before flagForDisplay is cleared,
                       // so it is only printed and the ordinary redraw below still runs.
                       solveEquations();
                   }
                   catch(MatrixException e){
                       e.printStackTrace();
                   }
               }
                break;
            case R.id.equation_mode:
                ShowTutorial.alwaysShowOverLay(this,R.drawable.tutorial_equation);
                break;
            default:
                break;
        }
        //based on the flag for display, update text view
        if(flagForDisplay) {
            // The whole display is rebuilt from equationHolder and currentEquation on every press,
            // and flagForEqual is taken from the final text, so popping an earlier equation back
            // restores the correct '=' state.
            flagForEqual = setFlagForEqual(currentEquation);
            tvEquationDisplay.setText("");
            for(String s:equationHolder){
                tvEquationDisplay.append(s+"\n");
            }
            tvEquationDisplay.append(currentEquation);
            tvEquationDisplay.append("_");
        }
        else{
            // Skipping one redraw keeps the text written by solveEquations visible; the next press
            // redraws normally.
            flagForDisplay=true;
        }
    }

    /*
    *get flag that enables or disables a variable to be inserted
    *conditions include 1.the last variable f should not be used yet
     *2.there should be no = sign seen yet
     *3.there should be a number after a decimal before a variable
    */
    boolean getFlagForVariable(String baseString,boolean varFlag) {
        //variable flag precheck
        if (varFlag) {
            // Once 'f' appears, no further letter may be inserted because 'f' is the last unknown;
            // these early returns leave flagForVar itself unchanged.
            if (baseString.contains("f")) {
                return false;
            }
            if(baseString.length()>0) {
                // The length check guards charAt on an empty line.
                if (baseString.charAt(baseString.length() - 1) == '.') {
                    Toast.makeText(this, "Number must be entered after decimal before entering a variable", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
             if(baseString.contains("=")){
                return false;
            }
        }
        // When varFlag is already false, the checks are skipped and false is returned.
        return varFlag ;
    }

    /*
    *solve equations if they are valid, throw an exception in case of any problem
    */
    void solveEquations()throws MatrixException {
        //the solution to store in
        Matrix sol = null;
        String decPattern=getDecPattern();
        decPattern.substring(4,decPattern.length()-3);
        // The fraction is rounded to at most seven places with trailing zeros dropped, so 1.0
        // prints as "1" and one third as "0.3333333".
        DecimalFormat dFormat= new DecimalFormat("##.#######");
        //get no of variables if equal to no of eqs solve
        noOfVar=getNoOfVar(equationHolder);
        if(noOfVar==equationHolder.size()){
            constantArray=createConstantArray(equationHolder,noOfVar);
            // createCoeffArray fills a 6x6 grid with one column per letter, and
            // createExactCoeffArray keeps only the columns of letters in use. The example becomes
            // [[2,1],[1,-1]] with constants [4,-1].
            coeffArray=createExactCoeffArray(createCoeffArray(equationHolder,noOfVar),getVarArray(equationHolder),noOfVar);
            try {
                // EquationNotSolvable leaves sol null, and the toast below reports it.
                sol=new LinearSystemSolver().getSolutionMatrix(coeffArray,constantArray,noOfVar);
            }catch (EquationNotSolvable e){
                e.printStackTrace();
            }
            //set flag for display to be false
            flagForDisplay=false;
            int varArray[]=getVarArray(equationHolder);
            // counter walks the solution rows in the same a-to-f order used to pick the columns,
            // so the example prints a=1 and then c=2.
            int counter=0;
            if(sol!=null){
                //if solution has been found display it
                tvEquationDisplay.setText("");
                for(String s:equationHolder){
                    tvEquationDisplay.append(s+"\n");
                }
                tvEquationDisplay.append(currentEquation);
                tvEquationDisplay.append("\nResult: ");
                for(int i=0;i<6;i++){
                    if(varArray[i]==1){
                        tvEquationDisplay.append("\n"+(char)('a'+i)+"="+dFormat.format(sol.getElem(counter,0)));
                        counter++;
                    }
                }
            }
            else{
                // Reached when the solver threw EquationNotSolvable, for example when the
                // coefficient determinant is zero.
                Toast.makeText(this,"There are more than one identical equation",Toast.LENGTH_SHORT).show();
            }

        }
        else{
            Toast.makeText(this,"No. of equations must be equal to no of unknowns",Toast.LENGTH_SHORT).show();
        }
    }


     /*
    *get no of required variables for solving equation
    */
    int getNoOfVar(List<String> equationHolder){
        // There is one slot per letter a to f, set to 1 if any equation contains that letter, so a
        // letter used in several equations counts once; the sum is the number of distinct
        // unknowns.
        int varArray[]=new int[6];
        for(String s:equationHolder) {
            if (s.contains("a"))
                varArray[0] = 1;
            if (s.contains("b"))
                varArray[1] = 1;
            if (s.contains("c"))
                varArray[2] = 1;
            if (s.contains("d"))
                varArray[3] = 1;
            if (s.contains("e"))
                varArray[4] = 1;
            if (s.contains("f"))
                varArray[5] = 1;
        }
        int noOfVar=0;
        for(int i=0;i<6;i++){
            noOfVar+=varArray[i];
        }
        return noOfVar;
    }

    /*
    *store the constant values of the equations in a constant array
    */
    double[] createConstantArray(List<String> equationHolder,int noOfVar){
        // Entry i is the text after '=' in equation i, so "a-c=-1" gives -1.0. The length noOfVar
        // fits because solveEquations calls this only when it equals the number of equations.
        double[] constantArrayToReturn=new double[noOfVar];
        int index=0;
        for(String s:equationHolder){
            constantArrayToReturn[index++]=Double.parseDouble(s.split("=")[1]);
        }
        return constantArrayToReturn;
    }

    /*
    *clear all the all members of equation
    */
    void clearAll(){
        flagForEqual=true;
        // A fresh list drops all stored equations, and the variable button label is reset to match
        // varValue.
        equationHolder=new ArrayList<>();
        varValue='a';
        flagForVar=true;
        noOfVar=0;
        flagForDisplay=true;
        constantArray=new double[6];
        coeffArray=new double[6][6];
        currentEquation="";
        buttonVar.setText("a");
    }

    /*
    *create an exact coefficent array when variables are less than six
    */
    double[][] createExactCoeffArray(double coeffArray[][],int varArray[],int noOfVar){
        // Columns are copied in a-to-f order, skipping unused letters, so column retIndex of the
        // result belongs to the retIndex-th letter in use. Rows run only to noOfVar because that
        // is how many equations were filled.
        double[][] coeffArrayToRet=new double[noOfVar][noOfVar];
        int retIndex=0;
        for(int i=0;i<6;i++){
            if(varArray[i]==1){
                for(int j=0;j<noOfVar;j++){
                    coeffArrayToRet[j][retIndex]=coeffArray[j][i];
                }
                retIndex++;
            }
        }
        return coeffArrayToRet;
    }


    /*
    *create a 6 by 6 coeff array of coefficients of equations
     */
    double[][] createCoeffArray(List<String> exprHolder,int noOfVar){
        // Letters missing from an equation keep the default 0.0, which is the coefficient of an
        // absent term.
        double[][] coeffArray=new double[6][6];
        int index=0;
        //go through all equations present in expr holder
        for(String s:equationHolder) {
            //split the equation at the equal sign to get left hand side with variables to the left
            String expr[]=s.split("=");
            //create an array of strings that gives all the terms
            List<String> terms= new ArrayList<>();
            // tempString collects characters until a letter closes a term, so "2a+c" splits into
            // "2a" and "+c"; characters after the last letter do not form a term.
            String tempString="";
            //go through left hand side, each term ends with its variable letter
            for(int i=0;i<expr[0].length();i++){
                    if(Character.isLetter(expr[0].charAt(i))){
                        tempString+=expr[0].charAt(i);
                        terms.add(tempString);
                        tempString="";
                    }
                    else{
                        tempString+=expr[0].charAt(i);
                    }
            }

            //write all the terms of equation in a 2D array, based on its variable
            for(String term:terms) {
                Logger.print("term" + term);
                // The last character of each term is its letter and picks the column; index is the
                // equation's row.
                switch (term.charAt(term.length() - 1)) {
                    case 'a':
                        coeffArray[index][0] = getCoefficient(term);
                        break;
                    case 'b':
                        coeffArray[index][1] =getCoefficient(term);
                        break;
                    case 'c':
                        coeffArray[index][2] =getCoefficient(term);
                        break;
                    case 'd':
                        coeffArray[index][3] =getCoefficient(term);
                        break;
                    case 'e':
                        coeffArray[index][4] =getCoefficient(term);
                        break;
                    case 'f':
                        coeffArray[index][5] =getCoefficient(term);
                        break;
                }
            }
            index++;
        }
        //return the coeff matrix
        return coeffArray;
    }

    /*
    *gets hte coefficient of the term passed as argument
*/
    double getCoefficient(String expr){
        Logger.print("expr"+expr);
        // The part before the letter decides the value. A lone sign gives -1 or 1, and anything
        // else is parsed as a number, so "-c" gives -1.0, "+c" gives 1.0 and "2.5a" gives 2.5;
        // Double.parseDouble accepts a leading sign, as in "+3".
        if(expr.length()>=2) {
            if (expr.substring(0, expr.length() - 1).equals("-")) {
                return -1.0;
            } else if (expr.substring(0, expr.length() - 1).equals("+")) {
                return 1.0;
            }
            else{
                return Double.parseDouble(expr.substring(0, expr.length() - 1));
            }
        }
        else{
            // A one-character term is a bare letter such as "a", meaning coefficient 1; the empty
            // case returns 0.
            if(expr.length()==1){
                return 1.0;
            }
            else{
                return 0.0;
            }
        }
    }


    /*
   *returns a variable array of all variables used in the expression
   */
    int[] getVarArray(List<String> exprHolder){
        // This applies the same presence test as getNoOfVar but returns the flags, which
        // solveEquations uses both to choose columns and to label results.
        int varArray[]=new int[6];
        for(String s:equationHolder) {
            if (s.contains("a"))
                varArray[0] = 1;
            if (s.contains("b"))
                varArray[1] = 1;
            if (s.contains("c"))
                varArray[2] = 1;
            if (s.contains("d"))
                varArray[3] = 1;
            if (s.contains("e"))
                varArray[4] = 1;
            if (s.contains("f"))
                varArray[5] = 1;
        }
        return varArray;
    }

    /*
    *changes the variable for next equation
    */
    int setVariable(int charVal){
        // This advances to the next letter code, so 'a' gives 'b'; onClick stops inserting once
        // the result reaches 'g'.
        if(varValue=='g'){
            return 'a';
        }
        else{
            return charVal+1;
        }
    }

    /*
    *get flag for next that enables or disables the next button to be shown
    */
    boolean setFlagForNext(String baseString){
        // A line is complete only if it has '=' and does not end in '=', '.' or a dangling '-', so
        // "a+b=3" passes while "a+b=-" does not.
        if(baseString.contains("=")){
            if(!baseString.endsWith("=")&&!baseString.endsWith(".")&&!baseString.endsWith("-")){
                return true;
            }
        }
        return false;
    }

    /*
    //get flags for decimal that enables or disables decimal to be shown
    */
    boolean setDecimalFlag(int pos,String baseString){
        if(baseString.equals(".")){
            return false;
        }
        //return true if flag for backward is true as well as for forward true
        if(pos==-1||pos==0){
            // An empty line (pos -1) or a one-character line (pos 0) always accepts a point, so
            // "3" becomes "3.".
            return true;
        }
        // The forward scan starts at the last character itself; reaching the end without meeting a
        // '.' counts as allowed.
        boolean flagForForward=false;
        boolean flagForBackward=false;
        int i;
        for(i=pos;i<baseString.length();i++){
            char nextChar=baseString.charAt(i);
            if(Character.isDigit(nextChar)||isDecimal(nextChar)){
               if(isDecimal(nextChar)) {
                   flagForForward=false;
                   break;
               }
            }
            else{
                flagForForward=true;
                break;
            }
        }
        if(i==baseString.length()){
            flagForForward=true;
        }

        // The backward scan walks the rest of the digit run. Hitting a non-digit or the start
        // means the number has no point yet, while meeting '.' refuses; with "3.5" the scan meets
        // the '.' right away.
        for(i=pos-1;i>=0;i--){
            char lastChar=baseString.charAt(i);
            if(Character.isDigit(lastChar)||isDecimal(lastChar)){
                if(isDecimal(lastChar)) {
                    flagForBackward=false;
                    break;
                }
            }
            else{
                flagForBackward=true;
                break;
            }
        }

        if(i==-1){
            flagForBackward=true;
        }
        // The point is allowed only when both scans agree.
        return flagForForward&flagForBackward;
    }

    boolean isDecimal(char val){
        return val=='.';
    }

    /**
     * The operator set includes '=', so insertString treats it like '+' and '-' when deciding what
     * may follow.
     */
    boolean isOperator(char val){
        return val=='+'||val=='-'||val=='=';
    }

    boolean isEqual(char val){
        return val=='=';
    }

    //chops off the end of the string
    String delete(String baseString){
        // An empty string is returned unchanged; insertString uses this to swap out a trailing
        // letter.
        if(baseString.length()==0){
            return baseString;
        }
        else{
            return baseString.substring(0,baseString.length()-1);
        }
    }

    //gets string on pressing del once
    String deleteOnKeyPress(String baseString){
        if(baseString.length()==0){
            return baseString;
        }
        else{
            // When a letter is removed, the variable button goes back to that letter so the next
            // press reinserts it. Deleting 'b' from "2a+b" sets varValue to 'b'.
            if(Character.isLetter(baseString.charAt(baseString.length()-1))){
                varValue=getVariableOnDelete(baseString.charAt(baseString.length()-1));
                buttonVar.setText(((char)varValue)+"");
            }
            String retString=baseString.substring(0,baseString.length()-1);
            // Both flags are recomputed from the shortened text. Removing the '=' turns '=' and
            // the variable back on, while text that still holds '=' keeps both off.
            flagForEqual=setFlagForEqual(retString);
            flagForVar=flagForEqual;
            return retString;
        }

    }

    int getVariableOnDelete(int var){
        // Returns the letter's code unchanged, so the deleted letter becomes the next variable.
        return var;
    }

    /*
    //get flag for equal enables or disables the equal button
    */
    boolean setFlagForEqual(String baseString){
        return !baseString.contains("=");
    }

    /*
     * returns string thats inserted in the text view
     */
    String insertString(String baseString,char insertVal){
        if(baseString.length()==0){
            //if nothing has been inserted yet, then operator should be thrown away
            if(isOperator(insertVal)){

                return baseString;
            }
           else {
                return baseString + insertVal;
            }
        }
        else{
            // The previous character decides what may follow it.
            char lastChar=baseString.charAt(baseString.length()-1);
           //when a digit or a decimal point has been inserted
            if(Character.isDigit(lastChar)||isDecimal(lastChar)){
                // After a digit or point, '=' is refused with a hint, '+' and '-' are dropped, and
                // digits, points and letters are appended. A number on the left therefore has to
                // end in a letter, as in "2a".
                if(isEqual(insertVal)){
                    Toast.makeText(this,"constants should be added after =",Toast.LENGTH_SHORT).show();
                    return baseString;
                }
                else{
                    if(isOperator(insertVal)){
                        return baseString;
                    }
                    else{
                        return baseString+insertVal;
                    }
                }
            }
            else if(isOperator(lastChar)){
                // After an operator, another operator is dropped, so pairs like "+-" or "=+"
                // cannot form here; anything else is appended.
                if(isOperator(insertVal)){
                    return baseString;
                }
                else{
                    return baseString+insertVal;
                }
            }
            else if(Character.isLetter(lastChar)){
                // A letter after a letter replaces it, so each term ends in exactly one letter.
                // After a letter only an operator may follow, so pressing '3' after "2a" leaves
                // "2a".
                if(Character.isLetter(insertVal)){
                    baseString=delete(baseString);
                    return baseString+insertVal;
                }
                else{
                    if(isOperator(insertVal)){
                        return baseString+insertVal;
                    }
                    else{
                        return baseString;
                    }
                }
            }
            else{
                return baseString+insertVal;
            }

        }

    }
}
