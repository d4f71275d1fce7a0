/*
 * Handles a dialog button press by acting on the activity it was built with, choosing the action
 * from type rather than from the pressed button. Type 0 shows the BackupActivity progress bar and
 * runs its BackupTask. Type 1 drives a BackupFileActivity: while the "picMig" preference is false,
 * it scans the cache directory for date-style folders and shows a migration guide dialog if any
 * exist. Otherwise it marks migration done and either backs up directly for purchasers or shows a
 * RewardDialogFragment. Any other type deletes a StaticGoalDetailActivity goal and closes that
 * screen.
 */
package app.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;

import app.ui.LocaleUtils;
import app.ui.RewardDialogFragment;
import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.settings.BackupActivity;
import kr.co.brivitia.bokgi.settings.BackupFileActivity;
import kr.co.brivitia.bokgi.statistics.StaticGoalDetailActivity;

public final class BackupDialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    /**
     * Selects the branch in onClick: 0, 1 or anything else. It must match the activity passed in,
     * because target is cast to BackupActivity, BackupFileActivity or StaticGoalDetailActivity,
     * and a mismatch throws ClassCastException.
     */
    public final int type;
    public BackupDialogClickListener(AppCompatActivity activity, int type) {
        this.type = type;
        this.target = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so every button this listener is attached to does the
        // same thing.
        switch(type) {
            case 0:
                BackupActivity activity0 = (BackupActivity) this.target;
                activity0.progressBar.setVisibility(View.VISIBLE);
                activity0.new BackupTask().execute();
                break;
            case 1:
                BackupFileActivity activity1 = (BackupFileActivity) this.target;
                Log.d("", "picMig====>" + activity1.prefs.getBoolean("picMig", false));
                RewardDialogFragment dialog1;
                if (!activity1.prefs.getBoolean("picMig", false)) {
                    // picTotal and folderNames are reset before the scan, so a repeated press does
                    // not add to earlier counts.
                    activity1.picTotal = 0;
                    activity1.folderNames = new ArrayList();
                    File cacheDirFile = new File(activity1.getCacheDir().getPath());
                    boolean isChk = false;
                    for (File file : cacheDirFile.listFiles()) {
                        Log.d("", "###file=====>" + file.getName() + " / " + file.getName().matches("\\d{4}-\\d{2}-\\d{2}"));
                        // String.matches needs the whole name to fit four digits, hyphen, two
                        // digits, hyphen, two digits; other cache entries are skipped.
                        if (file.getName().matches("\\d{4}-\\d{2}-\\d{2}")) {
                            activity1.folderNames.add(file.getName());
                            // picTotal counts the matching folders and later becomes the maximum of
                            // progressBar.
                            activity1.picTotal++;
                            isChk = true;
                        }
                    }
                    // When at least one folder matched, the progress bar is sized to the folder
                    // count (three folders give a maximum of 3). The guide dialog is then shown,
                    // and the method returns without writing picMig.
                    if (isChk) {
                        Log.d("", "####days===>" + activity1.picTotal + " / migFolderList===>" + activity1.folderNames);
                        activity1.progressBar.setMax(activity1.picTotal);
                        final AlertDialog.Builder guideDialog1 = new AlertDialog.Builder(activity1.activity, R.style.myAlertDialog);
                        guideDialog1.setTitle(LocaleUtils.getLocalizedString(activity1.activity, R.string.pic_mig_title, activity1.prefs.getString("lang", "")));
                        guideDialog1.setMessage(LocaleUtils.getLocalizedString(activity1.activity, R.string.pic_mig_desc, activity1.prefs.getString("lang", "")));
                        guideDialog1.setPositiveButton(LocaleUtils.getLocalizedString(activity1.activity, R.string.guide_start, activity1.prefs.getString("lang", "")), new DialogConfirmListener(activity1, 0));
                        guideDialog1.setNegativeButton(LocaleUtils.getLocalizedString(activity1.activity, R.string.cancel, activity1.prefs.getString("lang", "")), new BackupFileCancelListener(activity1));
                        final AlertDialog dialog2 = guideDialog1.create();
                        // The background drawable is found by its resource name at run time
                        // through getIdentifier.
                        dialog2.getWindow().setBackgroundDrawableResource(activity1.getResources().getIdentifier("dialog_box", "drawable", activity1.activity.getPackageName()));
                        // The dialog is shown first, and the message view's text size is then set
                        // to 17dp on the shown dialog.
                        dialog2.show();
                        ((TextView) dialog2.findViewById(android.R.id.message)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        return;
                    }
                    // No dated folders means nothing to migrate, so the flag is set and the scan
                    // is skipped on later presses.
                    activity1.prefs.edit().putBoolean("picMig", true).apply();
                    // Any one of the seven purchase flags lets the backup run at once, without the
                    // reward dialog.
                    if ((activity1.lifetimePurchased || activity1.yearPurchased || activity1.monthPurchased || activity1.halfYearPurchased || activity1.threeMonthPurchased
                            || activity1.saleYearPurchased || activity1.testPurchased)) {
                        activity1.backupAndUpload();
                        return;
                    } else {
                        dialog1 = new RewardDialogFragment();
                    }
                } else if ((activity1.lifetimePurchased || activity1.yearPurchased || activity1.monthPurchased || activity1.halfYearPurchased || activity1.threeMonthPurchased
                        || activity1.saleYearPurchased || activity1.testPurchased)) {
                    activity1.backupAndUpload();
                    return;
                } else {
                    dialog1 = new RewardDialogFragment();
                }
                // Users without a purchase get the dialog wired to the activity's
                // promptDialogListener, with the reward option switched off, under the tag
                // "AdDialog".
                dialog1.optionListener = activity1.promptDialogListener;
                dialog1.rewardOptionEnabled = Boolean.FALSE;
                dialog1.show(activity1.getSupportFragmentManager(), "AdDialog");
                break;
            default:
                ((StaticGoalDetailActivity) this.target).database.deleteGoal(((StaticGoalDetailActivity) this.target).goalId);
                ((StaticGoalDetailActivity) this.target).database.deleteGoalRecordsOfGoal(((StaticGoalDetailActivity) this.target).goalId);
                // The goal and its records are removed first; the caller then gets RESULT_OK with
                // CallType 14, and the screen finishes.
                Intent returnIntent2 = new Intent();
                returnIntent2.putExtra("CallType", 14);
                ((StaticGoalDetailActivity) this.target).setResult(Activity.RESULT_OK, returnIntent2);
                ((StaticGoalDetailActivity) this.target).finish();
                break;
        }
    }
}
