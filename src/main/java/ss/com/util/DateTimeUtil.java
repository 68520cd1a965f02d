/*
 * Converts between Date and text with two shared static formatters: yyyy-MM-dd for values that are
 * parsed back, and "MMM dd yyyy" for display. It also compares two dates by wrapping each in a
 * Calendar. getDateFromString reverses getStringFromDate.
 */
package ss.com.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimeUtil {

  private static SimpleDateFormat sDateFormat =
      new SimpleDateFormat("yyyy-MM-dd");

  private static SimpleDateFormat sDisplayDateFormat =
      new SimpleDateFormat("MMM dd yyyy");

  /**
   * Format the date to a yyyy-MM-dd format
   * @param date date to be formatted
   * @return the formatted string
   */
  public static String getStringFromDate(Date date) {
    return sDateFormat.format(date);
  }

  public static String getFormattedStringFromDate(Date date) {
    return sDisplayDateFormat.format(date);
  }

  /**
   * Returns null instead of throwing when the text does not begin with a yyyy-MM-dd date, so
   * callers must check for null; the formatter is lenient by default, so a month of 13 rolls into
   * the next year.
   */
  public static Date getDateFromString(String date) {
    try {
      return sDateFormat.parse(date);
    } catch (ParseException e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Strict comparison of the full instants, time of day included; equal dates make both before and
   * after return false.
   */
  public static boolean before(Date selectedDate, Date toCompare) {
    Calendar calendarSel = Calendar.getInstance();
    calendarSel.setTime(selectedDate);

    Calendar calendarComp = Calendar.getInstance();
    calendarComp.setTime(toCompare);

    return calendarSel.before(calendarComp);
  }

  public static boolean after(Date selectedDate, Date toCompare) {
    Calendar calendarSel = Calendar.getInstance();
    calendarSel.setTime(selectedDate);

    Calendar calendarComp = Calendar.getInstance();
    calendarComp.setTime(toCompare);

    return calendarSel.after(calendarComp);
  }
}
