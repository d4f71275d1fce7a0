package app.stats;

import kr.co.brivitia.bokgi.diary.DiaryActivity;
import app.state.AppState;
import app.ui.DateFormats;
import app.feedback.ClickFeedback;

public final class TodayIconClickListener implements android.view.View.OnClickListener {
    public final int iconIdx;
    public final MainCalendarFragment fragment;
    public final boolean useToday;

    public TodayIconClickListener(MainCalendarFragment fragment, int iconIdx, boolean useToday) {
        this.fragment = fragment;
        this.iconIdx = iconIdx;
        this.useToday = useToday;
    }

    @Override
    // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        // Opens DiaryActivity for the chosen icon, with CallType 7 and selIdx set to iconIdx.
        MainCalendarFragment mainCalendarFragment = this.fragment;
        int iconIdx = this.iconIdx;
        boolean useToday = this.useToday;
        dg.a_2 dateFormatHolder = MainCalendarFragment.currentInstance;
        ClickFeedback.perform(view.getContext());
        android.util.Log.d("", "selTodayIcon=========>" + iconIdx);
        mainCalendarFragment.closeFaceMenu();
        android.content.Intent intent = new android.content.Intent(mainCalendarFragment.G(), DiaryActivity.class);
        // today, or tomorrow when the icon belongs to the next day
        if (useToday) {
            intent.putExtra("date", AppState.getInstance().today);
        } else {
            intent.putExtra("date", hg.f_2.R0().O0(1L));
        }
        intent.putExtra("selIdx", iconIdx);
        intent.putExtra("CallType", 7);
        // The month key comes from the same date as the "date" extra, so the skin follows that
        // date's month.
        java.lang.String month = DateFormats.yearMonthFormat.b(useToday ? AppState.getInstance().today : hg.f_2.R0().O0(1L));
        int skinIdx = mainCalendarFragment.diaryDatabase.getMonthSkinIdx(month);
        // -1 means the month has no skin of its own; the global "skinIdx" pref is used instead,
        // and it stays -1 when that is unset too.
        if (skinIdx == -1) {
            skinIdx = mainCalendarFragment.prefs.getInt("skinIdx", -1);
        }
        intent.putExtra("skinIdx", skinIdx);
        mainCalendarFragment.activityLauncher.a(intent, null);
    }
}
