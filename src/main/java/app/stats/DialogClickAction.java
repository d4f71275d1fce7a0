/*
 * Runs one of two dialog confirmations, chosen by kind, and casts target and payload on each
 * click. Kind 0 saves the text from an EditText under "alramMsg" and reschedules the alarm at its
 * stored time. Any other kind removes everything kept for one date key. It deletes the diary,
 * icons, photos and goal records from the database, then the matching picture folder, and finally
 * reloads and redisplays the search results.
 */
package app.stats;

import android.content.DialogInterface;
import android.widget.EditText;

import java.io.File;

import app.ui.AlarmScheduler;
import kr.co.brivitia.bokgi.search.SearchResultActivity;

public final class DialogClickAction implements DialogInterface.OnClickListener {
    public final Object target;
    public final Object payload;
    public final int kind;

    public DialogClickAction(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        switch (kind) {
            case 0: {
                var target = (SettingsFragment) this.target;
                var payload = (EditText) this.payload;
                target.prefs.edit().putString("alramMsg", payload.getText().toString()).apply();
                AlarmScheduler.scheduleAlarm(target.context, AlarmScheduler.getAlarmTime(target.context));
                break;
            }
            default: {
                var target = (SearchResultActivity) this.target;
                var payload = (String) this.payload;
                target.dbHelper.deleteDiary(payload);
                target.dbHelper.deleteIconsOnDate(payload);
                target.dbHelper.deletePhotosOnDate(payload);
                target.dbHelper.deleteGoalRecordsOnDate(payload);

                // remove the entry's picture folder
                String resultData = "/" + payload;
                // A payload of x gives the path <filesDir>/pics/x.
                String pathRoot = target.getFilesDir() + "/pics" + resultData;
                File folder = new File(pathRoot);
                try {
                    // Each pass deletes the folder's entries. A directory can only be deleted once
                    // it is empty, so the folder itself goes on a later pass that finds it empty.
                    // The loop stops when the folder is gone, cannot be listed, or a pass deletes
                    // nothing, such as a subfolder that still has contents.
                    while( folder.exists() ) {
                        File[] filesInFolder = folder.listFiles();
                        if (filesInFolder == null) {
                            break;
                        }
                        if (filesInFolder != null) {
                            boolean deleted = false;
                            for (File file : filesInFolder) {
                                deleted |= file.delete();
                            }
                            if (filesInFolder.length == 0 && folder.isDirectory()) {
                                deleted = folder.delete();
                            }
                            if (!deleted) {
                                break;
                            }
                        }
                    }
                }catch (Exception e){ e.getStackTrace(); }

                // The results are reloaded after the deletions so the removed date drops out. The
                // adapter is pointed at the new list before it is notified.
                target.loadResults();
                target.adapter.items = target.results;
                target.adapter.notifyDataSetChanged();
                target.updateViews();
            }
        }
    }
}
