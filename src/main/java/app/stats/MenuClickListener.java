package app.stats;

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
    public final MainCalendarFragment target;

    public MenuClickListener(MainCalendarFragment mainCalendarFragment, int type) {
        this.type = type;
        this.target = mainCalendarFragment;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        MainCalendarFragment mainCalendarFragment = this.target;
        switch (type) {
            case 0:
                dg.a_2 sharedInstance = MainCalendarFragment.currentInstance;
                // A listener built with a null fragment fails here with a NullPointerException.
                Objects.requireNonNull(mainCalendarFragment);
                ClickFeedback.play(view.getContext());
                YearMonthPickerDialog yearMonthPickerDialog = new YearMonthPickerDialog();
                yearMonthPickerDialog.skinIndex = mainCalendarFragment.skinIndex;
                yearMonthPickerDialog.dateSetListener = mainCalendarFragment.datePickerListener;
                yearMonthPickerDialog.B0(mainCalendarFragment.L(), "YearMonthPickerTest");
                return;
            default:
                dg.a_2 sharedInstance2 = MainCalendarFragment.currentInstance;
                Objects.requireNonNull(mainCalendarFragment);
                Bundle bundle = new Bundle();
                bundle.putString("name", "open_purchase");
                bundle.putString("full_text", "Y");
                // The bundle carries name "open_purchase" and full_text "Y" under the
                // "share_image" event.
                mainCalendarFragment.analytics.a.b(null, "share_image", bundle, false, true, null);
                Intent intent = new Intent(mainCalendarFragment.G(), PlusActivity.class);
                // The skin index goes under the "skinIdx" key, the same key the other screens use.
                intent.putExtra("skinIdx", mainCalendarFragment.skinIndex);
                mainCalendarFragment.activityLauncher.a(intent, null);
                return;
        }
    }
}
