package app.stats;

import org.threeten.bp.LocalDate;

public final class YearMonthDateSetListener implements android.app.DatePickerDialog.OnDateSetListener {
    public final CalendarFragment fragment;

    public YearMonthDateSetListener(CalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDateSet(android.widget.DatePicker datePicker, int year, int month, int day) {
        android.util.Log.d("YearMonthPickerTest", "year = " + year + ", month = " + month + ", day = " + day);
        // The day is always reset to 1. YearMonthPickerDialog reports month as 1 to 12, the way
        // LocalDate.of takes it.
        fragment.selectedDate = LocalDate.of(year, month, 1);
        fragment.refreshForDate();
    }
}
