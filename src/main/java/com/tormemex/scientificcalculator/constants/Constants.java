/*
 * Shared symbols, codes, conversion factors, lookup texts and error messages for the calculator.
 * The symbols for digits, operators and functions are kept both as String and as char. Because
 * these are interface fields, every one is implicitly public, static and final, whatever modifiers
 * are written. A class can read them qualified or inherit the bare names by implementing the
 * interface. Primitive and String fields set from constant expressions are inlined into the
 * classes that read them, so every user must be recompiled after one changes.
 */
package com.tormemex.scientificcalculator.constants;

public interface Constants {

    /**
     * The text is what Double.toString gives for positive infinity, so String.valueOf(1.0 / 0)
     * equals it; ERROR_DIVIDE_BY_ZERO reuses this field.
     */
    String infinity = "Infinity";
    String NUMBER_ZERO = "0";
    String NUMBER_ONE = "1";
    String NUMBER_TWO = "2";
    String NUMBER_THREE = "3";
    String NUMBER_FOUR = "4";
    String NUMBER_FIVE = "5";
    String NUMBER_SIX = "6";
    String NUMBER_SEVEN = "7";
    String NUMBER_EIGHT = "8";
    String NUMBER_NINE = "9";

    String STRING_E = "E";

    String OPERATOR_PLUS = "+";
    /**
     * The division, multiplication and square-root symbols are non-ASCII, so sources must be
     * compiled with an encoding such as UTF-8 that keeps them intact; the ASCII forms * and / sit
     * in OPERATOR_MULT_DIFF and DIVIDE_DIFF.
     */
    String OPERATOR_DIV = "÷";
    String OPERATOR_MULT = "×";
    String OPERATOR_MINUS = "-";
    String OPERATOR_POWER = "^";
    String OPERATOR_EQUAL = "=";
    String OPERATOR_MULT_DIFF = "*";
    String OPERATOR_FACTORIAL = "!";
    String OPERATOR_SQUARE_ROOT = "√";
    String OPERATOR_DECIMAL = ".";

    String LN_FUNCTION = "ln";
    String COSINE_FUNCTION = "cos";
    String SINE_FUNCTION = "sin";
    String LOGARITHMIC_FUNCTION = "log";
    String TANGENT_FUNCTION = "tan";
    /**
     * Names overlap: sinh starts with sin and asinh with asin, so any matching by prefix has to
     * test the longer name before the shorter one.
     */
    String SINE_HYPERBOLIC_FUNCTION = "sinh";
    String COSINE_HYPERBOLIC_FUNCTION = "cosh";
    String TAN_HYPERBOLIC_FUNCTION = "tanh";

    String ARC_SINE_FUNCTION = "asin";
    String ARC_COS_FUNCTION = "acos";
    String ARC_TAN_FUNCTION = "atan";
    String ARC_SINE_HYPERBOLIC_FUNCTION = "asinh";
    String ARC_COSINE_HYPERBOLIC_FUNCTION = "acosh";
    String ARC_TAN_HYPERBOLIC_FUNCTION = "atanh";

    /**
     * Char twins of the operator strings, for scanning an expression one character at a time;
     * CHAR_SQUARE_ROOT_FOR_DIFF and CHAR_FACTORIAL both hold '!', so they cannot be separate case
     * labels in one switch.
     */
    char CHAR_RIGHT_PAREN = ')';
    char CHAR_LEFT_PAREN = '(';
    char CHAR_PLUS = '+';
    char CHAR_MINUS = '-';
    char CHAR_MULT = '×';
    char CHAR_DIV = '÷';
    char CHAR_FACTORIAL = '!';
    char CHAR_SQUARE_ROOT = '√';
    char CHAR_CONSTANT_PI = 'π';
    char CHAR_IMAGINARY_I = 'i';
    char CHAR_POWER = '^';
    char CHAR_PERMUTATION = 'P';
    char CHAR_COMBINATION = 'C';
    char CHAR_MULT_DIFF = '*';
    char CHAR_SQUARE_ROOT_FOR_DIFF = '!';
    char CHAR_DECIMAL = '.';
    char CHAR_VAR_X = 'x';
    char CHAR_E='E';
    char CHAR_CONSTANT_e='e';
    char CHAR_EQUAL='=';

    /**
     * Digit chars appear twice, here and under the lowercase names below, with identical values;
     * '0' to '9' are consecutive, so c - CHAR_ZERO gives a digit's value, e.g. '7' - '0' = 7.
     */
    public static final char CHAR_ZERO = '0';
    public static final char CHAR_ONE = '1';
    public static final char CHAR_TWO = '2';
    public static final char CHAR_THREE = '3';
    public static final char CHAR_FOUR = '4';
    public static final char CHAR_FIVE = '5';
    public static final char CHAR_SIX = '6';
    public static final char CHAR_SEVEN = '7';
    public static final char CHAR_EIGHT = '8';
    public static final char CHAR_NINE = '9';

    public static final char number_zero = '0';
    public static final char number_one = '1';
    public static final char number_two = '2';
    public static final char number_three = '3';
    public static final char number_four = '4';
    public static final char number_five = '5';
    public static final char number_six = '6';
    public static final char number_seven = '7';
    public static final char number_eight = '8';
    public static final char number_nine = '9';

    public static final String DIVIDE_DIFF = "/";
    public static final String DAY = "day";
    public static final String HOUR = "hour";
    public static final String MINUTES = "min";
    public static final String SECONDS = "sec";
    public static final String MONTH = "month";
    public static final String YEAR = "year";
    public static final String COLON = ":";
    /**
     * SimpleDateFormat-style letters: HH is the 24-hour clock, MM the month and mm the minutes;
     * formatDateAndHour is formatDate and formatHour joined by COLON, so every field in it is
     * separated by ':'.
     */
    public static final String formatHour = "HH:mm:ss";
    public static final String formatDate = "dd:MM:yyyy";
    public static final String formatDateAndHour = "dd:MM:yyyy:HH:mm:ss";
    /**
     * Request codes 1 to 7 are all distinct so each result can be told apart; ADD_A_MATRIX stands
     * outside that run at 99.
     */
    public static final int REQUEST_CODE_ROWS = 1;
    public static final int REQUEST_CODE_COLUMNS = 2;
    public static final int REQUEST_CODE_MATRIX_OPERATION=3;
    public static final int REQUEST_CODE_LENGTH = 4;
    public static final int REQUEST_CODE_DIFF_X_VAL = 5;
    public static final int REQUEST_CODE_APPROXIMATION_VAL = 6;
    public static final int REQUEST_CODE_DECIMAL_PATTERN = 7;
    public static final int ADD_A_MATRIX = 99;

    public static final String VARIABLE_X = "x";
    public static final String Degree = "deg";
    public static final String Radian = "Rad";
    public static final String Gradient = "Grad";

    public static final double VAL_TENDS_TO_ZERO = 0.000000001;
    /**
     * DEGREE_TO_RADIAN is about π/180 and RADIAN_TO_DEGREE its reciprocal, so 90 × 0.0174532925 =
     * 1.570796325 rad; RADIAN_TO_GRAD is about 200/π and GRAD_TO_RADIAN about π/200, so 100 grad ×
     * 0.015707963267949 ≈ 1.5708 rad. These carry fewer digits than
     * ConstantsAngle.DEGREE_TO_RADIAN, so results through each differ in the last places.
     */
    public static final double DEGREE_TO_RADIAN = 0.0174532925;
    public static final double RADIAN_TO_DEGREE = 57.2957795;
    public static final double RADIAN_TO_GRAD = 63.661977237;
    public static final double GRAD_TO_RADIAN = 0.015707963267949;

    /**
     * Fragment positions cover 1 to 12 once each, with ANGLE_FRAG_POS at 12; the angle unit codes
     * are a separate set, radian 0, degree 1, grad 2.
     */
    public static final int ANGLE_FRAG_POS = 12;
    public static final int LENGTH_FRAG_POS = 1;
    public static final int WEIGHT_FRAG_POS = 2;
    public static final int AREA_FRAG_POS = 3;
    public static final int VOLUME_FRAG_POS = 4;
    public static final int TIME_FRAG_POS = 5;
    public static final int SPEED_FRAG_POS = 6;
    public static final int TEMPERATURE_FRAG_POS = 7;
    public static final int METRIC_FRAG_POS = 8;
    public static final int ANGLE_DEGREE = 1;
    public static final int ANGLE_GRAD = 2;
    public static final int ANGLE_RADIAN = 0;

    public static final int FORCE_FRAG_POS = 10;
    public static final int COMP_DATA_FRAG_POS = 11;
    public static final int POWER_FRAG_POS = 9;

    public static final int NUMBER_PICKER_COUNT = 5;
    public static final int TOTAL_MATRIX_COUNT = 5;
    public static final int DECIMAL_PLACE_PATTERN_COUNT = 10;
    public static final int APPROXIMATION_COUNT = 5;
    public static final int MATRIX_OPERATION_COUNT = 6;

    /**
     * Operation codes run 0 to 5, matching MATRIX_OPERATION_COUNT of 6. The slot letters reuse 'C'
     * and 'E', which also name CHAR_COMBINATION and CHAR_E, so a char's meaning depends on which
     * set it is compared against.
     */
    public static final int MATRIX_MULT = 0;
    public static final int MATRIX_ADD = 1;
    public static final int MATRIX_SUB = 2;
    public static final int MATRIX_INV = 3;
    public static final int MATRIX_SCALAR_MULT = 4;
    public static final int MATRIX_POW = 5;
    public static final char MATRIX_A = 'A';
    public static final char MATRIX_B = 'B';
    public static final char MATRIX_C = 'C';
    public static final char MATRIX_D = 'D';
    public static final char MATRIX_E = 'E';
    public static final char MATRIX_F = 'F';
    public static final char MATRIX_RESULT = 'R';

    public static final String PERMUTATION = "P";
    public static final String COMBINATION = "C";

    /**
     * Same texts as ARC_COS_FUNCTION, ARC_SINE_FUNCTION and ARC_TAN_FUNCTION; without public they
     * are still public, like all interface fields.
     */
    static final String ARC_COS_FUNCTION_DIFF = "acos";
    static final String ARC_SINE_FUNCTION_DIFF = "asin";
    static final String ARC_TAN_FUNCTION_DIFF = "atan";

    /**
     * Section positions 0 to 9, one per screen, none repeated.
     */
    static final int POS_CALCULATOR = 0;
    static final int POS_CONVERTER = 1;
    static final int POS_LINEAR_EQUATION = 2;
    static final int POS_CALCULUS = 3;
    static final int POS_POLYNOMIALS = 4;
    static final int POS_TIME_CALC = 5;
    static final int POS_COMPLEX_CALC = 6;
    static final int POS_ABOUT_US = 7;
    static final int POS_TUTORIALS = 8;
    static final int POS_GRAPH = 9;

    /**
     * Pi is kept to five decimals as both double and text, which agree with each other but fall
     * short of Math.PI by about 2.65e-6. CONSTANT_e_VAL prints like Math.E. The e string holds
     * more digits than a double can, so parsing it gives that same double.
     */
    final static String CONSTANT_PI_CHAR = "π";
    final static double CONSTANT_PI_VAL = 3.14159;
    final static String CONSTANT_PI = "3.14159";

    final static String CONSTANT_e_CHAR = "e";
    final static double CONSTANT_e_VAL = 2.718281828459045;
    final static String CONSTANT_e = "2.71828182845904523";

    /**
     * Key and mode texts; lookups compare by content, and every text in this group differs from
     * the others.
     */
    final static String NUMBER_OF_SAVED_MAT = "no of saved matrix";
    final static String SAVE_MATRIX = "save matrix";
    final static String TUTORIAL_MATRIX = "tutorial matrix";
    final static String TUTORIAL_CALCULUS = "tutorial calculus";
    final static String TUTORIAL_CALCULATOR = "tutorial calculator";
    final static String TUTORIAL_EQUATIONS = "tutorial equations";
    final static String TUTORIAL_COMPLEX = "tutorial complex";
    final static String TUTORIAL_TIME = "tutorial time";
    final static String MODE_TIME = "time mode";
    final static String EQUATION_PASSED = "equation passed";
    final static String DIFFERENTIATION_MODE = "differentiation";
    final static String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";

    public final static String SELECTED_EXPO_PATTERN = "selected exponent pattern";
    public final static String SELECTED_DECIMAL_PATTERN = "selected decimal pattern";
    public final static String APP_ENTER_COUNT = "app enter count tormemex calculator";
    public final static String APP_RATER_COUNT = "app rater count tormemex calculator";

    public static final String PREF_NAME = "pref_name";
    public static final String TUTORIAL_POLYNOMIALS = "tutorial polynomials";
    public static final String ARG_FRAG_POS = "frag pos";
    public static final int TUTORIAL_TO_SHOW = 5;
    public static final String LEFT_PAREN = "(";
    public static final String RIGHT_PAREN = ")";
    public static final int DERIVATIVE_ASIN = 6;
    public static final int DERIVATIVE_SIN = 5;
    public static final int DERIVATIVE_DIVIDE = 4;
    public static final int DERIVATIVE_MULT = 3;
    public static final int DERIVATIVE_MINUS = 2;
    public static final int DERIVATIVE_PLUS = 1;
    /**
     * Index i gives i + 1 fixed decimals, so index 1, "#.00", shows 3.14159 as 3.14 in
     * DecimalFormat; final fixes only the array reference, so its six elements can still be
     * reassigned.
     */
    public static final String[] patternDecimalPlaces = new String[]{"#.0", "#.00", "#.000", "#.0000", "#.00000", "#.000000"};
    /**
     * Mode codes restart at 0 in each group, so MODE_SCIENTIFIC_CAL and MODE_DATE are both 0 and a
     * code means something only within its group.
     */
    public static final int MODE_SCIENTIFIC_CAL = 0;
    public static final int MODE_MATRIX = 1;
    public static final int MODE_MATRIX_OPERATION = 2;
    public static final int MODE_DATE = 0;
    public static final int MODE_HOUR = 1;
    public static final int MODE_DATE_AND_HOUR = 2;
    public static final String SELECTED_X_VAL = "x value";
    public static final String SELECTED_APPROXIMATION_VAL = "selected approximation val";
    public static final String SELECTED_DEC_PLACE_PATTERN = "decimal place pattern";
    public static final String SELECTED_ANGLE_MODE="selected_angle_mode";
    public static final int ANGLE_MODE = 0;
    public static final String ANGLE_MODE_DEGREE = "°";
    /**
     * Five operation labels indexed 0 to 4; SAVED_MATRIX_SET holds the six slot letters that match
     * MATRIX_A to MATRIX_F.
     */
    public static final String[] MATRIX_OPERATIONS = {"A×B", "A+B", "A-B", "INVERSE A", "DET(A)"};
    public static final String[] SAVED_MATRIX_SET = {"A", "B", "C", "D", "E", "F"};
    public static final String SELECTED_STORE_MATRIX = "selected store matrix";
    public static final String SELECTED_ROWS = "selected rows";
    public static final String SELECTED_COLUMNS = "selected columns";
    public static final String SELECTED_MATRIX_OPERATION = "selected matrix operation";
    public static final String ROWS = "rows";
    public static final String COLUMNS = "columns";
    public static final String MATRIX_DETERMINANT = "det";
    public static final String MATRIX_INVERSE = "inv";
    public static final String APP_SOUND = "app sound calculator";
    public static final String SCIENTIFIC_CAL_MODE = "Scientific";
    /**
     * ERROR_DIVIDE_BY_ZERO shares its text with infinity, so a string comparison cannot tell this
     * message from an infinite double printed by Double.toString.
     */
    public static final String ERROR_EXPR="expression error";
    public static final String ERROR_NO_OPERANDS="Invalid Argument";
    public static final String ERROR_DIVIDE_BY_ZERO=infinity;
    public static final String ERROR_INTEGER_OPERAND_REQUIRED = "integer operand is required.";
    public static final String ERROR_FACTORIAL_OPERAND = "operand value of factorial is decimal";
    public static final String MATRIX_MODE = "Matrix";
    public static final String MATRIX_OPERATION_MODE = "Matrix Operation";
    public final static String SELECTED_UNIT_NAME = "selected unit name";
}
