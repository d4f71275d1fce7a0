/*
 * Dialog button handler with two jobs chosen by kind. Kind 0 erases everything stored for the
 * CalendarFragment's selectedDate, including its picture folder, refreshes the fragment and sends
 * an update to each of the three widget providers. Any other kind copies the file behind a content
 * Uri into the app cache and passes its path to MainActivity.restoreData. The which argument is
 * never read, so the same work runs for whichever button the listener is attached to. data must be
 * a View for kind 0 and a Uri otherwise.
 */
package app.stats;

import kr.co.brivitia.bokgi.MainActivity;
import kr.co.brivitia.bokgi.widget.AppWidget1;
import kr.co.brivitia.bokgi.widget.AppWidget2;
import kr.co.brivitia.bokgi.widget.AppWidget3;
import app.ui.Streams;

public final class DeleteOrCopyDialogListener implements android.content.DialogInterface.OnClickListener {
    public final int kind;
    public final java.lang.Object owner;
    /**
     * Kind-dependent extra object: a View whose context is used for the widget calls, or the Uri
     * to copy.
     */
    public final java.lang.Object data;

    public DeleteOrCopyDialogListener(java.lang.Object owner, java.lang.Object data, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                CalendarFragment mainCalendarFragment = (CalendarFragment) this.owner;
                android.view.View view = (android.view.View) this.data;
                // All four deletions key on selectedDate.toString(). For a LocalDate that is the
                // ISO form yyyy-MM-dd, the same text used for the picture folder below.
                mainCalendarFragment.diaryDatabase.deleteDiary(mainCalendarFragment.selectedDate.toString());
                mainCalendarFragment.diaryDatabase.deleteIconsOnDate(mainCalendarFragment.selectedDate.toString());
                mainCalendarFragment.diaryDatabase.deleteGoalRecordsOnDate(mainCalendarFragment.selectedDate.toString());
                mainCalendarFragment.diaryDatabase.deletePhotosOnDate(mainCalendarFragment.selectedDate.toString());
                java.lang.String datePath = "/" + mainCalendarFragment.selectedDate;
                // Path is filesDir/pics/ followed by the date, one folder per day.
                java.io.File file = new java.io.File(mainCalendarFragment.context.getFilesDir() + "/pics" + datePath);
                try {
                    // empty the picture folder first, then remove it once it is empty
                    while (file.exists()) {
                        // listFiles returns null when the path is not a readable directory, which
                        // ends the loop at once.
                        java.io.File[] listFiles = file.listFiles();
                        if (listFiles != null) {
                            boolean deleted = false;
                            for (java.io.File child : listFiles) {
                                deleted |= child.delete();
                            }
                            // Trace with two photos: the first pass deletes both, deleted is true
                            // and the loop repeats. The second pass finds no children and deletes
                            // the folder, so exists() turns false and the loop ends. A pass where
                            // nothing is deleted breaks out instead of repeating forever.
                            if (listFiles.length == 0 && file.isDirectory()) {
                                deleted = file.delete();
                            }
                            if (!deleted) {
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.getStackTrace();
                }
                // The refreshes run only after the database and file deletions, so the fragment
                // redraws without the removed day.
                mainCalendarFragment.refreshForDate();
                mainCalendarFragment.refreshGoals();
                android.appwidget.AppWidgetManager appWidgetManager = android.appwidget.AppWidgetManager.getInstance(view.getContext());
                // Each provider gets its own ACTION_APPWIDGET_UPDATE broadcast carrying only its
                // own ids under appWidgetIds, the key AppWidgetManager.EXTRA_APPWIDGET_IDS names.
                int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new android.content.ComponentName(view.getContext(), AppWidget1.class));
                android.content.Intent intent = new android.content.Intent(view.getContext(), AppWidget1.class);
                intent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
                intent.putExtra("appWidgetIds", appWidgetIds);
                mainCalendarFragment.getActivity().sendBroadcast(intent);
                int[] appWidgetIds2 = appWidgetManager.getAppWidgetIds(new android.content.ComponentName(view.getContext(), AppWidget2.class));
                android.content.Intent intent2 = new android.content.Intent(view.getContext(), AppWidget2.class);
                intent2.setAction("android.appwidget.action.APPWIDGET_UPDATE");
                intent2.putExtra("appWidgetIds", appWidgetIds2);
                mainCalendarFragment.getActivity().sendBroadcast(intent2);
                int[] appWidgetIds3 = appWidgetManager.getAppWidgetIds(new android.content.ComponentName(view.getContext(), AppWidget3.class));
                android.content.Intent intent3 = new android.content.Intent(view.getContext(), AppWidget3.class);
                intent3.setAction("android.appwidget.action.APPWIDGET_UPDATE");
                intent3.putExtra("appWidgetIds", appWidgetIds3);
                mainCalendarFragment.getActivity().sendBroadcast(intent3);
                return;
            default:
                MainActivity mainActivity = (MainActivity) this.owner;
                android.net.Uri uri = (android.net.Uri) this.data;
                java.io.InputStream openInputStream = null;
                java.io.OutputStream fileOutputStream = null;
                try {
                    openInputStream = mainActivity.getContentResolver().openInputStream(uri);
                    java.lang.String fileName = mainActivity.getFileName(uri);
                    java.io.File cacheFile = new java.io.File(mainActivity.getCacheDir(), fileName);
                    // The cache file is named by getFileName(uri). A name that resolves outside
                    // the cache directory throws here, and the catch below shows the toast without
                    // copying anything.
                    if (!isInsideDirectory(mainActivity.getCacheDir(), cacheFile)) {
                        if (openInputStream != null) {
                            openInputStream.close();
                        }
                        throw new java.io.IOException("Invalid file name: " + fileName);
                    }
                    fileOutputStream = new java.io.FileOutputStream(cacheFile);
                    // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = openInputStream.read(buffer);
                        if (read <= 0) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                    }
                    // Both streams are closed before restoreData, so the cache file is fully
                    // written when it is read. The finally block closes them again quietly, which
                    // covers the exception paths.
                    openInputStream.close();
                    fileOutputStream.close();
                    mainActivity.restoreData(mainActivity.getCacheDir() + "/" + fileName);
                    return;
                } catch (java.io.IOException e) {
                    e.printStackTrace();
                    // One toast covers every IOException in this block, including a rejected file
                    // name.
                    android.widget.Toast.makeText(mainActivity, "\ud30c\uc77c \ubcf5\uc0ac \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4.", android.widget.Toast.LENGTH_SHORT).show();
                } finally {
                    Streams.closeQuietly(openInputStream);
                    Streams.closeQuietly(fileOutputStream);
                }
                return;
        }
    }


    /**
     * Canonical paths remove .. segments and follow links before comparing. Example: cache /data/c
     * with name ../x resolves to /data/x, which lacks the prefix /data/c/, so the result is false,
     * while a.zip gives /data/c/a.zip and true. Appending the separator stops a sibling such as
     * /data/c2 from matching.
     */
    private static boolean isInsideDirectory(java.io.File dir, java.io.File file) throws java.io.IOException {
        java.lang.String base = dir.getCanonicalPath();
        java.lang.String path = file.getCanonicalPath();
        return path.startsWith(base.endsWith(java.io.File.separator) ? base : base + java.io.File.separator);
    }
}
