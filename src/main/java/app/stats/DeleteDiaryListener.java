/*
 * Removes everything stored for one diary day when the confirm button is pressed: the diary row,
 * its icons, photo records and goal records, then that day's photo folder under the files
 * directory's pics folder. It then reloads the fragment's month list in place and notifies the
 * adapter. Last, it sends an update broadcast to each of the three home-screen widget providers so
 * they redraw.
 */
package app.stats;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;

import java.io.File;

import kr.co.brivitia.bokgi.widget.AppWidget1;
import kr.co.brivitia.bokgi.widget.AppWidget2;
import kr.co.brivitia.bokgi.widget.AppWidget3;

public final class DeleteDiaryListener implements android.content.DialogInterface.OnClickListener {
    public final TimelineFragment fragment;
    public final String diaryDate;

    public DeleteDiaryListener(TimelineFragment fragment, String diaryDate) {
        this.fragment = fragment;
        this.diaryDate = diaryDate;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        fragment.dbHelper.deleteDiary(diaryDate);
        fragment.dbHelper.deleteIconsOnDate(diaryDate);
        fragment.dbHelper.deletePhotosOnDate(diaryDate);
        fragment.dbHelper.deleteGoalRecordsOnDate(diaryDate);
        // 공용 사진 폴더 삭제
        String dirName = "/" + diaryDate;
        // pics 폴더에서 날짜 폴더 삭제
        File deleteDir = new File(fragment.context.getFilesDir() + "/pics" + dirName);
        try {
            // Each pass deletes the folder's direct entries and loops while something was removed;
            // a pass that lists no entries deletes the folder itself. Example with two files: pass
            // one deletes both, pass two finds none and removes the folder, and exists() ends the
            // loop. A pass that deletes nothing, such as one blocked by a non-empty subfolder,
            // breaks out instead of repeating.
            while (deleteDir.exists()) {
                File[] fileList = deleteDir.listFiles();
                if (fileList != null) {
                    boolean deleted = false;
                    for (File deleteFile : fileList) {
                        deleted |= deleteFile.delete();
                    }
                    if (fileList.length == 0 && deleteDir.isDirectory()) {
                        deleted = deleteDir.delete();
                    }
                    if (!deleted) {
                        break;
                    }
                } else {
                    // listFiles gives null when the path is not a readable directory, so there is
                    // nothing to remove.
                    break;
                }
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
        // Runs after the database deletes so the reload no longer sees the day; items is the same
        // list the adapter holds, hence the notify.
        fragment.loadDiaries();
        fragment.adapter.notifyDataSetChanged();

        // 위젯 업데이트
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(fragment.getContext());
        // getAppWidgetIds returns every placed instance of that provider, possibly none, and the
        // explicit intent reaches only that provider.
        int[] ids1 = widgetManager.getAppWidgetIds(new ComponentName(fragment.getContext(), AppWidget1.class));
        Intent intent1 = new Intent(fragment.getContext(), AppWidget1.class);
        intent1.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent1.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids1);
        fragment.getActivity().sendBroadcast(intent1);

        int[] ids2 = widgetManager.getAppWidgetIds(new ComponentName(fragment.getContext(), AppWidget2.class));
        Intent intent2 = new Intent(fragment.getContext(), AppWidget2.class);
        intent2.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent2.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids2);
        fragment.getActivity().sendBroadcast(intent2);

        int[] ids3 = widgetManager.getAppWidgetIds(new ComponentName(fragment.getContext(), AppWidget3.class));
        Intent intent3 = new Intent(fragment.getContext(), AppWidget3.class);
        intent3.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent3.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids3);
        fragment.getActivity().sendBroadcast(intent3);
    }
}
