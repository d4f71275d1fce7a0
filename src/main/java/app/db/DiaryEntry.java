package app.db;

/**
 * A diary of one day (RDiary). Each constructor fills only the columns its query reads; the other
 * fields keep their defaults.
 */
public class DiaryEntry {
    /** yyyy-MM-dd */
    public String date;
    /**
     * Mood 1 to 5 (0 = unset). The (date, value) constructor also carries an icon id here, for the
     * calendar's icon filters.
     */
    public int achieve;
    public String text;
    /** Bed time, "hh:mm AM/PM". */
    public String sleepStart;
    /** Wake time, "hh:mm AM/PM". */
    public String sleepEnd;
    /** Sleep duration, "HH:MM". */
    public String sleepTime;
    /** 1 to 5, -1 when no sleep was recorded. */
    public int sleepQuality;

    public DiaryEntry(String date, int achieve) {
        this.date = date;
        this.achieve = achieve;
    }

    public DiaryEntry(String date, int achieve, String text) {
        this.date = date;
        this.achieve = achieve;
        this.text = text;
    }

    public DiaryEntry(String date, int achieve, String text, String sleepStart, String sleepEnd, String sleepTime, int sleepQuality) {
        this.date = date;
        this.achieve = achieve;
        this.text = text;
        this.sleepStart = sleepStart;
        this.sleepEnd = sleepEnd;
        this.sleepTime = sleepTime;
        this.sleepQuality = sleepQuality;
    }

    public DiaryEntry(String date, String sleepStart, String sleepEnd, String sleepTime, int sleepQuality) {
        this.date = date;
        this.sleepStart = sleepStart;
        this.sleepEnd = sleepEnd;
        this.sleepTime = sleepTime;
        this.sleepQuality = sleepQuality;
    }
}
