package app.goal.ui;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;

import kr.co.brivitia.bokgi.goal.WheelHistoryActivity;

/**
 * Confirm button of the wheel history delete dialog: removes the current wheel saved at date, then
 * reloads the list and shows the latest current wheel.
 */
public final class DeleteClickListener2 implements DialogInterface.OnClickListener {

    public final WheelHistoryActivity activity;
    public final String date;

    public DeleteClickListener2(WheelHistoryActivity activity, String date) {
        this.activity = activity;
        this.date = date;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SQLiteDatabase db = activity.dbHelper.getWritableDatabase();
        db.execSQL("delete from Wheel where type = 'C' and date = ?", new Object[]{date});
        db.close();
        activity.loadHistory();
        activity.historyAdapter.items = activity.historyItems;
        activity.historyAdapter.notifyDataSetChanged();
        activity.loadRadarChart("");
    }
}
