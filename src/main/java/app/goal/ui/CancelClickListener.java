package app.goal.ui;

import android.content.DialogInterface;

import kr.co.brivitia.bokgi.goal.WheelHistoryActivity;

/**
 * Cancel button of the wheel history delete dialog: the dialog only closes.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {

    public final WheelHistoryActivity activity;

    public CancelClickListener(WheelHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
