/*
 * Shared DateTimeFormatter constants for many date and time patterns in US or Korean locale, plus
 * helpers that find the last day of a week or a month. The week helpers read the weekday through
 * weekdayShortFormat and switch on its English three-letter name, so they depend on that formatter
 * keeping Locale.US. The month helpers find the last day by taking the first day of the next month
 * and subtracting one day.
 */
package app.ui;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

import java.util.Locale;
import java.util.Objects;

public class DateFormats {
    // 날짜/시간 형식 상수
    public static final DateTimeFormatter dateTimeFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withLocale(Locale.US);
    /**
     * Uses hyphens in place of spaces and colons, so the output contains only digits and hyphens.
     */
    public static final DateTimeFormatter fileTimestampFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd-HH-mm-ss").withLocale(Locale.US);
    /**
     * The letter a prints the AM or PM marker, and hh is the 1 to 12 hour padded to two digits.
     */
    public static final DateTimeFormatter dateTime12hFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd a hh:mm:ss").withLocale(Locale.US);
    public static final DateTimeFormatter isoDateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd").withLocale(Locale.US);
    /**
     * yyyy and M are numeric fields; the characters 년 and 월 are not pattern letters, so they are
     * printed as they stand.
     */
    public static final DateTimeFormatter koreanYearMonthFormat = DateTimeFormatter.ofPattern("yyyy년 M월").withLocale(Locale.KOREA);
    public static final DateTimeFormatter monthYearFormat = DateTimeFormatter.ofPattern("MMMM, yyyy").withLocale(Locale.US);
    /**
     * EEE in Locale.KOREA prints the short Korean weekday name instead of the English one.
     */
    public static final DateTimeFormatter koreanDayWeekFormat = DateTimeFormatter.ofPattern("d EEE").withLocale(Locale.KOREA);
    public static final DateTimeFormatter dayWeekFormat = DateTimeFormatter.ofPattern("d EEE").withLocale(Locale.US);
    public static final DateTimeFormatter koreanMonthDayWeekFormat = DateTimeFormatter.ofPattern("M월 d일 EEEE").withLocale(Locale.KOREA);
    public static final DateTimeFormatter monthDayWeekdayFormat = DateTimeFormatter.ofPattern("MMM d, EEEE").withLocale(Locale.US);
    public static final DateTimeFormatter time12hFormat = DateTimeFormatter.ofPattern("hh:mm a").withLocale(Locale.US);
    public static final DateTimeFormatter minuteFormat = DateTimeFormatter.ofPattern("mm").withLocale(Locale.US);
    public static final DateTimeFormatter time24hFormat = DateTimeFormatter.ofPattern("HH:mm").withLocale(Locale.US);
    public static final DateTimeFormatter koreanWeekdayFormat = DateTimeFormatter.ofPattern("EEE").withLocale(Locale.KOREA);
    public static final DateTimeFormatter weekdayFormat = DateTimeFormatter.ofPattern("EEE").withLocale(Locale.US);
    public static final DateTimeFormatter yearMonthFormat = DateTimeFormatter.ofPattern("yyyy-MM").withLocale(Locale.US);
    public static final DateTimeFormatter monthDayFormat = DateTimeFormatter.ofPattern("M/d").withLocale(Locale.US);
    public static final DateTimeFormatter koreanYearMonthNameFormat = DateTimeFormatter.ofPattern("yyyy년 MMMM").withLocale(Locale.KOREA);
    public static final DateTimeFormatter monthYearNameFormat = DateTimeFormatter.ofPattern("MMMM, yyyy").withLocale(Locale.US);
    public static final DateTimeFormatter monthDayWeekdayShortFormat = DateTimeFormatter.ofPattern("M/d E").withLocale(Locale.US);
    /**
     * E with Locale.US yields English short names such as Mon or Sun, the exact strings the switch
     * cases below compare against.
     */
    public static final DateTimeFormatter weekdayShortFormat = DateTimeFormatter.ofPattern("E").withLocale(Locale.US);
    public static final DateTimeFormatter dayOfMonthFormat = DateTimeFormatter.ofPattern("d").withLocale(Locale.US);
    public static final DateTimeFormatter koreanFullDateFormat = DateTimeFormatter.ofPattern("yyyy년 M월 d일").withLocale(Locale.KOREA);
    public static final DateTimeFormatter koreanMonthDayFormat = DateTimeFormatter.ofPattern("M월 d일").withLocale(Locale.KOREA);
    /**
     * Day comes before month, separated by a dot, and each is padded to two digits.
     */
    public static final DateTimeFormatter dotDayMonthFormat = DateTimeFormatter.ofPattern("dd.MM").withLocale(Locale.US);
    public static final DateTimeFormatter dotFullDateFormat = DateTimeFormatter.ofPattern("dd.MM.yyyy").withLocale(Locale.US);
    public static final DateTimeFormatter yearFormat = DateTimeFormatter.ofPattern("yyyy").withLocale(Locale.US);
    public static final DateTimeFormatter monthDayTime12hFormat = DateTimeFormatter.ofPattern("M/d a hh:mm:ss").withLocale(Locale.US);

    /**
     * Adds the number of days left until the week's last day. Example: for a Wednesday,
     * weekEndsSunday true adds 4 days and lands on Sunday, while false adds 3 and lands on
     * Saturday.
     */
    public static LocalDate shiftToWeekEnd(LocalDate date, boolean weekEndsSunday) {
        String weekdayName = weekdayShortFormat.format(date);
        Objects.requireNonNull(weekdayName);
        // Move forward to the last day of the week (Sunday or Saturday); that day itself stays as it is.
        if (weekEndsSunday) {
            switch (weekdayName) {
                case "Mon": return date.plusDays(6);
                case "Tue": return date.plusDays(5);
                case "Wed": return date.plusDays(4);
                case "Thu": return date.plusDays(3);
                case "Fri": return date.plusDays(2);
                case "Sat": return date.plusDays(1);
                case "Sun": return date;
            }
        } else {
            switch (weekdayName) {
                case "Sun": return date.plusDays(6);
                case "Mon": return date.plusDays(5);
                case "Tue": return date.plusDays(4);
                case "Wed": return date.plusDays(3);
                case "Thu": return date.plusDays(2);
                case "Fri": return date.plusDays(1);
                case "Sat": return date;
            }
        }
        // Reached only when the weekday name matches no case; the date then comes back unchanged.
        return date;
    }

    /**
     * Result text is whatever LocalDate.toString gives for day 1 of the same year and month.
     */
    public static String firstDayOfMonthText(LocalDate date) {
        // Only the day of month changes, so any day in a month gives that month's first day.
        LocalDate monthStart = LocalDate.of(date.getYear(), date.getMonthValue(), 1);
        return monthStart.toString();
    }

    public static String lastDayOfMonthText(LocalDate date) {
        int year = date.getYear();
        // Month.plus wraps December to January, so nextMonth is 1 only for a December date, which
        // is why the year is then incremented. Example: a December date gives nextMonth 1 and the
        // following year, so the result below is December 31 of the original year.
        int nextMonth = date.getMonth().plus(1L).getValue();
        if (nextMonth == 1) {
            year++;
        }
        LocalDate nextMonthStart = LocalDate.of(year, nextMonth, 1);

        // The day before the next month's first is the month's last day, which covers 28 to 31 day
        // months and leap years. Example: in a leap year, March 1 minus one day gives February 29.
        LocalDate lastDay = nextMonthStart.minusDays(1L);
        return lastDay.toString();
    }

    public static LocalDate lastDayOfMonth(LocalDate date) {
        // plusMonths carries December into the next year by itself, so no manual year step is
        // needed here.
        LocalDate nextMonthStart = LocalDate.of(date.plusMonths(1L).getYear(), date.plusMonths(1L).getMonthValue(), 1);
        return nextMonthStart.minusDays(1L);
    }

    /**
     * Same rule as shiftToWeekEnd, but the result is formatted as yyyy-MM-dd.
     */
    public static String formatWeekEnd(LocalDate date, boolean weekEndsSunday) {
        // Uses the same weekday lookup as shiftToWeekEnd, so the same reliance on English names
        // from Locale.US holds.
        String weekdayName = weekdayShortFormat.format(date);
        Objects.requireNonNull(weekdayName);
        // Format the last day of the week (Sunday or Saturday); that day itself stays as it is.
        if (weekEndsSunday) {
            switch (weekdayName) {
                case "Mon":
                    return isoDateFormat.format(date.plusDays(6));
                case "Tue":
                    return isoDateFormat.format(date.plusDays(5));
                case "Wed":
                    return isoDateFormat.format(date.plusDays(4));
                case "Thu":
                    return isoDateFormat.format(date.plusDays(3));
                case "Fri":
                    return isoDateFormat.format(date.plusDays(2));
                case "Sat":
                    return isoDateFormat.format(date.plusDays(1));
                case "Sun":
                    return isoDateFormat.format(date);
            }
        } else {
            switch (weekdayName) {
                case "Sun":
                    return isoDateFormat.format(date.plusDays(6));
                case "Mon":
                    return isoDateFormat.format(date.plusDays(5));
                case "Tue":
                    return isoDateFormat.format(date.plusDays(4));
                case "Wed":
                    return isoDateFormat.format(date.plusDays(3));
                case "Thu":
                    return isoDateFormat.format(date.plusDays(2));
                case "Fri":
                    return isoDateFormat.format(date.plusDays(1));
                case "Sat":
                    return isoDateFormat.format(date);
            }
        }
        // Returned only when the weekday name matches no case.
        return "";
    }
}
