package app.stats;

import android.app.DatePickerDialog;
import android.util.Log;
import android.widget.DatePicker;

import org.threeten.bp.LocalDate;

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
        Log.d("YearMonthPickerTest", "year = " + year + ", month = " + month + ", day = " + day);
        // The day from the picker is ignored, and 1 is passed in its place. The month arrives
        // as 1 to 12 from YearMonthPickerDialog, the way LocalDate.of takes it.
        owner.currentDate = LocalDate.of(year, month, 1);
        owner.refreshView();
    }
}
