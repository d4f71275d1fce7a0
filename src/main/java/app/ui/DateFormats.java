package app.ui;

import app.date.CalendarDate;
import app.format.DateFormatter;

import java.util.Locale;
import java.util.Objects;

/**
 * Locale.US formatters give English names and ASCII digits whatever the device locale. The weekday
 * switches below depend on this. Locale.KOREA formatters give Korean names.
 */
public class DateFormats {
    // 날짜/시간 형식 상수
    public static final DateFormatter dateTimeFormat = DateFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withLocale(Locale.US);
    public static final DateFormatter fileTimestampFormat = DateFormatter.ofPattern("yyyy-MM-dd-HH-mm-ss").withLocale(Locale.US);
    public static final DateFormatter dateTime12hFormat = DateFormatter.ofPattern("yyyy-MM-dd a hh:mm:ss").withLocale(Locale.US);
    public static final DateFormatter isoDateFormat = DateFormatter.ofPattern("yyyy-MM-dd").withLocale(Locale.US);
    public static final DateFormatter koreanYearMonthFormat = DateFormatter.ofPattern("yyyy년 M월").withLocale(Locale.KOREA);
    public static final DateFormatter monthYearFormat = DateFormatter.ofPattern("MMMM, yyyy").withLocale(Locale.US);
    public static final DateFormatter koreanDayWeekFormat = DateFormatter.ofPattern("d EEE").withLocale(Locale.KOREA);
    public static final DateFormatter dayWeekFormat = DateFormatter.ofPattern("d EEE").withLocale(Locale.US);
    public static final DateFormatter koreanMonthDayWeekFormat = DateFormatter.ofPattern("M월 d일 EEEE").withLocale(Locale.KOREA);
    public static final DateFormatter monthDayWeekdayFormat = DateFormatter.ofPattern("MMM d, EEEE").withLocale(Locale.US);
    public static final DateFormatter time12hFormat = DateFormatter.ofPattern("hh:mm a").withLocale(Locale.US);
    public static final DateFormatter minuteFormat = DateFormatter.ofPattern("mm").withLocale(Locale.US);
    public static final DateFormatter time24hFormat = DateFormatter.ofPattern("HH:mm").withLocale(Locale.US);
    public static final DateFormatter koreanWeekdayFormat = DateFormatter.ofPattern("EEE").withLocale(Locale.KOREA);
    public static final DateFormatter weekdayFormat = DateFormatter.ofPattern("EEE").withLocale(Locale.US);
    public static final DateFormatter yearMonthFormat = DateFormatter.ofPattern("yyyy-MM").withLocale(Locale.US);
    public static final DateFormatter monthDayFormat = DateFormatter.ofPattern("M/d").withLocale(Locale.US);
    public static final DateFormatter koreanYearMonthNameFormat = DateFormatter.ofPattern("yyyy년 MMMM").withLocale(Locale.KOREA);
    public static final DateFormatter monthYearNameFormat = DateFormatter.ofPattern("MMMM, yyyy").withLocale(Locale.US);
    public static final DateFormatter monthDayWeekdayShortFormat = DateFormatter.ofPattern("M/d E").withLocale(Locale.US);
    public static final DateFormatter weekdayShortFormat = DateFormatter.ofPattern("E").withLocale(Locale.US);
    public static final DateFormatter dayOfMonthFormat = DateFormatter.ofPattern("d").withLocale(Locale.US);
    public static final DateFormatter koreanFullDateFormat = DateFormatter.ofPattern("yyyy년 M월 d일").withLocale(Locale.KOREA);
    public static final DateFormatter koreanMonthDayFormat = DateFormatter.ofPattern("M월 d일").withLocale(Locale.KOREA);
    public static final DateFormatter dotDayMonthFormat = DateFormatter.ofPattern("dd.MM").withLocale(Locale.US);
    public static final DateFormatter dotFullDateFormat = DateFormatter.ofPattern("dd.MM.yyyy").withLocale(Locale.US);
    public static final DateFormatter yearFormat = DateFormatter.ofPattern("yyyy").withLocale(Locale.US);
    public static final DateFormatter monthDayTime12hFormat = DateFormatter.ofPattern("M/d a hh:mm:ss").withLocale(Locale.US);

    /**
     * Returns the last day of the week that contains date: Sunday when weekEndsSunday, otherwise
     * Saturday. The weekday is matched as text, which relies on weekdayShortFormat producing
     * "Mon".."Sun". With a Sunday end, a Wednesday moves forward 4 days and a Sunday stays as it
     * is.
     */
    public static CalendarDate shiftToWeekday(CalendarDate date, boolean weekEndsSunday) {
        String weekdayName = weekdayShortFormat.format(date);
        Objects.requireNonNull(weekdayName);
        // Move forward to the last day of the week (Sunday or Saturday); that day itself stays as it is.
        if (weekEndsSunday) {
            switch (weekdayName) {
                case "Mon": return date.addDays(6);
                case "Tue": return date.addDays(5);
                case "Wed": return date.addDays(4);
                case "Thu": return date.addDays(3);
                case "Fri": return date.addDays(2);
                case "Sat": return date.addDays(1);
                case "Sun": return date;
            }
        } else {
            // With a Saturday end, a Sunday starts the week and moves forward 6 days to Saturday.
            switch (weekdayName) {
                case "Sun": return date.addDays(6);
                case "Mon": return date.addDays(5);
                case "Tue": return date.addDays(4);
                case "Wed": return date.addDays(3);
                case "Thu": return date.addDays(2);
                case "Fri": return date.addDays(1);
                case "Sat": return date;
            }
        }
        // Reached only if the weekday text matches none of the cases. The date is then returned
        // unchanged.
        return date;
    }

    /**
     * Result text is whatever CalendarDate.toString gives for day 1 of the same year and month.
     */
    public static String firstDayOfMonthText(CalendarDate date) {
        CalendarDate monthStart = CalendarDate.of(date.year, date.monthOfYear().number(), 1);
        return monthStart.toString();
    }

    public static String lastDayOfMonthText(CalendarDate date) {
        int year = date.year;
        // The month after December wraps to 1, so the year must move forward too.
        int nextMonth = date.monthOfYear().plus(1L).number();
        if (nextMonth == 1) {
            year++;
        }
        CalendarDate nextMonthStart = CalendarDate.of(year, nextMonth, 1);

        // Stepping one day back from the next month's first day handles every month length,
        // including leap Februaries. For a December date, this gives December 31.
        CalendarDate lastDay = nextMonthStart.subtractDays(1L);
        return lastDay.toString();
    }

    public static CalendarDate lastDayOfMonth(CalendarDate date) {
        CalendarDate nextMonthStart = CalendarDate.of(date.addMonths(2L).year, date.addMonths(1L).monthValue, 1);
        return nextMonthStart.subtractDays(1L);
    }

    /**
     * Same rule as shiftToWeekday, but the result is formatted as yyyy-MM-dd.
     */
    public static String formatWeekday(CalendarDate date, boolean weekEndsSunday) {
        String weekdayName = weekdayShortFormat.format(date);
        Objects.requireNonNull(weekdayName);
        // Format the last day of the week (Sunday or Saturday); that day itself stays as it is.
        if (weekEndsSunday) {
            DateFormatter format = isoDateFormat;
            switch (weekdayName) {
                case "Mon":
                    return format.format(date.addDays(6));
                case "Tue":
                    return format.format(date.addDays(5));
                case "Wed":
                    return format.format(date.addDays(4));
                case "Thu":
                    return format.format(date.addDays(3));
                case "Fri":
                    return format.format(date.addDays(2));
                case "Sat":
                    return format.format(date.addDays(1));
                case "Sun":
                    return format.format(date);
            }
        } else {
            DateFormatter format = isoDateFormat;
            switch (weekdayName) {
                case "Sun":
                    return format.format(date.addDays(6));
                case "Mon":
                    return format.format(date.addDays(5));
                case "Tue":
                    return format.format(date.addDays(4));
                case "Wed":
                    return format.format(date.addDays(3));
                case "Thu":
                    return format.format(date.addDays(2));
                case "Fri":
                    return format.format(date.addDays(1));
                case "Sat":
                    return format.format(date);
            }
        }
        // Returned when the weekday text matches no case.
        return "";
    }
}
