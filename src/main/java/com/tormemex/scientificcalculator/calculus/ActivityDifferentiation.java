/*
 * Runs a calculus keypad screen: button presses build an infix expression string, which can be
 * differentiated at a point, integrated between two limits, graphed, or evaluated. Each key
 * appends a token to infixExpr, usually through helpers inherited from FunctionsDifferentiation,
 * and then onClick redraws the display unless the branch has cleared flagForDisplay.
 * Differentiation and integration are multi-step. The function is moved into functionStored,
 * infixExpr is cleared so the keypad can enter the point or limits, and buttonGetResult's listener
 * is swapped for each step while the competing modes are made unclickable. The integral runs on a
 * background executor and is posted back on the UI thread. Evaluating an expression that contains
 * x goes through a dialog, which reports back through selectedXVal.
 */
package com.tormemex.scientificcalculator.calculus;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.tormemex.scientificcalculator.activities.R;
import com.tormemex.scientificcalculator.constants.Constants;
import com.tormemex.scientificcalculator.dialogs.DialogSelectXVal;
import com.tormemex.scientificcalculator.exceptions.DivideByZeroException;
import com.tormemex.scientificcalculator.exceptions.RealRootNotAvailableException;
import com.tormemex.scientificcalculator.helper.ActionBarTitle;
import com.tormemex.scientificcalculator.helper.PlaySound;
import com.tormemex.scientificcalculator.helper.ShowTutorial;
import com.tormemex.scientificcalculator.interfaces.OnXValSelected;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Acts as both the click and long-click listener for the keypad, and as the OnXValSelected
 * callback that receives the x chosen in the solve dialog.
 */
public class ActivityDifferentiation extends FunctionsDifferentiation implements View.OnClickListener, View.OnLongClickListener, OnXValSelected{
    TextView tvShowDisplay;
    Button numberZero, numberOne, numberTwo, numberThree, numberFour, numberFive, numberSix, numberSeven, numberEight, numberNine;
    Button operatorPlus, operatorMinus, operatorMult, operatorDivide, operatorPower, operatorRoot, operatorDecimal;
    Button operatorSin, operatorCos, operatorTan, operatorSinh, operatorCosh, operatorTanh;
    Button operatorLn, operatorLog;
    Button leftParen, rightParen;
    Button varX, buttonPi_e;
    Button getDerivative, buttonClear , buttonDel;
    Button buttonGraph, buttonSolve, buttonIntegration;
    Button buttonGetResult;
    /**
     * The expression being typed. During a derivative or integral step it holds the point or limit
     * being entered instead of the function.
     */
    String  infixExpr = "";
    /**
     * Holds the function while infixExpr is reused for the point or limits. It is copied back into
     * infixExpr once a result is shown, so the user can keep editing the same function.
     */
    String functionStored = ""; //Stored function
    double xVal = 0; //Stored xVal
    /**
     * When false, the next pass through the end of onClick skips the redraw once and resets the
     * flag to true. This keeps a prompt or result written by the branch from being overwritten by
     * the raw expression.
     */
    boolean flagForDisplay = true;

    HorizontalScrollView hsv;
    /**
     * Shown during integration and dismissed from the background thread that waits for the result.
     */
    ProgressDialog pd;
    boolean isThreadComplete;
    /**
     * Scroll origin used by clear to return the horizontal scroller to its start.
     */
    int horLeft = 0, horTop = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_differentiation);

        ShowTutorial.showOverLay(this, R.drawable.tutorial_calculus, "tutorial calculus");

        ActionBarTitle actionBarTitle = new ActionBarTitle();
        actionBarTitle.setActionBar(getSupportActionBar(), Constants.POS_CALCULUS, this);
        // Runs before init and setListeners, so the inherited operator and function setup is in
        // place before any key can be pressed.
        buildRootOperator();
        buildCustomFunction();
        init();
        setListeners();

        // The scroller is looked up after the listeners are attached, but clicks cannot arrive
        // before onCreate returns, so onClick's scroll calls see it set.
        hsv = (HorizontalScrollView) findViewById(R.id.hor_scroll_calculus);
    }

    void init(){
        tvShowDisplay = (TextView) findViewById(R.id.diff_tv_show);
        numberZero = (Button) findViewById(R.id.diff_button_0);
        numberOne = (Button) findViewById(R.id.diff_button_1);
        numberTwo = (Button) findViewById(R.id.diff_button_2);
        numberThree = (Button) findViewById(R.id.diff_button_3);
        numberFour = (Button) findViewById(R.id.diff_button_4);
        numberFive = (Button) findViewById(R.id.diff_button_5);
        numberSix = (Button) findViewById(R.id.diff_button_6);
        numberSeven = (Button) findViewById(R.id.diff_button_7);
        numberEight = (Button) findViewById(R.id.diff_button_8);
        numberNine = (Button) findViewById(R.id.diff_button_9);
        operatorDecimal = (Button) findViewById(R.id.diff_button_decimal);
        operatorPlus = (Button) findViewById(R.id.diff_button_plus);
        operatorMinus = (Button) findViewById(R.id.diff_button_minus);
        operatorMult = (Button) findViewById(R.id.diff_button_mult);
        operatorDivide = (Button) findViewById(R.id.diff_button_divide);
        operatorPower = (Button) findViewById(R.id.diff_button_pow);
        operatorRoot = (Button) findViewById(R.id.diff_button_root);
        operatorTanh = (Button) findViewById(R.id.diff_button_tanh);
        operatorTan = (Button) findViewById(R.id.diff_button_tan);
        operatorSin = (Button) findViewById(R.id.diff_button_sin);
        operatorSinh = (Button) findViewById(R.id.diff_button_sinh);
        operatorCos = (Button) findViewById(R.id.diff_button_cos);
        operatorCosh = (Button) findViewById(R.id.diff_button_cosh);
        operatorLn = (Button) findViewById(R.id.diff_button_ln);
        operatorLog = (Button) findViewById(R.id.diff_button_log);
        rightParen = (Button) findViewById(R.id.diff_right_paren);
        leftParen = (Button) findViewById(R.id.diff_left_paren);
        buttonPi_e = (Button) findViewById(R.id.diff_pi_e);
        varX = (Button) findViewById(R.id.diff_var_x);
        getDerivative = (Button) findViewById(R.id.diff_get_derivative);
        buttonClear = (Button) findViewById(R.id.diff_button_clear);
        buttonDel = (Button) findViewById(R.id.diff_button_delete);
        buttonGraph = (Button) findViewById(R.id.diff_button_graph);
        buttonSolve = (Button) findViewById(R.id.diff_button_solve);
        buttonIntegration = (Button) findViewById(R.id.diff_button_integration);
        buttonGetResult = (Button) findViewById(R.id.button_get_result);
    }

    /**
     * Long-press listeners are added only to the six trig keys and the π/e key; long presses
     * insert the inverse function or e.
     */
    void setListeners(){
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
        operatorMult.setOnClickListener(this);
        operatorDivide.setOnClickListener(this);
        operatorLn.setOnClickListener(this);
        operatorLog.setOnClickListener(this);
        operatorPower.setOnClickListener(this);
        operatorRoot.setOnClickListener(this);
        operatorSin.setOnClickListener(this);
        operatorSinh.setOnClickListener(this);
        operatorCos.setOnClickListener(this);
        operatorCosh.setOnClickListener(this);
        operatorTan.setOnClickListener(this);
        operatorTanh.setOnClickListener(this);
        rightParen.setOnClickListener(this);
        leftParen.setOnClickListener(this);
        buttonPi_e.setOnClickListener(this);
        varX.setOnClickListener(this);
        getDerivative.setOnClickListener(this);
        buttonClear.setOnClickListener(this);
        buttonDel.setOnClickListener(this);
        buttonGraph.setOnClickListener(this);
        operatorSin.setOnLongClickListener(this);
        operatorCos.setOnLongClickListener(this);
        operatorTan.setOnLongClickListener(this);
        operatorSinh.setOnLongClickListener(this);
        operatorCosh.setOnLongClickListener(this);
        operatorTanh.setOnLongClickListener(this);
        buttonSolve.setOnClickListener(this);
        buttonIntegration.setOnClickListener(this);
        // The activity is only the first listener for this button and has no case for it.
        // functionForDifferentiation and functionForIntegration replace it later, because a view
        // keeps only the most recent click listener set.
        buttonGetResult.setOnClickListener(this);
        buttonPi_e.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        PlaySound.playClickSound(this);
        // Each case edits infixExpr or starts a mode. The shared tail after the switch then
        // redraws the display and scrolls it to the right end.
        switch (v.getId()){

            case R.id.diff_button_0:
                infixExpr = insertString(infixExpr, "0", infixExpr.length());
                break;

            case R.id.diff_button_1:
                infixExpr = insertString(infixExpr, "1", infixExpr.length());
                break;

            case R.id.diff_button_2:
                infixExpr = insertString(infixExpr, "2", infixExpr.length());
                break;
            case R.id.diff_button_3:
                infixExpr = insertString(infixExpr, "3", infixExpr.length());
                break;

            case R.id.diff_button_4:
                infixExpr = insertString(infixExpr, "4", infixExpr.length());
                break;
            case R.id.diff_button_5:
                infixExpr = insertString(infixExpr, "5", infixExpr.length());
                break;

            case R.id.diff_button_6:
                infixExpr = insertString(infixExpr, "6", infixExpr.length());
                break;
            case R.id.diff_button_7:
                infixExpr = insertString(infixExpr, "7", infixExpr.length());
                break;

            case R.id.diff_button_8:
                infixExpr = insertString(infixExpr, "8", infixExpr.length());
                break;
            case R.id.diff_button_9:
                infixExpr = insertString(infixExpr, "9", infixExpr.length());
                break;

            case R.id.diff_button_plus:
                // Operators are appended only when the inherited guard accepts them at the current
                // end of the expression; otherwise the key press leaves the text unchanged.
                if (setFlagForPlusMinus(infixExpr.length(), infixExpr))
                    infixExpr = insertString(infixExpr, "+", infixExpr.length());
                break;

            case R.id.diff_button_root:
                if(flagForRoot(infixExpr, infixExpr.length())){
                    infixExpr = insertString(infixExpr, "\u221a", infixExpr.length());
                }
                break;

            case R.id.diff_button_decimal: //DECIMAL
                // The expression is first passed through returnExprForDecimal, and only then is
                // the point appended, both only when the decimal guard passes.
                if (setDecimalFlag(infixExpr.length(), infixExpr)){
                    infixExpr = returnExprForDecimal(infixExpr);
                    infixExpr = insertString(infixExpr, ".", infixExpr.length());
                }
                break;

            case R.id.diff_button_mult:
                if (setFlagForMultDivide(infixExpr.length(), infixExpr))
                    infixExpr = insertString(infixExpr, "*", infixExpr.length());
                break;

            case R.id.diff_button_divide:
                if (setFlagForMultDivide(infixExpr.length(), infixExpr))
                    infixExpr = insertString(infixExpr, "\u00f7", infixExpr.length());
                break;

            case R.id.diff_button_pow:
                if (flagForPowerOp(infixExpr.length(), infixExpr))
                    infixExpr = infixExpr.concat("^");
                break;

            case R.id.diff_button_minus:
                if (setFlagForPlusMinus(infixExpr.length(), infixExpr))
                    infixExpr = insertString(infixExpr, "-", infixExpr.length());
                break;

            case R.id.diff_var_x:
                // When the guard rejects a bare x, "*x" is appended instead, so the product is
                // written explicitly in the text. For example, a rejected x after "3" gives "3*x".
                if(setFlagForVariable(infixExpr.length(), infixExpr))
                    infixExpr = infixExpr.concat("x");
                else
                    infixExpr = infixExpr.concat("*x");
                break;

            case R.id.diff_pi_e:
                // π follows the same rule as x: it is appended bare or as "*π".
                if(setFlagForVariable(infixExpr.length(), infixExpr))
                    infixExpr = infixExpr.concat("\u03c0");
                else
                    infixExpr = infixExpr.concat("*\u03c0");
                break;

            case R.id.diff_get_derivative:
                if (!infixExpr.equals("")){
                    if (isProperExpr(infixExpr)){
                        // functionForDifferentiation leaves infixExpr empty and writes a prompt.
                        // Clearing flagForDisplay keeps that prompt from being replaced by the
                        // empty expression at the end of onClick.
                        functionForDifferentiation();
                        infixExpr = balanceParens(infixExpr);
                        flagForDisplay = false;
                    }
                    else{
                        Toast.makeText(this, "Enter a complete expression", Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    Toast.makeText(this, "Enter a expression", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.diff_button_ln:
                infixExpr = insertAdvancedFunctions(infixExpr, "ln", infixExpr.length());
                break;

            case R.id.diff_button_log:
                infixExpr = insertAdvancedFunctions(infixExpr, "log", infixExpr.length());
                break;

            case R.id.diff_button_sin:
                infixExpr = insertAdvancedFunctions(infixExpr, "sin", infixExpr.length());
                break;

            case R.id.diff_button_sinh:
                infixExpr = insertAdvancedFunctions(infixExpr, "sinh", infixExpr.length());
                break;

            case R.id.diff_button_cos:
                infixExpr = insertAdvancedFunctions(infixExpr, "cos", infixExpr.length());
                break;

            case R.id.diff_button_cosh:
                infixExpr = insertAdvancedFunctions(infixExpr, "cosh", infixExpr.length());
                break;

            case R.id.diff_button_tan:
                infixExpr = insertAdvancedFunctions(infixExpr, "tan", infixExpr.length());
                break;

            case R.id.diff_button_tanh:
                infixExpr = insertAdvancedFunctions(infixExpr, "tanh", infixExpr.length());
                break;

            case R.id.diff_left_paren:

                // The value 0 stands for no previous character, so on an empty expression none of
                // the checks below match and "(" is appended directly.
                char openParenToCheck = 0;
                if (infixExpr.length() > 0)
                    openParenToCheck = infixExpr.charAt(infixExpr.length() - 1);

                // A left paren is refused right after x, e or π. After a digit, decimal point or
                // ")" an explicit "*" is inserted first. For example, "2" becomes "2*(" and
                // leftParenCount goes from 0 to 1.
                if (openParenToCheck != 'x' && openParenToCheck != 'e' && openParenToCheck != '\u03c0'){
                    if (Character.isDigit(openParenToCheck) || isDecimal(openParenToCheck) || isRightParen(openParenToCheck))
                        infixExpr = insertString(infixExpr, "*", infixExpr.length());
                    leftParenCount++;
                    infixExpr = insertString(infixExpr, "(", infixExpr.length());
                }

                break;

            case R.id.diff_right_paren:

                // The inherited check receives the count of open parens. Each accepted ")" lowers
                // the count, keeping it equal to the number of still-unclosed "(" typed here.
                if (getRightParenFlag(leftParenCount, infixExpr)){
                    infixExpr = insertString(infixExpr, ")", infixExpr.length());
                    leftParenCount--;
                }

                break;

            case R.id.diff_button_clear:
                //Clears everything
                infixExpr = "";
                // Clear also ends any derivative or integral step: it hides the step button and
                // makes the buttons that those steps disabled clickable again.
                xVal = 0;
                buttonGetResult.setVisibility(View.GONE);
                buttonIntegration.setClickable(true);
                getDerivative.setClickable(true);
                buttonGraph.setClickable(true);
                // Returns the scroller to (0, 0) using horLeft and horTop. The fullScroll at the
                // end of onClick still runs afterwards.
                hsv.scrollTo(horLeft, horTop);
                break;

            case R.id.diff_button_delete:
                //deletes the last char of the equation
                infixExpr = delete(infixExpr, infixExpr.length(), infixExpr);
                break;

            case R.id.diff_button_graph:

                // Graphing needs a non-empty expression that passes both isProperExpr and
                // isCompleteExpr. The text is sent to GraphActivity2 under the extra key "equation
                // passed", so the receiving screen must read that same key.
                if (!infixExpr.equals("")){
                    if (isProperExpr(infixExpr)){
                        if (isCompleteExpr(infixExpr)){
                            Intent graphIntent = new Intent(this, GraphActivity2.class);
                            graphIntent.putExtra("equation passed", infixExpr);
                            startActivity(graphIntent);
                        }
                        else{
                            Toast.makeText(this, "Enter a complete expression", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else{
                        Toast.makeText(this, "Enter a complete expression", Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    Toast.makeText(this, "Enter a proper expression", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.diff_button_integration:
                if (!infixExpr.equals("")){
                    if (isProperExpr(infixExpr)){
                        // functionForIntegration writes the lower-limit prompt, and flagForDisplay
                        // is cleared so the tail of onClick does not overwrite it.
                        functionForIntegration();
                        infixExpr = balanceParens(infixExpr);
                        flagForDisplay = false;
                    }
                    else {
                        Toast.makeText(this, "Enter a complete expression", Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    Toast.makeText(this, "Enter a expression", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.diff_button_solve:
                if (!infixExpr.equals("")){
                    if (isProperExpr(infixExpr)){
                        // An expression containing x needs a value for x, so a dialog is started.
                        // Its choice comes back through selectedXVal, and the display is updated
                        // there rather than here.
                        if (infixExpr.contains("x")){
                            Intent intent = DialogSelectXVal.newInstance(this);
                            startActivity(intent);
                        }
                        else {
                            double ans;
                            try {
                                // With no x in the text, the x argument 0 has no effect. The
                                // result is shown as "expr = value", or as "No Real Root", and a
                                // divide-by-zero only raises a toast.
                                ans = getVal(infixExpr, 0);
                                infixExpr = balanceParens(infixExpr);
                                tvShowDisplay.setText(infixExpr + " = " + ans);
                            } catch (RealRootNotAvailableException e) {
                                tvShowDisplay.setText("No Real Root");
                                e.printStackTrace();
                            } catch (DivideByZeroException e) {
                                Toast.makeText(ActivityDifferentiation.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                            // Clearing the flag keeps the shown answer from being overwritten by
                            // the plain expression at the end of onClick. After a divide-by-zero
                            // toast the earlier display simply stays.
                            flagForDisplay = false;
                        }
                    }
                    else{
                        Toast.makeText(this, "Enter a proper expression", Toast.LENGTH_SHORT).show();

                    }
                }
                break;

            default:
                break;
        }

        // This is the single redraw point for ordinary key presses. A branch that wrote its own
        // text skips it exactly once.
        if (flagForDisplay)
            showDisplay(infixExpr);
        else
            flagForDisplay = true;
        // Scrolls to the right edge so the most recently typed token stays visible in a long
        // expression.
        hsv.fullScroll(View.FOCUS_RIGHT);
    }

    /**
     * formatExpr's output is parsed as HTML, so results containing <sub>, <sup> and <small> tags
     * render as limits and subscripts.
     */
    void showDisplay(String expr){
        tvShowDisplay.setText(Html.fromHtml((String) formatExpr(expr)));
    }

    @Override
    public boolean onLongClick(View v) {
        PlaySound.playClickSound(this);
        switch (v.getId()){
            case R.id.diff_button_sin:
                infixExpr = insertAdvancedFunctions(infixExpr, "asin", infixExpr.length());
                break;

            case R.id.diff_button_sinh:
                infixExpr = insertAdvancedFunctions(infixExpr, "asinh", infixExpr.length());
                break;

            case R.id.diff_button_cos:
                infixExpr = insertAdvancedFunctions(infixExpr, "acos", infixExpr.length());
                break;

            case R.id.diff_button_cosh:
                infixExpr = insertAdvancedFunctions(infixExpr, "acosh", infixExpr.length());
                break;

            case R.id.diff_button_tan:
                infixExpr = insertAdvancedFunctions(infixExpr, "atan", infixExpr.length());
                break;

            case R.id.diff_button_tanh:
                infixExpr = insertAdvancedFunctions(infixExpr, "atanh", infixExpr.length());
                break;

            case R.id.diff_pi_e:
                // A long press on the π key inserts e, with the same bare or "*"-prefixed rule as
                // π and x.
                if(setFlagForVariable(infixExpr.length(), infixExpr))
                    infixExpr = infixExpr.concat("e");
                else
                    infixExpr = infixExpr.concat("*e");
                break;
        }

        showDisplay(infixExpr);
        return true;
    }

    //Stores the integration result string
    private String result;

    /*
    Performs the integration and display the results.
    @throws DivideByZeroException when trying to divide by zero
    @throws RealRootNotAvailableException when trying to perform root operation on a negative, etc.
    */
    String performIntegration(final String expr, final String stringLowerLimit, final String stringUpperLimit)
            throws RealRootNotAvailableException, DivideByZeroException, InterruptedException, ExecutionException {

        // Both limits are evaluated first, on the calling UI thread. An exception from either
        // propagates to the caller before any dialog or thread is started.
        double lowerLimit  = getValOfExprForIntegration(stringLowerLimit);
        double upperLimit =  getValOfExprForIntegration(stringUpperLimit);

        // If the expression is empty or not proper after balancing, nothing is started and only
        // the current result field is returned.
        if (!expr.equals("")){
            final String finalExpr = balanceParens(expr);
            if (isProperExpr(finalExpr)){
                pd = ProgressDialog.show(this, "Computing", "Wait while computing....");

                // The helper is given the numeric limits and the balanced function, and it runs as
                // the single task of a one-thread executor. Calling shutdown immediately
                // afterwards lets that task finish and then lets the executor's thread end.
                final DifferentiationHelper helper = new DifferentiationHelper(lowerLimit, upperLimit, finalExpr);
                final ExecutorService service = Executors.newSingleThreadExecutor();
                final Future<Double> future = service.submit(helper);
                service.shutdown();
                // A separate thread blocks on future.get, so the wait for the integral never
                // blocks the UI thread while the progress dialog is shown.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Double integrationResult = null;

                        try {
                            // If the computation fails or the wait is interrupted,
                            // integrationResult stays null, and the displayed text then ends in "=
                            // null".
                            integrationResult = future.get();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        }

                        // Builds HTML with the lower limit as a subscript and the upper limit as a
                        // superscript around the integral sign. For limits "0" and "1" with
                        // function "x" it reads 0 ∫ 1 ( x ) dx = value.
                        result = "<sub><small>" + stringLowerLimit + "</small></sub>" +
                                "  \u222B  <sup><small>" + stringUpperLimit + "</small></sup>" +
                                " (" + finalExpr + " ) dx = " + integrationResult;

                        pd.dismiss();

                        // Views may be changed only on the UI thread, so the display update and
                        // the restoring of infixExpr are posted back to it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (pd != null){
                                    pd.dismiss();
                                    showDisplay(result);
                                    // Restores the integrated function as the working expression
                                    // and hides the step button, ending the integration mode.
                                    infixExpr = functionStored;
                                    buttonGetResult.setVisibility(View.GONE);
                                }

                            }
                        });

                    }
                }).start();

            }
        }
        // Returns the field as it stands now. The new text is written later by the background
        // thread, so the caller here ignores the return value and relies on the UI update instead.
        return result;
    }

    //Stores the function for differentiation in the functionStored and remove the function from the infixExpr
    void functionForDifferentiation(){
        // Integration and graphing are disabled while the differentiation point is being entered.
        // The step listener re-enables them on every press.
        buttonIntegration.setClickable(false);
        buttonGraph.setClickable(false);
        infixExpr = balanceParens(infixExpr);
        functionStored = infixExpr;
        infixExpr = "";
        tvShowDisplay.setText("Enter the point of differentiation");
        buttonGetResult.setVisibility(View.VISIBLE);
        buttonGetResult.setText("Result");
        // Replaces the step button's listener. The next press reads infixExpr as the point of
        // differentiation rather than as a function.
        buttonGetResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlaySound.playClickSound(ActivityDifferentiation.this);
                if (!infixExpr.equals("")){
                    // The point must be a constant expression. Any x is rejected so it cannot be
                    // confused with the stored function's variable.
                    if (!infixExpr.contains("x")){
                        if (isProperExpr(infixExpr)){
                            infixExpr = balanceParens(infixExpr);
                            try {
                                double pt = getValOfExpr(infixExpr);
                                // Takes the first derivative of the stored function at pt, using
                                // 0.0001 as the step argument passed to the inherited routine.
                                double result = getFirstOrderDerivative(functionStored, pt, 0.0001);
                                // The point is shown as a subscript after d/dx, for example d/dx(
                                // x^2 ) followed by a subscript 3 and "= value".
                                String resultToDisplay = "d/dx( " + functionStored + " ) " + "<sub><small>" + infixExpr + "</small></sub>" + " = " + result;
                                showDisplay(resultToDisplay);
                                infixExpr = functionStored;
                            } catch (RealRootNotAvailableException e) {
                                tvShowDisplay.setText("No Real Root");
                                e.printStackTrace();
                            }
                            // The step button is hidden after a valid point even when the result
                            // is "No Real Root", so a failed evaluation also ends the mode.
                            buttonGetResult.setVisibility(View.GONE);
                        }
                        else{
                            Toast.makeText(ActivityDifferentiation.this, "Enter a proper expression", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else{
                        Toast.makeText(ActivityDifferentiation.this, "Value must not contain x", Toast.LENGTH_SHORT).show();
                    }
                }
                // These run after every press, including an empty entry or an invalid point, so
                // the other modes come back as soon as the button is pressed once.
                buttonIntegration.setClickable(true);
                buttonGraph.setClickable(true);
            }
        });
    }

    //Stores the function for integration in the functionStored and remove the function from the infixExpr
    void functionForIntegration(){
        // Differentiation and graphing are disabled for the whole two-step limit entry. The inner
        // listener turns them back on after each press of its Result button.
        getDerivative.setClickable(false);
        buttonGraph.setClickable(false);
        infixExpr = balanceParens(infixExpr);
        functionStored = infixExpr; //Store the infixExpr in functionStored
        infixExpr = "";
        buttonGetResult.setVisibility(View.VISIBLE);
        buttonGetResult.setText("Next");
        showDisplay("Enter lower limit");
        // First step: the lower limit. After a valid lower limit, this listener swaps itself for
        // the second-step listener below, and the button text changes to "Result".
        buttonGetResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlaySound.playClickSound(ActivityDifferentiation.this);
                getDerivative.setClickable(false);
                buttonGraph.setClickable(false);
                if (!infixExpr.equals("")){
                    if (!infixExpr.contains("x")){
                        if (isProperExpr(infixExpr)){
                            showDisplay("Enter upper limit");
                            infixExpr = balanceParens(infixExpr);
                            // The balanced lower limit is captured in a final local, so the second
                            // listener still has it after infixExpr is cleared for the upper
                            // limit.
                            final String stringLowerLimit = infixExpr;
                            infixExpr = "";
                            buttonGetResult.setText("Result");
                            // Second step: the upper limit. An invalid entry only shows a toast
                            // and keeps this listener, so the user can retype the limit.
                            buttonGetResult.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    PlaySound.playClickSound(ActivityDifferentiation.this);
                                    if (!infixExpr.equals("")){
                                        if (!infixExpr.contains("x")){
                                            if (isProperExpr(infixExpr)){
                                                try{
                                                    infixExpr = balanceParens(infixExpr);
                                                    String stringUpperLimit = infixExpr;
                                                    // infixExpr is cleared before performIntegration
                                                    // runs. The background result later sets it back to
                                                    // functionStored.
                                                    infixExpr = "";
                                                    performIntegration(functionStored, stringLowerLimit, stringUpperLimit);
                                                }
                                                catch (Exception e){
                                                    // Any evaluation failure of the limits, or any
                                                    // failure to start the computation, is only logged,
                                                    // and the display keeps the "Enter upper limit"
                                                    // prompt.
                                                    e.printStackTrace();
                                                }
                                            }
                                            else {
                                                Toast.makeText(ActivityDifferentiation.this, "Enter a proper expression", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                        else{
                                            Toast.makeText(ActivityDifferentiation.this, "Value must not contain x", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    // Re-enabled after every press of the second step, whether or
                                    // not the integration was started.
                                    getDerivative.setClickable(true);
                                    buttonGraph.setClickable(true);
                                }

                            });

                        }
                        else{
                            Toast.makeText(ActivityDifferentiation.this, "Enter a proper expression", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else{
                        Toast.makeText(ActivityDifferentiation.this, "Value must not contain x", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    public void selectedXVal(double x) {
        // Called with the x chosen in the dialog that the solve branch of onClick starts.
        getXValResult(x);
    }

    void getXValResult(double xValPassed){

        try {
            // Evaluates the current expression at the given x and shows it as plain text, for
            // example "x^2 at 3.0 = 9.0". A divide-by-zero shows only a toast and leaves the
            // display unchanged.
            double ans = getVal(infixExpr, xValPassed);
            infixExpr = balanceParens(infixExpr);
            tvShowDisplay.setText(infixExpr + " at " + xValPassed + " = " + ans);
        } catch (RealRootNotAvailableException e) {
            tvShowDisplay.setText("No Real Root");
            e.printStackTrace();
        } catch (DivideByZeroException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }
}
