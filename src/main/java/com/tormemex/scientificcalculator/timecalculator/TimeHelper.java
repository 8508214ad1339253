/*
 * Evaluates date arithmetic typed as text. It handles the gap between two dd:MM:yyyy dates in
 * days, the gap between two dd:MM:yyyy:HH:mm:ss stamps, or a date or stamp moved forward or back
 * by an offset such as 1year2month3day or 2day5hour. getResult full-matches the input against four
 * expression patterns in a fixed order and hands it to one handler per pattern. Each handler
 * splits on the sign, validates the operands, and parses them into Calendar objects. It then
 * either counts the difference or rewrites the offset as a colon-separated field list that an
 * addCalendar method applies to a copy.
 */
package com.tormemex.scientificcalculator.timecalculator;

import com.tormemex.scientificcalculator.exceptions.TimeCalException;
import com.tormemex.scientificcalculator.helper.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps no mutable fields; matchers, patterns and date formats are created locally inside the
 * methods that need them.
 */
public class TimeHelper {

	/**
	 * Digits only in a two-two-four layout, e.g. 05:03:2021; day and month ranges are checked
	 * later by checkDate, not here.
	 */
	String regexDate = "(\\d{2})(:)(\\d{2})(:)(\\d{4})";
	/**
	 * Each unit is optional but must appear in the order year, month, day, so 1year3day matches
	 * and 3day1year does not.
	 */
	String regexDays = "(\\d+year){0,1}(\\d+month){0,1}(\\d+day){0,1}";
	String regexDaysAndTime = "(\\d+year){0,1}(\\d+month){0,1}(\\d+day){0,1}"
			+ "(\\d+hour){0,1}(\\d+min){0,1}(\\d+sec){0,1}";
	String regexExactlyOne = "{1}";
	String regexNumberChars = "(\\d)(\\w)";
	String regexHours = "(\\d{2})(:)(\\d{2})(:)(\\d{2})";
	/**
	 * A date followed by :HH:mm:ss, e.g. 05:03:2021:14:30:00.
	 */
	String regexDateAndHour = "(\\d{2})(:)(\\d{2})(:)(\\d{4})"
			+ "(:)(\\d{2})(:)(\\d{2})(:)(\\d{2})";
	/**
	 * The {1} quantifiers are redundant. Each operand group must appear exactly once. The (?=\d)
	 * lookahead keeps an empty offset after the sign from matching.
	 */
	String expressionType2 = "(" + regexDate + "){1}" + "([+-])" + "(?=\\d)("
			+ regexDays + "){1}";

	/**
	 * Two plain dates joined by a minus, e.g. 10:01:2021-01:01:2021.
	 */
	String expressionType1 = "(" + regexDate + "){1}" + "(-)" + "("
			+ regexDate + "){1}";
	/**
	 * Two date-time stamps joined by a minus; the date-only pattern cannot fully match these, so
	 * the two subtraction forms never compete.
	 */
	String expressionType3 = "(" + regexDateAndHour + "){1}" + "(-)" + "("
			+ regexDateAndHour + "){1}";
	/**
	 * A stamp plus or minus an offset that may also carry hour, min and sec units, e.g.
	 * 01:01:2021:00:00:00+1day2hour.
	 */
	String expressionType4 = "(" + regexDateAndHour + "){1}" + "([+-])" + "(?=\\d)("
			+ regexDaysAndTime + "){1}";

	public String getResult(String expr) throws TimeCalException,
			ParseException {
		// Only full matches count, so any extra character or space makes every pattern fail and
		// the call throws.
		if (isExpressionMatchesPattern(expressionType1, expr))
			return getDateForExpr1(expr);
		else if (isExpressionMatchesPattern(expressionType2, expr))
			return getDateForExpr2(expr);
		else if (isExpressionMatchesPattern(expressionType3, expr))
			return getDateWithTimeForExpr3(expr);
		else if (isExpressionMatchesPattern(expressionType4, expr))
			return getDateWithTimeForExpr4(expr);
		else
			throw new TimeCalException("Not a matching format");

	}

	String getDateForExpr2(String expr) throws ParseException,
			TimeCalException {
		// Dates hold only digits and colons and the offset holds no sign, so the split yields
		// exactly the date and the offset.
		String[] terms = expr.split("[+-]");
		if (expr.contains("+")) {
			// isDateOk throws for an impossible day or month and returns false only when no date
			// is found, which ends at the throw below.
			if (isDateOk(terms[0]))
				return addCalendarForExpr2(stringToCalendar(terms[0]),
						dateFromDays(terms[1]), "+");
		} else if (expr.contains("-")) {
			if (isDateOk(terms[0]))
				return addCalendarForExpr2(stringToCalendar(terms[0]),
						dateFromDays(terms[1]), "-");
		}
		throw new TimeCalException("Add date is not valid");

	}

	/**
	 * Rewrites an offset as day:month:year; an absent unit leaves its group null, which string
	 * concatenation turns into the text "null". E.g. "1year10day" gives "10:null:1", the form
	 * addCalendarForExpr2 parses.
	 */
	String dateFromDays(String days) throws TimeCalException {
		String regexDays = "((\\d+)(year))?((\\d+)(month))?((\\d+)(day))?";
		Logger.print("days " + days);
		Pattern pattern = Pattern.compile(regexDays);
		Matcher matcher = pattern.matcher(days);

		if (matcher.matches()) {
			// Groups 8, 5 and 2 are the digit groups of day, month and year; the wrapper and
			// unit-name groups are skipped.
			return matcher.group(8) + ":" + matcher.group(5) + ":" + 
		matcher.group(2);
		} else {
			throw new TimeCalException("Format not valid");
		}
	}

	/**
	 * Same as dateFromDays with three time units, giving day:month:year::hour:min:sec, e.g.
	 * "2day5hour" gives "2:null:null::5:null:null".
	 */
	String dateAndTimeFromDays(String daysAndTime) throws TimeCalException {
		String regexDays = "((\\d+)(year))?((\\d+)(month))?((\\d+)(day))?"
				+ "((\\d+)(hour))?((\\d+)(min))?((\\d+)(sec))?";
		Logger.print("days " + daysAndTime);
		Pattern pattern = Pattern.compile(regexDays);
		Matcher matcher = pattern.matcher(daysAndTime);

		if (matcher.matches()) {
			// Groups 11, 14 and 17 are the digits of hour, min and sec; the double colon separates
			// date and time parts in the pattern addCalendarForExpr4 expects.
			return matcher.group(8) + ":" + matcher.group(5) + ":" + 
		matcher.group(2)
					+ "::" + matcher.group(11) + ":" + matcher.group(14) + 
		":" + matcher.group(17);
		} else {
			throw new TimeCalException("Format not valid");
		}
	}

	/**
	 * Result is the first date minus the second in whole days, e.g. 01:01:2021-05:01:2021 gives
	 * "-4 days".
	 */
	String getDateForExpr1(String expr) throws TimeCalException, 
	ParseException {
		String[] terms = expr.split("-");
		if (isDateOk(terms[0]) && isDateOk(terms[1])) {
			return daysBetween(stringToCalendar(terms[0]), 
					stringToCalendar(terms[1])) + " days";
		} else {
			throw new TimeCalException("Enter the dates in a valid way");
		}
	}

	/**
	 * Elapsed time from the second stamp to the first, formatted by formatTime; the parts come out
	 * negative when the first stamp is earlier.
	 */
	String getDateWithTimeForExpr3(String expr) throws TimeCalException, 
	ParseException {
		String[] terms = expr.split("-");
		if (isDateAndTimeOk(terms[0]) && isDateAndTimeOk(terms[1])) {
			return timeBetween(stringToCalendarWithTime(terms[0]), 
					stringToCalendarWithTime(terms[1]));
		} else {
			throw new TimeCalException("Enter the dates in a valid way");
		}
	}

	String getDateWithTimeForExpr4(String expr) throws TimeCalException, 
	ParseException {
		String[] terms = expr.split("[+-]");
		if (isDateAndTimeOk(terms[0])) {
			// The sign is found with contains because the split has already removed it from the
			// terms.
			if (expr.contains("+"))
				return addCalendarForExpr4(
						stringToCalendarWithTime(terms[0]),
						dateAndTimeFromDays(terms[1]), "+");
			else if (expr.contains("-"))
				return addCalendarForExpr4(
						stringToCalendarWithTime(terms[0]),
						dateAndTimeFromDays(terms[1]), "-");
		} else {
			throw new TimeCalException("Enter the dates in a valid way");
		}
		// Reached only if the expression holds neither sign.
		throw new TimeCalException("invalid");
	}

	/**
	 * Subtracts each field value of dateToNegate from a copy of startDate, years first and seconds
	 * last; Calendar.HOUR is the 12-hour field, so only a value from 0 to 11 is subtracted for
	 * hours.
	 */
	String negateCalendarWithTime(Calendar startDate, Calendar dateToNegate) {
		Calendar date = (Calendar) startDate.clone();
		date.add(Calendar.YEAR, -dateToNegate.get(Calendar.YEAR));
		date.add(Calendar.MONTH, -dateToNegate.get(Calendar.MONTH));
		date.add(Calendar.DATE, -dateToNegate.get(Calendar.DAY_OF_MONTH));
		date.add(Calendar.HOUR, -dateToNegate.get(Calendar.HOUR));
		date.add(Calendar.MINUTE, -dateToNegate.get(Calendar.MINUTE));
		date.add(Calendar.SECOND, -dateToNegate.get(Calendar.SECOND));
		return calendarToStringWithTime(date);
	}

	/**
	 * Compiles the pattern on every call and requires the whole string to match.
	 */
	boolean isExpressionMatchesPattern(String expType, String expr) {

		Pattern pattern = Pattern.compile(expType);
		Matcher matcherExpr = pattern.matcher(expr);
		if (matcherExpr.matches()) {
			return true;
		}
		return false;
	}

	/**
	 * Counts one-day steps until the earlier calendar reaches the later, so the cost grows with
	 * the gap. A start before the end gives a negative count, equal dates give "0", and otherwise
	 * endDate itself is advanced, so the caller's endDate object is changed.
	 */
	String daysBetween(Calendar startDate, Calendar endDate) {
		Calendar date = (Calendar) startDate.clone();
		Long daysBetween = 0L;
		if (date.before(endDate)) {
			while (date.before(endDate)) {
				date.add(Calendar.DATE, 1);
				daysBetween++;
			}
			return "-" + daysBetween.toString();
		} else {
			while (endDate.before(date)) {
				endDate.add(Calendar.DATE, 1);
				daysBetween++;
			}
			return daysBetween.toString();
		}
	}

	String timeBetween(Calendar startDate, Calendar endDate) {
		long end = endDate.getTimeInMillis();
		long start = startDate.getTimeInMillis();
		// The millisecond difference is truncated toward zero to whole seconds and passed as text
		// to formatTime.
		return formatTime(((start - end) / 1000) + "");
	}

	/**
	 * Splits seconds into days, hours, mins and secs by repeated division; e.g. 90061 gives "1
	 * days 1 hours 1 mins 1 secs ". Hours and mins print whenever the total hours or minutes is
	 * nonzero, so 86400 gives "1 days 0 hours 0 mins ", and 0 gives an empty string. Negative
	 * input keeps its sign in every part, since Java's % follows the dividend.
	 */
	String formatTime(String timeInSecs) {
		String stringToRet = "";
		long time = Long.parseLong(timeInSecs);
		long secs = time % 60;
		long time_m = time / 60;
		long mins = time_m % 60;
		long time_h = time_m / 60;
		long hours = time_h % 24;
		long time_d = time_h / 24;
		if (time_d != 0)
			stringToRet += time_d + " days ";
		if (time_h != 0)
			stringToRet += hours + " hours ";
		if (time_m != 0)
			stringToRet += mins + " mins ";
		if (secs != 0)
			stringToRet += secs + " secs ";

		return stringToRet;

	}

	boolean isEmpty(String string) {
		return string.equals("");
	}

	/**
	 * Uses find, so the first dd:MM:yyyy anywhere in dateToNegate is used; if none is found the
	 * start date is returned unchanged. Year, month and day are subtracted in that order.
	 */
	String negateCalendar(Calendar startDate, String dateToNegate) {
		Calendar date = (Calendar) startDate.clone();
		String regexDate = "(\\d{2})(:)(\\d{2})(:)(\\d{4})";
		Pattern datePattern = Pattern.compile(regexDate);
		Matcher matcher = datePattern.matcher(dateToNegate);
		if (matcher.find()) {
			int yearToAdd = Integer.parseInt(matcher.group(5));
			int monthToAdd = Integer.parseInt(matcher.group(3));
			int dayToAdd = Integer.parseInt(matcher.group(1));
			date.add(Calendar.YEAR, -yearToAdd);
			date.add(Calendar.MONTH, -monthToAdd);
			date.add(Calendar.DATE, -dayToAdd);
		}
		return calendarToString(date);
	}

	/**
	 * SimpleDateFormat is lenient by default and would roll over out-of-range fields, so callers
	 * validate with isDateOk before this; the parsed time of day is midnight in the default time
	 * zone.
	 */
	Calendar stringToCalendar(String date) throws ParseException {
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("dd:MM:yyyy", Locale.ENGLISH);
		cal.setTime(sdf.parse(date));
		return cal;
	}

	/**
	 * HH is the 24-hour field, matching the 0 to 23 range isTimeOk accepts.
	 */
	Calendar stringToCalendarWithTime(String date) throws ParseException {
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("dd:MM:yyyy:HH:mm:ss", Locale.ENGLISH);
		cal.setTime(sdf.parse(date));
		return cal;
	}

	String calendarToString(Calendar date) {
		SimpleDateFormat sdf = new SimpleDateFormat("dd:MM:yyyy", Locale.ENGLISH);
		return sdf.format(date.getTime());
	}

	/**
	 * Same pattern as calendarToStringWithTime; addCalendarForExpr4 formats its result with this
	 * one.
	 */
	String calendarToStringDateTime(Calendar date) {
		SimpleDateFormat sdf = new SimpleDateFormat("dd:MM:yyyy:HH:mm:ss", Locale.ENGLISH);
		return sdf.format(date.getTime());
	}

	String calendarToStringWithTime(Calendar date) {
		SimpleDateFormat sdf = new SimpleDateFormat("dd:MM:yyyy:HH:mm:ss", Locale.ENGLISH);
		return sdf.format(date.getTime());
	}

	/**
	 * Applies a day:month:year offset from dateFromDays to a copy of startDate, leaving the
	 * caller's calendar as it is. Each field is digits, empty, or the literal "null" left by an
	 * absent unit.
	 */
	String addCalendarForExpr2(Calendar startDate, String addDate, String op)
			throws TimeCalException {
		Calendar date = (Calendar) startDate.clone(); // create a copy
		Logger.print("addDate " + addDate);
		String regexDate = "(\\d*|null)(:)(\\d*|null)(:)(\\d*|null)";
		Pattern datePattern = Pattern.compile(regexDate);
		Matcher matcher = datePattern.matcher(addDate);
		if (matcher.find()) {
			// Caps each field at five characters, so a value is at most 99999 and parseInt cannot
			// overflow; "null" has four characters and passes.
			if (matcher.group(1).length() > 5 || matcher.group(3).length() > 5
					|| matcher.group(5).length() > 5)
				throw new TimeCalException("Value to be added is too large");

			int yearToAdd = 0, monthToAdd = 0, dayToAdd = 0;
			// Absent or empty fields stay 0 and add nothing.
			if (!matcher.group(5).equals("null") && !isEmpty(matcher.group(5)))
				yearToAdd = Integer.parseInt(matcher.group(5));
			if (!matcher.group(3).equals("null") && !isEmpty(matcher.group(3)))
				monthToAdd = Integer.parseInt(matcher.group(3));
			if (!matcher.group(1).equals("null") && !isEmpty(matcher.group(1)))
				dayToAdd = Integer.parseInt(matcher.group(1));
			// Years go first, then months, then days. Calendar clamps the day to the end of a
			// shorter month, e.g. 31:01:2021+1month gives 28:02:2021, so the order of steps can
			// change the result.
			if (op.equals("+")) {
				date.add(Calendar.YEAR, yearToAdd);
				date.add(Calendar.MONTH, monthToAdd);
				date.add(Calendar.DATE, dayToAdd);
			} else {

				// Non-lenient mode; any exception from the subtracting add calls is reported as
				// TimeCalException.
				date.setLenient(false);
				try {
					date.add(Calendar.YEAR, -yearToAdd);
					date.add(Calendar.MONTH, -monthToAdd);
					date.add(Calendar.DATE, -dayToAdd);
				} catch (Exception e) {
					throw new TimeCalException("Add date is not valid");
				}
			}
		} else {
			throw new TimeCalException("add Date not valid");
		}
		return calendarToString(date);
	}

	/**
	 * Same steps as addCalendarForExpr2 for a day:month:year::hour:min:sec offset. Groups 1, 3 and
	 * 5 hold day, month and year, and 7, 9 and 11 hold hour, min and sec, since the double colon
	 * is the single group 6.
	 */
	String addCalendarForExpr4(Calendar startDate, String addDate, String op)
			throws TimeCalException {
		Calendar date = (Calendar) startDate.clone(); // create a copy
		Logger.print(startDate.toString() + " addDate " + addDate);
		String regexDate = "(\\d*|null)(:)(\\d*|null)(:)(\\d*|null)"
				+ "(::)(\\d*|null)(:)(\\d*|null)(:)(\\d*|null)";
		Pattern datePattern = Pattern.compile(regexDate);
		Matcher matcher = datePattern.matcher(addDate);
		if (matcher.find()) {
			// The same five-character cap as for dates, now over all six fields.
			if (matcher.group(1).length() > 5 || matcher.group(3).length() > 5
					|| matcher.group(5).length() > 5
					|| matcher.group(7).length() > 5
					|| matcher.group(9).length() > 5
					|| matcher.group(11).length() > 5)
				throw new TimeCalException("Value to be added is too large");

			int yearToAdd = 0, monthToAdd = 0, dayToAdd = 0;
			int hourToAdd = 0, minToAdd = 0, secToAdd = 0;
			if (!matcher.group(5).equals("null") && !isEmpty(matcher.group(5)))
				yearToAdd = Integer.parseInt(matcher.group(5));
			if (!matcher.group(3).equals("null") && !isEmpty(matcher.group(3)))
				monthToAdd = Integer.parseInt(matcher.group(3));
			if (!matcher.group(1).equals("null") && !isEmpty(matcher.group(1)))
				dayToAdd = Integer.parseInt(matcher.group(1));
			if (!matcher.group(7).equals("null") && !isEmpty(matcher.group(7)))
				hourToAdd = Integer.parseInt(matcher.group(7));
			if (!matcher.group(9).equals("null") && !isEmpty(matcher.group(9)))
				minToAdd = Integer.parseInt(matcher.group(9));
			if (!matcher.group(11).equals("null")
					&& !isEmpty(matcher.group(11)))
				secToAdd = Integer.parseInt(matcher.group(11));
			if (op.equals("+")) {
				date.add(Calendar.YEAR, yearToAdd);
				date.add(Calendar.MONTH, monthToAdd);
				date.add(Calendar.DATE, dayToAdd);
				// HOUR_OF_DAY is the 24-hour field; large amounts carry into larger units, so
				// adding 30 hours moves the stamp one day and six hours.
				date.add(Calendar.HOUR_OF_DAY, hourToAdd);
				date.add(Calendar.MINUTE, minToAdd);
				date.add(Calendar.SECOND, secToAdd);
			} else {

				date.setLenient(false);
				try {
					date.add(Calendar.YEAR, -yearToAdd);
					date.add(Calendar.MONTH, -monthToAdd);
					date.add(Calendar.DATE, -dayToAdd);
					date.add(Calendar.HOUR_OF_DAY, -hourToAdd);
					date.add(Calendar.MINUTE, -minToAdd);
					date.add(Calendar.SECOND, -secToAdd);
				} catch (Exception e) {
					// The stack trace goes to standard error before the failure is rethrown as
					// TimeCalException.
					e.printStackTrace();
					throw new TimeCalException("Add date is not valid");
				}
			}
		} else {
			throw new TimeCalException("add Date not valid");
		}
		return calendarToStringDateTime(date);

	}

	/**
	 * Treats the numbers of a dd:MM:yyyy string as amounts, e.g. 02:01:0001 adds one year, one
	 * month and two days to a copy; only the first match found is used.
	 */
	String addCalendar(Calendar startDate, String addDate)
			throws TimeCalException {
		Calendar date = (Calendar) startDate.clone(); // create a copy
		Logger.print("addDate " + addDate);
		String regexDate = "(\\d{2})(:)(\\d{2})(:)(\\d{4})";
		Pattern datePattern = Pattern.compile(regexDate);
		Matcher matcher = datePattern.matcher(addDate);
		if (matcher.find()) {
			int yearToAdd = Integer.parseInt(matcher.group(5));
			int monthToAdd = Integer.parseInt(matcher.group(3));
			int dayToAdd = Integer.parseInt(matcher.group(1));
			date.add(Calendar.YEAR, yearToAdd);
			date.add(Calendar.MONTH, monthToAdd);
			date.add(Calendar.DATE, dayToAdd);
		} else {
			throw new TimeCalException("add Date not valid");
		}
		return calendarToString(date);
	}

	/**
	 * Returns false only when no dd:MM:yyyy is found. A found date that fails checkDate throws
	 * instead, and one that passes gives true; find accepts the date anywhere in the string.
	 */
	boolean isDateOk(String date) throws TimeCalException {
		boolean checkDate = false;

		String regexDate = "(\\d{2})(:)(\\d{2})(:)(\\d{4})";
		Pattern datePattern = Pattern.compile(regexDate);
		Matcher matcher = datePattern.matcher(date);

		if (matcher.find()) {
			int day = Integer.parseInt(matcher.group(1));
			int month = Integer.parseInt(matcher.group(3));
			int year = Integer.parseInt(matcher.group(5));
			checkDate = checkDate(day, month, year);
		}

		return checkDate;
	}

	/**
	 * Requires a full date-time match, then checks the date part, rebuilt as dd:MM:yyyy, and the
	 * time part separately. An impossible date throws from checkDate, while a bad time or no match
	 * returns false.
	 */
	boolean isDateAndTimeOk(String dateAndTime) throws TimeCalException {

		boolean valid = true;
		String regexDateAndHour = "(\\d{2})(:)(\\d{2})(:)(\\d{4})"
				+ "(:)(\\d{2})(:)(\\d{2})(:)(\\d{2})";
		Pattern dateTimePattern = Pattern.compile(regexDateAndHour);
		Matcher matcher = dateTimePattern.matcher(dateAndTime);
		if (matcher.matches()) {

			if (!isDateOk(matcher.group(1) + matcher.group(2)
					+ matcher.group(3) + matcher.group(4) + matcher.group(5))) {
				valid = false;
			}
			if (!isTimeOk(matcher.group(7) + matcher.group(8)
					+ matcher.group(9) + matcher.group(10) + matcher.group(11))) {
				valid = false;
			}
		} else {
			valid = false;
		}

		return valid;
	}

	boolean isTimeOk(String time) throws TimeCalException {
		boolean valid = true;
		String regexTime = "(\\d{2})(:)(\\d{2})(:)(\\d{2})";
		Pattern timePattern = Pattern.compile(regexTime);
		Matcher matcher = timePattern.matcher(time);
		if (matcher.matches()) {
			int hour = Integer.parseInt(matcher.group(1));
			int mins = Integer.parseInt(matcher.group(3));
			int secs = Integer.parseInt(matcher.group(5));
			// Accepts 00:00:00 through 23:59:59, so e.g. 24:00:00 returns false.
			if (hour < 0 || hour >= 24 || mins < 0 || mins >= 60 || secs < 0
					|| secs >= 60)
				valid = false;
		} else {
			valid = false;
		}
		return valid;
	}

	/**
	 * Returns true or throws, never false. Every case either breaks or throws, so control never
	 * falls from one month group into the next, and months outside 1 to 12 reach default.
	 */
	boolean checkDate(int day, int month, int year) throws TimeCalException {

		if (year < 0)
			throw new TimeCalException("invalid date");
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			if (day > 0 && day <= 31)
				break;
			else
				throw new TimeCalException("Day:" + day
						+ "\n Enter it correctly.");
		// Leap rule: a year not divisible by 4 allows 28 days, one divisible by 100 but not 400
		// allows 28, and any other allows 29. So 2023 and 1900 allow 28, and 2000 and 2024 allow
		// 29.
		case 2:
			if (!(year % 4 == 0)) {
				if (day > 0 && day <= 28)
					break;
				else
					throw new TimeCalException("Day:" + day
							+ "\n Enter it correctly.");
			}

			if (year % 100 == 0 && !(year % 400 == 0)) {
				if (day > 0 && day <= 28)
					break;
				else
					throw new TimeCalException("Day:" + day
							+ "\n Enter it correctly.");
			} else {
				if (day > 0 && day <= 29)
					break;
				else
					throw new TimeCalException("Day:" + day
							+ "\n Enter it correctly.");
			}
		case 4:
		case 6:
		case 9:
		case 11:
			if (day > 0 && day <= 30)
				break;
			else
				throw new TimeCalException("Day:" + day
						+ "\n Enter it correctly.");
		default:
			throw new TimeCalException("Month:" + month
					+ "\n Enter it correctly.");
		}
		return true;
	}

}
