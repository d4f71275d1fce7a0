package app.stats;

import dates.DateFormatHolder;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.Objects;

import app.ui.YearMonthPickerDialog;
import feedback.ClickFeedback;
import kr.co.brivitia.bokgi.settings.PlusActivity;

/**
 * Type 0 opens the year/month picker; any other value logs an analytics event and opens
 * PlusActivity.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final int type;
    public final CalendarFragment target;

    public MenuClickListener(CalendarFragment mainCalendarFragment, int type) {
        this.type = type;
        this.target = mainCalendarFragment;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        CalendarFragment mainCalendarFragment = this.target;
        switch (type) {
            case 0:
                DateFormatHolder sharedInstance = CalendarFragment.currentInstance;
                // A listener built with a null fragment fails here with a NullPointerException.
                Objects.requireNonNull(mainCalendarFragment);
                ClickFeedback.perform(view.getContext());
                YearMonthPickerDialog yearMonthPickerDialog = new YearMonthPickerDialog();
                yearMonthPickerDialog.skinIdx = mainCalendarFragment.skinIndex;
                yearMonthPickerDialog.dateSetListener = mainCalendarFragment.datePickerListener;
                yearMonthPickerDialog.show(mainCalendarFragment.getParentFragmentManager(), "YearMonthPickerTest");
                return;
            default:
                DateFormatHolder sharedInstance2 = CalendarFragment.currentInstance;
                Objects.requireNonNull(mainCalendarFragment);
                Bundle bundle = new Bundle();
                bundle.putString("name", "open_purchase");
                bundle.putString("full_text", "Y");
                // The bundle carries name "open_purchase" and full_text "Y" under the
                // "share_image" event.
                mainCalendarFragment.analytics.logEvent("share_image", bundle);
                Intent intent = new Intent(mainCalendarFragment.getContext(), PlusActivity.class);
                // The skin index goes under the "skinIdx" key, the same key the other screens use.
                intent.putExtra("skinIdx", mainCalendarFragment.skinIndex);
                mainCalendarFragment.activityLauncher.launch(intent);
                return;
        }
    }
}
