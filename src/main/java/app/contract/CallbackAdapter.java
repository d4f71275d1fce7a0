/*
 * Routes activity results to one of three screens chosen by the int passed at construction: kind 9
 * goes to a CalendarFragment, kind 10 to a StatisticsFragment, and every other kind to a
 * BackupFileActivity. For the two fragments, the integer extra "CallType" in the returned Intent
 * picks what to refresh or launch next, and a missing Intent counts as CallType 0. For the backup
 * screen, the picked document is first copied into the activity's cache directory. Its name and
 * size are then checked, and an AlertDialog either offers to restore it or reports the error. All
 * work happens inside onActivityResult, reading and writing the target's views and fields
 * directly, so these must already exist when a result arrives.
 */
package app.contract;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.goal.ui.GoalDialogFragment;
import app.settings.RestoreDataListener;
import app.stats.ConfirmClickListener;
import app.stats.ErrorClickListener;
import app.stats.NoOpDialogListener;
import app.stats.TypedDialogListener;
import app.stats.CalendarFragment;
import app.stats.StatisticsFragment;
import app.stats.TodayIconClickListener;
import app.ui.DateFormats;
import app.ui.DebugLog;
import app.ui.LocaleUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Pattern;

import org.threeten.bp.LocalDate;

import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.diary.DiaryActivity;
import kr.co.brivitia.bokgi.goal.GoalGroupActivity;
import kr.co.brivitia.bokgi.settings.BackupFileActivity;
import app.ui.Streams;

/**
 * Adapter for several unrelated callback interfaces. `kind` picks the branch, and `target` must
 * have the type that branch casts to, or the cast throws ClassCastException. The same instance is
 * only meaningful through the interface its kind was built for. The SDK branches are in
 * CallbackAdapter.sdk.java, outside the build.
 */
public final class CallbackAdapter implements ActivityResultCallback {
    /**
     * Fixed at construction because it is final, so a given instance handles every result through
     * the same branch.
     */
    public final int kind;
    /**
     * Cast again on every result, so a target that does not match kind fails each time a result
     * arrives rather than when the adapter is built.
     */
    public final Object target;

    /**
     * Argument order is target first, then kind; the two are not checked against each other here.
     */
    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Every branch casts result to ActivityResult, so this callback only works when registered for
     * a contract that yields ActivityResult, such as StartActivityForResult.
     */
    @Override
    public final void onActivityResult(final Object result) {
        switch (this.kind) {
            case 9: {
                final CalendarFragment calFragment = (CalendarFragment) this.target;
                final ActivityResult activityResultInfo = (ActivityResult) result;

                // The CallType is logged before this check, but anything other than RESULT_OK ends
                // the callback without touching the fragment.
                final int resultCode = activityResultInfo.getResultCode();
                Log.d("", "$$$$$result===>" + resultCode + " / " + activityResultInfo.getData());

                // A missing Intent gives CallType 0, which matches no case below and so ends the
                // callback after the result-code check.
                final Intent data = activityResultInfo.getData();
                int intExtra;
                if (data != null) {
                    intExtra = data.getIntExtra("CallType", 0);
                } else {
                    intExtra = 0;
                }

                if (activityResultInfo.getResultCode() != Activity.RESULT_OK) {
                    return;
                }

                DebugLog.log("CalFragment_CallType???", intExtra, "");
                switch (intExtra) {

                    // CallType 1 and 7 do the same work: they reload the view for the current date
                    // and then the goal list.
                    case 1: {
                        calFragment.refreshForDate();
                        calFragment.refreshGoals();
                        return;
                    }

                    case 2: {
                        // getData() is non-null here because CallType can only be 2 when the
                        // Intent was present; a missing "skin" extra sets the skin index to 0.
                        final int intExtra1 = activityResultInfo.getData().getIntExtra("skin", 0);
                        DebugLog.log("cal!! selSkin==========>", intExtra1, "");
                        // Stored on the fragment before redrawSkin is called; case 12 also reads
                        // this field when launching GoalGroupActivity.
                        calFragment.skinIndex = intExtra1;
                        calFragment.redrawSkin();
                        return;
                    }
                    case 7: {
                        calFragment.refreshForDate();
                        calFragment.refreshGoals();
                        return;
                    }

                    // Unlike 1 and 7, only the goals are reloaded; the date view stays as it is.
                    case 9: {
                        calFragment.refreshGoals();
                        return;
                    }

                    case 12: {
                        // A missing "groupIdx" extra defaults to 1, not 0.
                        final int intExtra2 = activityResultInfo.getData().getIntExtra("groupIdx", 1);
                        Log.d("", "openAreaDetail====>" + intExtra2);
                        // The follow-up screen is started through the fragment's own launcher,
                        // with CallType 9, the current skin index and the group index, so its
                        // result returns through that launcher and not through this call.
                        final Intent ti = new Intent(calFragment.context, GoalGroupActivity.class);
                        ti.putExtra("CallType", 9);
                        ti.putExtra("skinIdx", calFragment.skinIndex);
                        ti.putExtra("groupIdx", intExtra2);
                        calFragment.activityLauncher.launch(ti);
                        return;
                    }

                    case 23: {
                        Log.d("", "callSaleClose~~~~~~~~!!");
                        // A new CountdownTask on saleTimeText is created and run on each such
                        // result, and the field is overwritten with the newest one.
                        calFragment.countdownTask = calFragment.new CountdownTask(calFragment.saleTimeText);
                        calFragment.countdownTask.execute(new Void[0]);
                        return;
                    }

                    // Cases 18 and 17 differ in the date they open (yesterday here, today in 17)
                    // and in the flag passed to TodayIconClickListener.attach. A saved diary for the
                    // day is opened for editing. Otherwise the face picker opens, but only if it
                    // is currently INVISIBLE.
                    case 18: {
                        calFragment.diaryDetailBox.setVisibility(View.GONE);
                        calFragment.christmasFlag.setVisibility(View.GONE);

                        // The key is yesterday in ISO form. On the first day of a month, yesterday
                        // falls in the previous month, so the skin lookup below also uses that
                        // month's year-month key.
                        final String dayKey = DateFormats.isoDateFormat.format(LocalDate.now().minusDays(1L));

                        if (calFragment.diaryDatabase.getDiary(dayKey) != null) {
                            final Intent intent = new Intent(calFragment.getContext(), DiaryActivity.class);
                            intent.putExtra("date", LocalDate.now().minusDays(1L));
                            intent.putExtra("edit", true);
                            intent.putExtra("CallType", 7);
                            int skinIdx = calFragment.diaryDatabase.getCalSkin(DateFormats.yearMonthFormat.format(LocalDate.now().minusDays(1L)));
                            // When getCalSkin returns -1, the "skinIdx" preference is used
                            // instead; its default is also -1, so -1 can still reach
                            // DiaryActivity.
                            if (skinIdx == -1) {
                                skinIdx = calFragment.prefs.getInt("skinIdx", -1);
                            }
                            intent.putExtra("skinIdx", skinIdx);
                            calFragment.activityLauncher.launch(intent);
                            return;
                        }
                        else if (calFragment.todayMessage.getVisibility() == View.INVISIBLE) {
                            calFragment.plusButton.setImageResource(R.mipmap.close_btn);
                            calFragment.faceButton5.startAnimation(calFragment.openAddAnim);
                            calFragment.faceButton4.startAnimation(calFragment.openAddAnim);
                            calFragment.faceButton3.startAnimation(calFragment.openAddAnim);
                            calFragment.faceButton2.startAnimation(calFragment.openAddAnim);
                            calFragment.faceButton1.startAnimation(calFragment.openAddAnim);
                            calFragment.todayMessage.setVisibility(View.VISIBLE);
                            TodayIconClickListener.attach(calFragment, 5, false, calFragment.faceButton5);
                            TodayIconClickListener.attach(calFragment, 4, false, calFragment.faceButton4);
                            TodayIconClickListener.attach(calFragment, 3, false, calFragment.faceButton3);
                            TodayIconClickListener.attach(calFragment, 2, false, calFragment.faceButton2);
                            TodayIconClickListener.attach(calFragment, 1, false, calFragment.faceButton1);
                            calFragment.faceButton5.setClickable(true);
                            calFragment.faceButton4.setClickable(true);
                            calFragment.faceButton3.setClickable(true);
                            calFragment.faceButton2.setClickable(true);
                            calFragment.faceButton1.setClickable(true);
                            return;
                        }
                        else {
                            return;
                        }
                    }

                    case 19: {
                        // CallType 19 opens a GoalDialogFragment tagged "areaDialog" on the host
                        // activity's fragment manager, wired to the fragment's plus-button
                        // listener and with the fragment itself as its listener.
                        final GoalDialogFragment goalDialog = new GoalDialogFragment();
                        goalDialog.clickListener = calFragment.plusClickListener;
                        goalDialog.show(calFragment.hostActivity.getSupportFragmentManager(), "areaDialog");
                        goalDialog.listener = calFragment;

                        return;
                    }

                    case 17: {
                        calFragment.diaryDetailBox.setVisibility(View.GONE);
                        calFragment.christmasFlag.setVisibility(View.GONE);

                        final String dayKey = DateFormats.isoDateFormat.format(LocalDate.now());
                        if (calFragment.diaryDatabase.getDiary(dayKey) != null) {
                            final Intent intent = new Intent(calFragment.getContext(), DiaryActivity.class);
                            intent.putExtra("date", LocalDate.now());
                            intent.putExtra("edit", true);
                            intent.putExtra("CallType", 7);

                            // Same fallback as case 18, but keyed by the current month.
                            int skinIdx = calFragment.diaryDatabase.getCalSkin(DateFormats.yearMonthFormat.format(LocalDate.now()));
                            if (skinIdx == -1) {
                                skinIdx = calFragment.prefs.getInt("skinIdx", -1);
                            }
                            intent.putExtra("skinIdx", skinIdx);

                            calFragment.activityLauncher.launch(intent);
                            return;
                        }

                        if (calFragment.todayMessage.getVisibility() == View.INVISIBLE) {
                            calFragment.plusButton.setImageResource(R.mipmap.close_btn);
                            calFragment.faceButton5.startAnimation(calFragment.openAddAnim);
                            calFragment.faceButton4.startAnimation(calFragment.openAddAnim);
                            calFragment.faceButton3.startAnimation(calFragment.openAddAnim);
                            calFragment.faceButton2.startAnimation(calFragment.openAddAnim);
                            calFragment.faceButton1.startAnimation(calFragment.openAddAnim);
                            calFragment.todayMessage.setVisibility(View.VISIBLE);
                            TodayIconClickListener.attach(calFragment, 5, true, calFragment.faceButton5);
                            TodayIconClickListener.attach(calFragment, 4, true, calFragment.faceButton4);
                            TodayIconClickListener.attach(calFragment, 3, true, calFragment.faceButton3);
                            TodayIconClickListener.attach(calFragment, 2, true, calFragment.faceButton2);
                            TodayIconClickListener.attach(calFragment, 1, true, calFragment.faceButton1);
                            calFragment.faceButton5.setClickable(true);
                            calFragment.faceButton4.setClickable(true);
                            calFragment.faceButton3.setClickable(true);
                            calFragment.faceButton2.setClickable(true);
                            calFragment.faceButton1.setClickable(true);
                            return;
                        }
                        return;
                    }

                    // Any other CallType, including the 0 given by a missing Intent, is ignored.
                    default: {
                        return;
                    }
                }
            }

            case 10: {
                final StatisticsFragment statisticsFragment = (StatisticsFragment) this.target;
                final ActivityResult activityResultInfo = (ActivityResult) result;

                // This branch never checks the result code, so a cancelled result that still
                // carries CallType 16 triggers the refresh as well.
                int callType = 0;
                final Intent intent = activityResultInfo.getData();
                if (intent != null) {
                    callType = intent.getIntExtra("CallType", 0);
                }

                // Only CallType 16 does anything here: after refreshWeekView, the adapter is given
                // adapterItems as its goals and told that its data changed.
                if (callType == 16) {
                    statisticsFragment.refreshWeekView();

                    statisticsFragment.goalAdapter.goals = statisticsFragment.adapterItems;
                    statisticsFragment.goalAdapter.notifyDataSetChanged();

                }
                return;
            }

            default: {
                // Any kind other than 9 or 10 lands here, so the target must be a
                // BackupFileActivity.
                final BackupFileActivity backupFileActivity = (BackupFileActivity) this.target;
                final ActivityResult activityResultInfo = (ActivityResult) result;

                // CallType is read but its value is discarded; this branch depends only on the
                // result code and the returned Uri.
                final Intent data2 = activityResultInfo.getData();
                if (data2 != null) {
                    data2.getIntExtra("CallType", 0);
                }

                // A non-OK result, a missing Intent or a missing Uri each end the callback
                // silently, with no toast or dialog.
                if (activityResultInfo.getResultCode() != Activity.RESULT_OK) {
                    return;
                }

                final Intent data3 = activityResultInfo.getData();

                if (data3 == null) {
                    return;
                }

                final Uri selectedUri = data3.getData();

                if (selectedUri == null) {
                    return;
                }

                Log.d("", "###selectedFileUri======>" + selectedUri);

                // Copy the picked backup into the cache directory before inspecting it
                String displayName;
                // displayName and size are definitely assigned once the copy block finishes,
                // because its catch returns; the name and size checks below rely on both.
                long size;
                InputStream iS0 = null;
                OutputStream oS0 = null;
                try {
                    iS0 = backupFileActivity.getContentResolver().openInputStream(selectedUri);
                    // The cached copy is named after the provider's display name, so the later
                    // name checks and RestoreDataListener all work on that name.
                    displayName = backupFileActivity.getDisplayName(selectedUri);
                    final File destinationFile = new File(backupFileActivity.getCacheDir(), displayName);
                    final String cacheDirPath = backupFileActivity.getCacheDir().getCanonicalPath();
                    // Canonical paths resolve ".." and symbolic links, so a name such as
                    // "../x.bokgi" resolves outside the cache directory and is rejected. The
                    // trailing separator also rejects a name like "." that resolves to the cache
                    // directory itself.
                    if (!destinationFile.getCanonicalPath().startsWith(cacheDirPath + File.separator)) {
                        if (iS0 != null) {
                            iS0.close();
                        }
                        // The IOException is caught just below, so a rejected name ends in the
                        // same toast as a failed copy.
                        throw new IOException("Invalid file name: " + displayName);
                    }
                    oS0 = new FileOutputStream(destinationFile);
                    final byte[] buf = new byte[1024];

                    int read;
                    // Copies 1024 bytes at a time until read returns -1 at the end of the stream.
                    while ((read = iS0.read(buf)) > 0) {
                        oS0.write(buf, 0, read);
                    }
                    // The size is taken from the written file, so it counts the bytes actually
                    // copied. An empty source gives 0 and leads to the size-error dialog below.
                    size = Files.size(Paths.get(backupFileActivity.getCacheDir() + "/" + displayName));
                    iS0.close();
                    oS0.close();
                    Log.d("", "########copy======!!===>fileName==>" + displayName + " / size====>" + size);
                } catch (IOException ex) {
                    // Any I/O failure, including a rejected name, shows a short Toast on the
                    // activity and stops before any dialog is built.
                    ex.printStackTrace();
                    Toast.makeText(backupFileActivity, "파일 복사 중 오류가 발생했습니다.", Toast.LENGTH_SHORT).show();
                    return;
                } finally {
                    Streams.closeQuietly(iS0);
                    Streams.closeQuietly(oS0);
                }

                try {
                    // If the name has no ".bokgi", indexOf returns -1 and substring throws
                    // StringIndexOutOfBoundsException, which the catch below turns into the
                    // invalid-file dialog.
                    final String substring = displayName.substring(0, displayName.indexOf(".bokgi"));
                    // The part before the first ".bokgi" must match in full: six dash-separated
                    // digit groups of lengths 4, 2, 2, 2, 2 and 2, then "_an_" and one or more
                    // digits. For example, "1234-56-78-90-12-34_an_42.bokgi" passes, while
                    // "backup.bokgi" fails and gets the error dialog.
                    final boolean status = Pattern.matches("^[\\d]{4}-[\\d]{2}-[\\d]{2}-[\\d]{2}-[\\d]{2}-[\\d]{2}_an_[\\d]+", substring);
                    AlertDialog dialog0;
                    if (!status) {
                        final AlertDialog.Builder builder2 = new AlertDialog.Builder(backupFileActivity, R.style.myAlertDialog);
                        final String title = LocaleUtils.getLocalizedString(backupFileActivity, R.string.restore_file_error_title, backupFileActivity.prefs.getString("lang", ""));
                        builder2.setTitle(title);
                        final String message = LocaleUtils.getLocalizedString(backupFileActivity, R.string.restore_file_error, backupFileActivity.prefs.getString("lang", ""));
                        builder2.setMessage(message);
                        final String confirm = LocaleUtils.getLocalizedString(backupFileActivity, R.string.confirm, backupFileActivity.prefs.getString("lang", ""));
                        builder2.setNegativeButton(confirm, ConfirmClickListener.INSTANCE);
                        dialog0 = builder2.create();
                    }
                    else {
                        // A well-formed name whose copy holds 0 bytes gets the size-error dialog,
                        // so only a non-empty file with a valid name is offered for restore.
                        if (size != 0L) {
                            // Diary count is encoded between the last '_' and the extension
                            final String diaryCount = displayName.substring(displayName.lastIndexOf("_") + 1, displayName.lastIndexOf(".bokgi"));
                            // For the example name above the count is "42": the text after the
                            // last '_' and before the last ".bokgi".
                            final StringBuilder sb2 = new StringBuilder();
                            sb2.append("\ud83c\udf3c");
                            sb2.append(LocaleUtils.getLocalizedString(backupFileActivity, R.string.file_diary_cnt, backupFileActivity.prefs.getString("lang", "")));
                            sb2.append(" ");
                            sb2.append(diaryCount);
                            sb2.append(LocaleUtils.getLocalizedString(backupFileActivity, R.string.restore_file, backupFileActivity.prefs.getString("lang", "")));
                            final String restoreMessage = sb2.toString();

                            final AlertDialog.Builder builder3 = new AlertDialog.Builder(backupFileActivity, R.style.myAlertDialog);
                            final String title = LocaleUtils.getLocalizedString(backupFileActivity, R.string.restore_file_title, backupFileActivity.prefs.getString("lang", ""));
                            builder3.setTitle(title);
                            builder3.setMessage(restoreMessage);
                            final String restore = LocaleUtils.getLocalizedString(backupFileActivity, R.string.set_restore_btn, backupFileActivity.prefs.getString("lang", ""));
                            // Only the positive button starts a restore, and it receives the
                            // cached file's name, not the Uri.
                            builder3.setPositiveButton(restore, new RestoreDataListener(backupFileActivity, displayName));
                            final String cancel = LocaleUtils.getLocalizedString(backupFileActivity, R.string.cancel, backupFileActivity.prefs.getString("lang", ""));
                            builder3.setNegativeButton(cancel, NoOpDialogListener.thirdInstance);
                            dialog0 = builder3.create();
                        }
                        else {
                            final AlertDialog.Builder builder4 = new AlertDialog.Builder(backupFileActivity, R.style.myAlertDialog);
                            final String title = LocaleUtils.getLocalizedString(backupFileActivity, R.string.restore_file_size_error_title, backupFileActivity.prefs.getString("lang", ""));
                            builder4.setTitle(title);
                            final String message = LocaleUtils.getLocalizedString(backupFileActivity, R.string.restore_file_size_error, backupFileActivity.prefs.getString("lang", ""));
                            builder4.setMessage(message);
                            final String confirm = LocaleUtils.getLocalizedString(backupFileActivity, R.string.confirm, backupFileActivity.prefs.getString("lang", ""));
                            builder4.setNegativeButton(confirm, TypedDialogListener.BACKUP_LISTENER);
                            dialog0 = builder4.create();
                        }
                    }

                    // The background drawable is looked up by the name "dialog_box" at run time;
                    // getIdentifier returns 0 when no drawable has that name.
                    dialog0.getWindow().setBackgroundDrawableResource(backupFileActivity.getResources().getIdentifier("dialog_box", "drawable", backupFileActivity.getPackageName()));
                    // The message view only exists after show(), so the text size must be set
                    // afterwards.
                    dialog0.show();
                    ((TextView) dialog0.findViewById(android.R.id.message)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
                    return;
                } catch (Exception ex) {
                    // Any exception from the name checks or from building and showing the dialog
                    // lands here. It shows the same title and message as the invalid-name dialog,
                    // but with ErrorClickListener on the button.
                    final AlertDialog.Builder builder5 = new AlertDialog.Builder(backupFileActivity, R.style.myAlertDialog);
                    builder5.setTitle(LocaleUtils.getLocalizedString(backupFileActivity, R.string.restore_file_error_title, backupFileActivity.prefs.getString("lang", "")));
                    builder5.setMessage(LocaleUtils.getLocalizedString(backupFileActivity, R.string.restore_file_error, backupFileActivity.prefs.getString("lang", "")));
                    builder5.setNegativeButton(LocaleUtils.getLocalizedString(backupFileActivity, R.string.confirm, backupFileActivity.prefs.getString("lang", "")), ErrorClickListener.INSTANCE);
                    final AlertDialog errorDialog = builder5.create();
                    errorDialog.getWindow().setBackgroundDrawableResource(backupFileActivity.getResources().getIdentifier("dialog_box", "drawable", backupFileActivity.getPackageName()));
                    errorDialog.show();
                    ((TextView) errorDialog.findViewById(android.R.id.message)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
                    return;
                }
            }
        }
    }

}
