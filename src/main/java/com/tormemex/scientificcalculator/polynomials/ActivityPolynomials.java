/*
 * Runs the polynomial keypad screen: each button press edits the entered equation string, and on
 * request the screen solves it for its roots or shows its derivative. Every press goes through
 * onClick. onClick asks a fresh PolynomialHelper whether the key is allowed at this point and how
 * the text changes, then rebuilds the display from currentPolynomial. Solving turns the text into
 * a coefficient array with PolynomialEquation and finds complex roots. arrangeRootsInOrder then
 * sorts those roots into real and complex lists, using getExactRoot for the text of each.
 * formatEquation turns the raw power digits after x into HTML superscripts for the TextView.
 */
package com.tormemex.scientificcalculator.polynomials;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.tormemex.scientificcalculator.activities.R;
import com.tormemex.scientificcalculator.constants.Constants;
import com.tormemex.scientificcalculator.exceptions.ConstantsBeforeEqualException;
import com.tormemex.scientificcalculator.exceptions.DecimalInPower;
import com.tormemex.scientificcalculator.exceptions.PolynomialException;
import com.tormemex.scientificcalculator.helper.ActionBarTitle;
import com.tormemex.scientificcalculator.helper.AddMenuActivity;
import com.tormemex.scientificcalculator.helper.Logger;
import com.tormemex.scientificcalculator.helper.PlaySound;
import com.tormemex.scientificcalculator.helper.ShowTutorial;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.ejml.data.Complex64F;

/**
 * One instance is the click listener for all twenty buttons; between presses the only state is
 * held in the fields below.
 */
public class ActivityPolynomials extends AddMenuActivity implements View.OnClickListener {
    Button buttonDel;
    Button buttonAC;
    Button operatorPlus;
    Button operatorMinus;
    Button operatorDecimal;
    Button operatorEqual;
    Button buttonSolve;
    Button buttonDerivative;
    Button buttonVar;
    Button buttonHelp;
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
    TextView tvPolyDisplay;
    /**
     * Raw entered text, with powers written as the digits after x and no caret, e.g. "2x3-x=4" for
     * 2x³ − x = 4. Every key edits this string, and the display is rebuilt from it.
     */
    String currentPolynomial = "";
    /**
     * Roots from the latest solve, in the order the root finder returns them. They are read only
     * by the display step of the same click and cleared by AC.
     */
    Complex64F[] roots = null;
    /**
     * One-shot flags: the solve or derivative case sets them, and the display step clears them
     * right after drawing, so results disappear on the next key press.
     */
    boolean flagDisplayRoots = false;
    boolean flagDisplayDerivative = false;
    /**
     * Derivative text in the same raw x-power form as currentPolynomial, so it can go through
     * formatEquation.
     */
    String derivativeOfPoly = "";
    /**
     * setContentView has to come before initialise, because findViewById only finds views in the
     * inflated layout. setListeners needs the fields filled first, or it would call methods on
     * null buttons.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_polynomials);
        ShowTutorial.showOverLay(this, R.drawable.tutorial_poly, "tutorial polynomials");
        new ActionBarTitle().setActionBar(getSupportActionBar(),
                                          Constants.POS_POLYNOMIALS,
                                          this);
        initialise();
        setListeners();
    }

    /**
     * Binds each field to its view. The derivative button uses the id poly_graph, which is why the
     * derivative case in onClick is keyed on that id.
     */
    void initialise() {
        numberZero = (Button) findViewById(R.id.poly_0);
        numberOne  = (Button) findViewById(R.id.poly_1);
        numberTwo = (Button) findViewById(R.id.poly_2);
        numberThree = (Button) findViewById(R.id.poly_3);
        numberFour = (Button) findViewById(R.id.poly_4);
        numberFive = (Button) findViewById(R.id.poly_5);
        numberSix = (Button) findViewById(R.id.poly_6);
        numberSeven = (Button) findViewById(R.id.poly_7);
        numberEight = (Button) findViewById(R.id.poly_8);
        numberNine = (Button) findViewById(R.id.poly_9);
        operatorDecimal = (Button) findViewById(R.id.poly_decimal);
        operatorPlus = (Button) findViewById(R.id.poly_plus);
        operatorMinus = (Button) findViewById(R.id.poly_minus);
        operatorEqual = (Button) findViewById(R.id.poly_equals);
        buttonVar = (Button) findViewById(R.id.poly_var);
        buttonSolve = (Button) findViewById(R.id.poly_solve);
        buttonDel = (Button) findViewById(R.id.poly_del);
        buttonAC = (Button) findViewById(R.id.poly_AC);
        tvPolyDisplay = (TextView)findViewById(R.id.poly_textview);
        buttonHelp = (Button)findViewById(R.id.poly_help);
        buttonDerivative = (Button)findViewById(R.id.poly_graph);
    }

    /**
     * Routes every button to onClick on this activity, where the view id picks the action.
     */
    void setListeners() {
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
        buttonSolve.setOnClickListener(this);
        buttonDel.setOnClickListener(this);
        buttonAC.setOnClickListener(this);
        buttonDerivative.setOnClickListener(this);
        buttonHelp.setOnClickListener(this);
    }


    public void onClick(View v) {
        PlaySound.playClickSound(this);
        // A new helper is made on each click, so nothing is kept in it between presses; all state
        // lives in this activity's fields.
        PolynomialHelper polynomialHelper = new PolynomialHelper();
        switch (v.getId()) {
            case R.id.poly_0:
                // If insertString rejects the key, it throws before the assignment.
                // currentPolynomial then keeps its old text and only the toast appears. The other
                // digit cases work the same way.
                try {
                    currentPolynomial = polynomialHelper.insertString(currentPolynomial, '0');
                } catch (ConstantsBeforeEqualException e) {
                    e.printStackTrace();
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.poly_1:
                try {
                    currentPolynomial = polynomialHelper.insertString(currentPolynomial, '1');
                } catch (ConstantsBeforeEqualException e) {
                    e.printStackTrace();
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.poly_2:
                try {
                    currentPolynomial = polynomialHelper.insertString(currentPolynomial, '2');
                } catch (ConstantsBeforeEqualException e) {
                    e.printStackTrace();
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.poly_3:
                try {
                    currentPolynomial = polynomialHelper.insertString(currentPolynomial, '3');
                } catch (ConstantsBeforeEqualException e) {
                    e.printStackTrace();
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.poly_4:
                try {
                    currentPolynomial = polynomialHelper.insertString(currentPolynomial, '4');
                } catch (ConstantsBeforeEqualException e) {
                    e.printStackTrace();
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.poly_5:
                try {
                    currentPolynomial = polynomialHelper.insertString(currentPolynomial, '5');
                } catch (ConstantsBeforeEqualException e) {
                    e.printStackTrace();
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.poly_6:
                try {
                    currentPolynomial = polynomialHelper.insertString(currentPolynomial, '6');
                } catch (ConstantsBeforeEqualException e) {
                    e.printStackTrace();
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.poly_7:
                try {
                    currentPolynomial = polynomialHelper.insertString(currentPolynomial, '7');
                } catch (ConstantsBeforeEqualException e) {
                    e.printStackTrace();
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.poly_8:
                try {
                    currentPolynomial = polynomialHelper.insertString(currentPolynomial, '8');
                } catch (ConstantsBeforeEqualException e) {
                    e.printStackTrace();
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.poly_9:
                try {
                    currentPolynomial = polynomialHelper.insertString(currentPolynomial, '9');
                } catch (ConstantsBeforeEqualException e) {
                    e.printStackTrace();
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.poly_var:
                if(polynomialHelper.setFlagForVar(currentPolynomial)) {
                    try {
                        currentPolynomial = polynomialHelper.insertString(currentPolynomial, 'x');
                    } catch (ConstantsBeforeEqualException e) {
                        e.printStackTrace();
                        Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.poly_decimal:
                try {
                    // The index of the last character is passed so the helper can look back from
                    // the end of the text. DecimalInPower is thrown where a point would fall
                    // inside a power and is shown as a toast.
                    if(polynomialHelper.setDecimalFlag(currentPolynomial.length() - 1, currentPolynomial)) {
                        try {
                            currentPolynomial = polynomialHelper.insertString(currentPolynomial, '.');
                        } catch (ConstantsBeforeEqualException e) {
                            e.printStackTrace();
                            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (DecimalInPower e) {
                    e.printStackTrace();
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.poly_del:
                currentPolynomial  = polynomialHelper.delete(currentPolynomial);
                break;
            case R.id.poly_AC:
                // The display flags need no reset here, because each one is cleared right after
                // the display that used it.
                currentPolynomial = "";
                roots = null;
                break;
            case R.id.poly_plus:
                // '+' passes two gates: first the helper's setFlagForEqual check on the text, then
                // a refusal with a toast when isConstantsBeforeEqual reports a constant on the
                // left side.
                if(polynomialHelper.setFlagForEqual(currentPolynomial)) {
                    if(!polynomialHelper.isConstantsBeforeEqual(currentPolynomial)){
                        try {
                            currentPolynomial = polynomialHelper.insertString(currentPolynomial, '+');
                        } catch (ConstantsBeforeEqualException e) {
                            e.printStackTrace();
                            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "Constants can not be added before equal", Toast.LENGTH_SHORT)
                                .show();
                    }
                }
                break;
            case R.id.poly_minus:
                // On empty input a leading minus is written directly, without the helper, so the
                // first term can be negative.
                if(currentPolynomial.equals("")) {
                    currentPolynomial = "-";
                } else  if(polynomialHelper.setFlagForEqual(currentPolynomial)) {
                    if(!polynomialHelper.isConstantsBeforeEqual(currentPolynomial)) {
                        try {
                            currentPolynomial = polynomialHelper.insertString(currentPolynomial, '-');
                        } catch (ConstantsBeforeEqualException e) {
                            e.printStackTrace();
                            Toast.makeText(this,e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "Constants can not be added before equal",Toast.LENGTH_SHORT)
                                .show();
                    }
                } else {
                    // split drops trailing empty strings, so "2x=" gives one piece and gets a "-"
                    // appended, while "2x=3" gives two pieces and is left alone. This is how a
                    // negative right-hand constant such as "2x=-3" is entered.
                    String[] s = currentPolynomial.split("=");
                    if(s.length == 1) {
                        currentPolynomial += "-";
                    }
                }
                break;
            case R.id.poly_equals:
                // Same two gates as '+', but the refusal message says constants belong after the
                // equal sign.
                if(polynomialHelper.setFlagForEqual(currentPolynomial)) {
                    if(!polynomialHelper.isConstantsBeforeEqual(currentPolynomial)){
                        try {
                            currentPolynomial = polynomialHelper.insertString(currentPolynomial, '=');
                        } catch (ConstantsBeforeEqualException e) {
                            e.printStackTrace();
                            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "Constants must be added after equal sign",Toast.LENGTH_SHORT)
                                .show();
                    }
                }
                break;
            case R.id.poly_solve:
                if (polynomialHelper.isProperEquation(currentPolynomial)) {
                    // getStringForGraph reads the text after '=', so it is only called after the
                    // equation check; its result goes only to the log.
                    Logger.print("Eq for Graph" + getStringForGraph(currentPolynomial));
                    try {
                        String[] s = currentPolynomial.split("=");
                        PolynomialEquation equation = new PolynomialEquation();
                        // The left side must pass isPolynomialCorrect, which throws on a zero
                        // power such as "x0", before roots are computed. For "x2-3x=-2",
                        // getCoefficient yields [2, -3, 1], i.e. x² − 3x + 2, whose roots are 1
                        // and 2.
                        if (equation.isPolynomialCorrect(s[0])) {
                            roots = PolynomialEquation.getRoots(currentPolynomial);
                            flagDisplayRoots = true;
                        }
                    } catch (PolynomialException e) {
                        e.printStackTrace();
                        // Messages go through Html.fromHtml because some are built with
                        // formatEquation and carry superscript tags, such as the duplicate-power
                        // error from getCoefficient.
                        Toast.makeText(this, Html.fromHtml(e.getMessage()),Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "Complete the equation",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.poly_graph:
                // The derivative is taken only when the text ends in x or a digit, so an
                // unfinished term ending in a sign, a point or '=' does nothing.
                if(currentPolynomial.length() > 0) {
                    char lastChar = currentPolynomial.charAt(currentPolynomial.length() - 1);
                    if (lastChar == 'x' || Character.isDigit(lastChar)) {
                        String derPoly = currentPolynomial;
                        // getCoefficient splits on '=' and parses the right side as a number, so a
                        // bare left side gets "=0" to give it a constant it can parse.
                        if (!derPoly.contains("=")) {
                            derPoly += "=0";
                        }
                        try {
                            // Without any x the input is a constant, so its derivative is written
                            // directly as "0" without parsing.
                            if(!derPoly.contains("x")) {
                                derivativeOfPoly = "0";
                                flagDisplayDerivative = true;
                            } else if (derPoly.contains("=")) {
                                PolynomialEquation polynomialEquation = new PolynomialEquation();
                                double[] coeff = polynomialEquation.getCoefficient(derPoly);
                                derivativeOfPoly = polynomialHelper.getDifferentiatedPolynomial(coeff);
                                flagDisplayDerivative = true;
                            } else {
                                Toast.makeText(this, "Enter a Polynomial",Toast.LENGTH_SHORT).show();
                            }
                        } catch (PolynomialException e) {
                            e.printStackTrace();
                            Toast.makeText(this, Html.fromHtml(e.getMessage()),Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case R.id.poly_help:
                // This case has no break and falls through to default, which only breaks.
                ShowTutorial.alwaysShowOverLay(this, R.drawable.tutorial_poly);
            default:
                break;

        }
        // The cast holds because formatEquation only ever builds and returns a String.
        tvPolyDisplay.setText(Html.fromHtml((String) formatEquation(currentPolynomial)));
        if(flagDisplayRoots) {
            tvPolyDisplay.append("\n\n");
            List<CharSequence> allRoots = new ArrayList<>();
            try {
                // If this throws, allRoots stays empty and no root lines are added.
                allRoots = arrangeRootsInOrder(roots);
            } catch (PolynomialException e) {
                e.printStackTrace();
                Toast.makeText(this, e.getMessage(),Toast.LENGTH_SHORT).show();
            }
            // Each entry is an HTML fragment from arrangeRootsInOrder, including the section
            // headers and the "\n\n" spacer, and is rendered on its own line.
            for (CharSequence string : allRoots) {
                tvPolyDisplay.append(Html.fromHtml("\n"+string));
                tvPolyDisplay.append("\n");
            }
            flagDisplayRoots = false;
        }
        if(flagDisplayDerivative) {
            tvPolyDisplay.append("\n\nDerivative:\n");
            // The derivative uses the same raw form as the equation, so it gets the same
            // superscript formatting.
            tvPolyDisplay.append(Html.fromHtml((String) formatEquation(derivativeOfPoly)));
            flagDisplayDerivative = false;
        }
    }

    /**
     * Roots are sorted by whether getExactRoot's text contains "i". Real roots are numbered first
     * from x0, and complex ones continue the count: a cubic with one real and two complex roots
     * gives x0, then x1 and x2. The result is the real header, the real lines or "none", a "\n\n"
     * spacer, then the complex header and its lines or "none".
     */
    List<CharSequence> arrangeRootsInOrder(Complex64F roots[]) throws PolynomialException {
        ArrayList<CharSequence> realRoot = new ArrayList<>();
        ArrayList<CharSequence> complexRoot = new ArrayList<>();
        // The loop count is recomputed from currentPolynomial rather than taken from the array
        // length. It matches because the roots came from the same text in the same click, and
        // roots must hold at least that many entries. getHighestDegree throws above degree 20, and
        // the caller turns that into a toast.
        for(int i = 0; i < PolynomialEquation.getHighestDegree(currentPolynomial); i++) {
            String exactRoot = getExactRoot(roots[i]);
            if(exactRoot.contains("i")) {
                complexRoot.add(exactRoot);
            } else {
                realRoot.add(exactRoot);
            }
        }
        ArrayList<CharSequence> formattedRealRoots = new ArrayList<>();
        ArrayList<CharSequence> formattedComplexRoots = new ArrayList<>();
        int i = 0;
        if(realRoot.size() != 0) {
            for (CharSequence root : realRoot) {
                // A zero is printed as plain "0". This also replaces a "-0" that can come out of
                // the formatter.
                if(!root.toString().matches("-?0")) {
                    formattedRealRoots.add("x<sub><small>" + i + "</small></sub> = " + root);
                } else {
                    formattedRealRoots.add("x<sub><small>" + i + "</small></sub> = 0");
                }
                i++;
            }
        } else {
            formattedRealRoots.add("none");
        }
        if(complexRoot.size() != 0) {
            for (CharSequence root : complexRoot) {
                formattedComplexRoots.add("x<sub><small>" + i + "</small></sub> = " + root);
                i++;
            }
        } else {
            formattedComplexRoots.add("none");
        }
        // Headers are inserted at index 0 after the lists are filled, so they come first even
        // though the numbering loop ran before them.
        formattedRealRoots.add(0, "Real Roots:-\n");
        formattedComplexRoots.add(0, "Complex Roots:-\n");
        formattedRealRoots.add("\n\n");
        formattedRealRoots.addAll(formattedComplexRoots);
        return formattedRealRoots;
    }

    /**
     * Adds a caret before each x term's power digits. The regex captures sign, coefficient, x and
     * power; the matched term is rebuilt, and the text after m.end() is handled by recursion. For
     * "2x3-x=4", "2x3" becomes "2x^3", "-x" has no power digits and gets no caret, and "=4" has no
     * x and comes back unchanged, giving "2x^3-x=4". The '|' inside the character classes is
     * matched literally.
     */
    String addPowerOperatorToString(String equation) {
        String regex = "([+|-]*)([\\d|.]*)(x)([\\d]*)";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(equation);
        if(m.find()) {
            if(equation.length() > m.end()){
                if(!m.group(4).equals("")){
                    equation = m.group(1) + m.group(2) + m.group(3) + "^" + m.group(4) + addPowerOperatorToString(equation.substring(m.end()));
                } else {
                    equation = m.group(1) +m.group(2) + m.group(3) + addPowerOperatorToString(equation.substring(m.end()));
                }
            }else {
                equation = m.group(1) +m.group(2) + m.group(3) + m.group(4);
            }
        }
        return equation;
    }

    /**
     * Joins the two sides of "lhs=rhs" into one expression, putting '+' between them when the
     * right side contains a minus and '-' otherwise. For example, "2x3-x=4" gives "2x^3-x-4".
     * tokens[1] requires an '=' with text after it.
     */
    String getStringForGraph(String equation) {
        final String[] tokens = addPowerOperatorToString(equation).split("[=]");
        if (tokens[1].contains("-"))
            return tokens[0] + "+" + tokens[1];
        else if(tokens[1].contains("+"))
            return tokens[0] + "-" + tokens[1];
        else
            return tokens[0] + "-" + tokens[1];
    }

    /**
     * Walks the terms the same way as addPowerOperatorToString, but wraps the power digits in
     * superscript tags for Html.fromHtml. For example, "2x3-x=4" becomes
     * "2x<sup><small>3</small></sup>-x<sup><small></small></sup>=4". A term without a power gets
     * empty tags.
     */
    CharSequence formatEquation(String equation) {
        String regex = "([+|-]*)([\\d|.]*)(x)([\\d]*)";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(equation);
        if(m.find()) {
            if(equation.length() > m.end()){
                equation = m.group(1) + m.group(2) + m.group(3) + "<sup><small>" + m.group(4) +
                        "</small></sup>" + formatEquation(equation.substring(m.end()));
            }else {
                equation = m.group(1) + m.group(2) + m.group(3) + "<sup><small>" + m.group(4) +
                        "</small></sup>";
            }
        }
        return equation;
    }

    /**
     * Splits the root's toString on whitespace. A piece containing "i" is taken as the imaginary
     * part and any other piece as the real part, and each is formatted with up to seven decimals
     * and no trailing zeros. A negative imaginary part is flipped and written after " - ", so
     * pieces "1.5" and "-2.0i" give "1.5 - 2i". A root with only a real piece has no "i", which is
     * how arrangeRootsInOrder tells real roots from complex ones.
     */
    String getExactRoot(Complex64F root) {
        String exactRoot = "";
        DecimalFormat df = new DecimalFormat("##.#######");
        double imaginaryPart;
        double realPart;
        String[] rootParts = root.toString().split("\\s");
        for (String rootPart : rootParts) {
            if (rootPart.contains("i")) {
                imaginaryPart = Double.parseDouble(rootPart.replace("i",""));
                if(imaginaryPart < 0) {
                    exactRoot += " - " + df.format(imaginaryPart * -1) + "i";
                } else {
                    exactRoot += " + " + df.format(imaginaryPart) + "i";
                }
            } else {
                realPart = Double.parseDouble(rootPart);
                exactRoot += df.format(realPart);
            }
        }
        return exactRoot;
    }

    /**
     * Reads the stored decimal-place pattern from the private "pref_name" preferences, falling
     * back to "#.000" when none has been saved.
     */
    String getDecPlacePattern() {
        SharedPreferences sharedPreferences = getSharedPreferences("pref_name", MODE_PRIVATE);
        return sharedPreferences.getString("decimal place pattern", "#.000");
    }
}
