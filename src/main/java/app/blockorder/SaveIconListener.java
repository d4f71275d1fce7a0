/*
 * Handles Save in IconEditDialog; a name that is empty after trimming gets only click feedback.
 * Otherwise two queries on the Icon table look for a row with the same name and one with the same
 * image number, leaving out the edited iconId when showList is false. With no match, the dialog's
 * listener gets insertIcon in add mode or updateIcon in edit mode, and onDismiss follows. A name
 * match shows a toast and keeps the sheet open. A match on the image alone asks for confirmation,
 * and its Yes runs the same insert or update.
 */
package app.blockorder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Objects;

import app.db.RecordDbHelper;
import feedback.ClickFeedback;
import kr.co.brivitia.bokgi.R;
import app.ui.LocaleUtils;

public class SaveIconListener implements View.OnClickListener {
    public final IconEditDialog dialog;

    /**
     * Cancel takes no action; the alert closes itself and the sheet keeps its input.
     */
    class UpdateCancelListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }

    /**
     * Yes on the image-duplicate alert in edit mode: calls updateIcon with iconId, the chosen
     * image and the raw name, then the fragment's onDismiss.
     */
    class UpdateConfirmListener implements DialogInterface.OnClickListener {
        UpdateConfirmListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            SaveIconListener.this.dialog.listener.updateIcon(SaveIconListener.this.dialog.iconId, SaveIconListener.this.dialog.selectedIcon, SaveIconListener.this.dialog.nameEdit.getText().toString());
            SaveIconListener.this.dialog.onDismiss(dialog);
        }
    }

    class InsertCancelListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }

    /**
     * Yes on the image-duplicate alert in add mode: calls insertIcon with blockIndex as the group,
     * then the fragment's onDismiss.
     */
    class InsertConfirmListener implements DialogInterface.OnClickListener {
        InsertConfirmListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            SaveIconListener.this.dialog.listener.insertIcon(SaveIconListener.this.dialog.blockIndex, SaveIconListener.this.dialog.selectedIcon, SaveIconListener.this.dialog.nameEdit.getText().toString());
            SaveIconListener.this.dialog.onDismiss(dialog);
        }
    }

    public SaveIconListener(IconEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        boolean check_name;
        Context context = v.getContext();
        ClickFeedback.perform(context);
        // Only this test trims. A name of "  Tea " passes it, yet the queries and the listener
        // receive "  Tea " with its spaces; a blank name returns with no message.
        if (!this.dialog.nameEdit.getText().toString().trim().contentEquals("")) {
            TextView msg_tv;
            RecordDbHelper recordDb;
            SQLiteDatabase dbr;
            String name;
            Cursor cursor;
            // Add mode searches all rows for duplicates.
            if (this.dialog.showList) {
                recordDb = this.dialog.db;
                name = this.dialog.nameEdit.getText().toString();
                Objects.requireNonNull(recordDb);
                String[] selArgs = new String[]{name};
                dbr = recordDb.getReadableDatabase();
                cursor = dbr.rawQuery("select iconid from Icon where name = ?", selArgs);
                check_name = false;
                // Any returned row sets the flag; only whether a row exists matters.
                while (cursor.moveToNext()) {
                    check_name = true;
                }
                cursor.close();
                // Each check opens its own readable database and closes it before the next check.
                dbr.close();
                recordDb = this.dialog.db;
                int imgNum = this.dialog.selectedIcon;
                Objects.requireNonNull(recordDb);
                // imgnum is bound as text, e.g. selectedIcon 12 gives "12".
                String[] selArgs2 = new String[]{"" + imgNum};
                boolean check_img = false;
                dbr = recordDb.getReadableDatabase();
                Cursor imageCursor = dbr.rawQuery("select iconid from Icon where imgnum = ?", selArgs2);
                while (imageCursor.moveToNext()) {
                    check_img = true;
                }
                imageCursor.close();
                dbr.close();
                // A name match wins over an image match: when both match, only the toast shows.
                if (!check_name && !check_img) {
                    this.dialog.listener.insertIcon(this.dialog.blockIndex, this.dialog.selectedIcon, this.dialog.nameEdit.getText().toString());
                    this.dialog.onDismiss(this.dialog.dialog);
                } else if (check_name) {
                    Toast.makeText(this.dialog.requireContext(), LocaleUtils.getLocalizedString((Activity) this.dialog.requireContext(), R.string.icon_name_dup, this.dialog.prefs.getString("lang", "")), Toast.LENGTH_SHORT).show();
                } else if (check_img) {
                    msg_tv = new AlertDialog.Builder(this.dialog.requireContext(), R.style.myAlertDialog).setMessage(LocaleUtils.getLocalizedString((Activity) this.dialog.requireContext(), R.string.icon_img_dup, this.dialog.prefs.getString("lang", ""))).setPositiveButton(LocaleUtils.getLocalizedString((Activity) this.dialog.requireContext(), R.string.yes, this.dialog.prefs.getString("lang", "")), new InsertConfirmListener()).setNegativeButton(LocaleUtils.getLocalizedString((Activity) this.dialog.requireContext(), R.string.cancel, this.dialog.prefs.getString("lang", "")), new InsertCancelListener()).show().findViewById(android.R.id.message);
                    // The message text is 17dp.
                    msg_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
                }
            } else {
                // Edit mode: "iconid != ?" leaves the edited row out, so keeping its own name or
                // image is no duplicate; e.g. row 5 saved unchanged matches only itself and
                // passes.
                recordDb = this.dialog.db;
                name = this.dialog.nameEdit.getText().toString();
                int iconId = this.dialog.iconId;
                Objects.requireNonNull(recordDb);
                String[] selArgs3 = new String[]{name, "" + iconId};
                boolean check_name2 = false;
                dbr = recordDb.getReadableDatabase();
                cursor = dbr.rawQuery("select iconid from Icon where name = ? and iconid != ?", selArgs3);
                while (cursor.moveToNext()) {
                    check_name2 = true;
                }
                cursor.close();
                dbr.close();
                recordDb = this.dialog.db;
                int imgNum = this.dialog.selectedIcon;
                int long_id = this.dialog.iconId;
                Objects.requireNonNull(recordDb);
                String[] selArgs4 = new String[]{"" + imgNum, "" + long_id};
                boolean check_img = false;
                dbr = recordDb.getReadableDatabase();
                Cursor imageCursor = dbr.rawQuery("select iconid from Icon where imgnum = ? and iconid != ?", selArgs4);
                while (imageCursor.moveToNext()) {
                    check_img = true;
                }
                imageCursor.close();
                dbr.close();
                // Same precedence as in add mode, with updateIcon and UpdateConfirmListener.
                if (!check_name2 && !check_img) {
                    // Passes iconId, the chosen image number and the raw name text.
                    this.dialog.listener.updateIcon(this.dialog.iconId, this.dialog.selectedIcon, this.dialog.nameEdit.getText().toString());
                    this.dialog.onDismiss(this.dialog.dialog);
                } else if (check_name2) {
                    Toast.makeText(this.dialog.requireContext(), LocaleUtils.getLocalizedString((Activity) this.dialog.requireContext(), R.string.icon_name_dup, this.dialog.prefs.getString("lang", "")), Toast.LENGTH_SHORT).show();
                } else if (check_img) {
                    msg_tv = new AlertDialog.Builder(this.dialog.requireContext(), R.style.myAlertDialog).setMessage(LocaleUtils.getLocalizedString((Activity) this.dialog.requireContext(), R.string.icon_img_dup, this.dialog.prefs.getString("lang", ""))).setPositiveButton(LocaleUtils.getLocalizedString((Activity) this.dialog.requireContext(), R.string.yes, this.dialog.prefs.getString("lang", "")), new UpdateConfirmListener()).setNegativeButton(LocaleUtils.getLocalizedString((Activity) this.dialog.requireContext(), R.string.cancel, this.dialog.prefs.getString("lang", "")), new UpdateCancelListener()).show().findViewById(android.R.id.message);
                    msg_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
                }
            }
        }
    }
}
