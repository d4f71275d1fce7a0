/*
 * Handles a tap on a face in the calendar's face menu. It closes the menu and opens DiaryActivity
 * for mood iconIdx on today or yesterday with CallType 7. It picks the skin saved for that date's
 * month, or falls back to the global skinIdx preference.
 */
package app.stats;

import org.threeten.bp.LocalDate;
import kr.co.brivitia.bokgi.diary.DiaryActivity;
import app.ui.DateFormats;
import feedback.ClickFeedback;

public final class TodayIconClickListener implements android.view.View.OnClickListener {
    public final int iconIdx;
    public final CalendarFragment fragment;
    public final boolean useToday;

    public TodayIconClickListener(CalendarFragment fragment, int iconIdx, boolean useToday) {
        this.fragment = fragment;
        this.iconIdx = iconIdx;
        this.useToday = useToday;
    }

    /** Makes a face button open the diary for mood iconIdx, today or the other day. */
    public static void attach(CalendarFragment fragment, int iconIdx, boolean useToday, android.view.View button) {
        button.setOnClickListener(new TodayIconClickListener(fragment, iconIdx, useToday));
    }

    @Override
    // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        ClickFeedback.perform(view.getContext());
        android.util.Log.d("", "selTodayIcon=========>" + iconIdx);
        fragment.closeFaceMenu();
        android.content.Intent intent = new android.content.Intent(fragment.getContext(), DiaryActivity.class);
        // today, or yesterday when useToday is false
        if (useToday) {
            intent.putExtra("date", LocalDate.now());
        } else {
            intent.putExtra("date", LocalDate.now().minusDays(1L));
        }
        intent.putExtra("selIdx", iconIdx);
        intent.putExtra("CallType", 7);
        // The month key comes from the same date put in the intent. With useToday false on the
        // first of a month, the previous month's skin is looked up.
        java.lang.String month = DateFormats.yearMonthFormat.format(useToday ? LocalDate.now() : LocalDate.now().minusDays(1L));
        int skinIdx = fragment.diaryDatabase.getCalSkin(month);
        // A result of -1 from getCalSkin falls back to the prefs skinIdx, which is itself -1 when
        // unset.
        if (skinIdx == -1) {
            skinIdx = fragment.prefs.getInt("skinIdx", -1);
        }
        intent.putExtra("skinIdx", skinIdx);
        fragment.activityLauncher.launch(intent);
    }
}
