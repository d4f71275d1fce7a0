package app.stats;

public final class YearMonthDateSetListener implements android.app.DatePickerDialog.OnDateSetListener {
    public final MainCalendarFragment fragment;

    public YearMonthDateSetListener(MainCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDateSet(android.widget.DatePicker datePicker, int year, int month, int day) {
        MainCalendarFragment mainCalendarFragment = this.fragment;
        dg.a_2 dateFormatHolder = MainCalendarFragment.currentInstance;
        android.util.Log.d("YearMonthPickerTest", "year = " + year + ", month = " + month + ", day = " + day);
        // The day is always reset to 1. month is passed on as DatePickerDialog reports it, 0-based
        // with January as 0.
        mainCalendarFragment.selectedDate = hg.f_2.S0(year, month, 1);
        mainCalendarFragment.refreshForDate();
    }
}
