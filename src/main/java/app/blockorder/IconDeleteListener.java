/*
 * Dialog button handler that deletes one icon in BlockActivity. It removes rows with the icon's id
 * first from Icon and then from RIcon, opening a separate database handle for each delete and
 * closing it afterwards. It then hides the activity's dialog, reloads the blocks and refreshes the
 * adapter. A failing delete is printed, and the next step still runs.
 */
package app.blockorder;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.db.IconItem;
import kr.co.brivitia.bokgi.diary.BlockActivity;

public final class IconDeleteListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SQLiteOpenHelper helper = activity.dbHelper;
        // The icon id is converted to a string and bound to the ? placeholder.
        String[] args = {"" + icon.iconId};
        SQLiteDatabase db = helper.getReadableDatabase();
        try {
            db.execSQL("delete from Icon where iconid = ?", args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        db.close();
        SQLiteOpenHelper helper1 = activity.dbHelper;
        String[] args1 = {"" + icon.iconId};
        SQLiteDatabase db1 = helper1.getReadableDatabase();
        try {
            db1.execSQL("delete from RIcon where iconid = ?", args1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        db1.close();
        activity.dialog.hide();
        // The reload comes after both deletes, so the refreshed list reflects the removed rows.
        activity.loadBlocks();
        activity.adapter.notifyDataSetChanged();
    }

    public IconDeleteListener(BlockActivity activity, IconItem icon) {
        this.activity = activity;
        this.icon = icon;
    }

    public final BlockActivity activity;
    public final IconItem icon;
}
