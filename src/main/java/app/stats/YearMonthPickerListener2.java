/*
 * Moves the timeline fragment to the first day of the picked year and month, then rebuilds its
 * title, skin and list through refreshTimeline; the picked day is not used.
 */
package app.stats;

import android.util.Log;

import org.threeten.bp.LocalDate;

public final class YearMonthPickerListener2 implements android.app.DatePickerDialog.OnDateSetListener {
    public final TimelineFragment fragment;

    public YearMonthPickerListener2(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDateSet(android.widget.DatePicker view, int year, int month, int dayOfMonth) {
        Log.d("YearMonthPickerTest", "year = " + year + ", month = " + month + ", day = " + dayOfMonth);
        // 선택한 연월의 1일로 이동
        fragment.currentDate = LocalDate.of(year, month, 1);
        fragment.refreshTimeline();
    }
}
