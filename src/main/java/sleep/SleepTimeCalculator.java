package sleep;

import java.util.Locale;

/**
 * Sleep duration between a bedtime and a wake-up time, both as "hh:mm AM" / "hh:mm PM".
 */
public class SleepTimeCalculator {

    /**
     * Returns the time from start to end as "HH:MM", e.g. "11:30 PM" to "07:00 AM" gives "07:30".
     * An end before start counts as the next day. Returns "" when either time is empty.
     */
    public static String formatDuration(String start, String end) {
        if (start == null || end == null || start.trim().isEmpty() || end.trim().isEmpty()) {
            return "";
        }
        int minutes = toMinutes(end) - toMinutes(start);
        if (minutes < 0) {
            minutes += 24 * 60;
        }
        return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
    }

    // Minutes after midnight of "hh:mm AM/PM"; without the marker the hour is read as 24-hour.
    private static int toMinutes(String time) {
        String[] parts = time.trim().split(" ");
        String[] hm = parts[0].split(":");
        int hour = Integer.parseInt(hm[0]);
        int minute = Integer.parseInt(hm[1]);
        if (parts.length > 1) {
            hour = hour % 12;
            if (parts[1].equalsIgnoreCase("PM")) {
                hour += 12;
            }
        }
        return hour * 60 + minute;
    }
}
