/*
 * Handles two calendar-fragment buttons by code: 0 opens the year-month picker themed with the
 * current skin and wired to the fragment's date listener, and any other code logs an analytics
 * event and launches the purchase screen through the fragment's activity launcher.
 */
package app.stats;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.Objects;

import app.ui.YearMonthPickerDialog;
import feedback.ClickFeedback;
import kr.co.brivitia.bokgi.settings.PlusActivity;

public final class MenuClickListener implements View.OnClickListener {
    public final int type;
    public final CalendarFragment target;

    public MenuClickListener(CalendarFragment mainCalendarFragment, int type) {
        this.type = type;
        this.target = mainCalendarFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                Objects.requireNonNull(target);
                ClickFeedback.perform(view.getContext());
                YearMonthPickerDialog yearMonthPickerDialog = new YearMonthPickerDialog();
                yearMonthPickerDialog.skinIdx = target.skinIndex;
                yearMonthPickerDialog.dateSetListener = target.datePickerListener;
                yearMonthPickerDialog.show(target.getParentFragmentManager(), "YearMonthPickerTest");
                return;
            default:
                Objects.requireNonNull(target);
                Bundle bundle = new Bundle();
                // The event is logged under share_image with name open_purchase and full_text Y,
                // before the purchase screen opens.
                bundle.putString("name", "open_purchase");
                bundle.putString("full_text", "Y");
                target.analytics.logEvent("share_image", bundle);
                Intent intent = new Intent(target.getContext(), PlusActivity.class);
                intent.putExtra("skinIdx", target.skinIndex);
                // The purchase screen receives skinIdx; its result goes to the launcher's
                // registered callback.
                target.activityLauncher.launch(intent);
                return;
        }
    }
}
