package app.stats;

import android.app.DatePickerDialog;
import android.util.Log;
import android.widget.DatePicker;

import hg.f_2;

/**
 * Keeps only the year and month that were picked in the dialog.
 */
public final class YearMonthPickerListener implements DatePickerDialog.OnDateSetListener {

    public final StatisticsFragment owner;

    public YearMonthPickerListener(StatisticsFragment statisticsFragment) {
        this.owner = statisticsFragment;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        StatisticsFragment statisticsFragment = owner;
        Log.d("YearMonthPickerTest", "year = " + year + ", month = " + month + ", day = " + day);
        // The day from the picker is ignored, and 1 is passed in its place. The month arrives
        // 0-based from DatePicker and is passed on unchanged.
        statisticsFragment.currentDate = f_2.S0(year, month, 1);
        statisticsFragment.refreshView();
    }
}
