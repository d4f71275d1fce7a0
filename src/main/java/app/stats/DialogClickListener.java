package app.stats;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import feedback.ClickFeedback;
import app.goal.ui.GoalDialogFragment;
import app.settings.BackupDialogClickListener;
import app.settings.BackupDisableClickListener;
import app.ui.DateFormats;
import app.ui.LocaleUtils;
import app.ui.RewardDialogFragment;
import org.threeten.bp.LocalDate;
import kr.co.brivitia.bokgi.GuideActivity;
import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.cal.PlusMenuActivity;
import kr.co.brivitia.bokgi.goal.GoalOneActivity;
import kr.co.brivitia.bokgi.settings.BackupActivity;
import kr.co.brivitia.bokgi.settings.BackupFileActivity;
import kr.co.brivitia.bokgi.settings.RestoreActivity;
import kr.co.brivitia.bokgi.settings.StoreActivity;

/**
 * Dispatches by kind, and each kind expects a different owner class in target. Any kind above 7
 * must target a StoreActivity.
 */
public final class DialogClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public DialogClickListener(Object owner, int kind) {
        this.kind = kind;
        this.target = owner;
    }

    @Override
    public final void onClick(View view) {
        switch(kind) {

            case 0: {
                GoalFragment goalFragment = (GoalFragment)target;
                Objects.requireNonNull(goalFragment);
                ClickFeedback.perform(view.getContext());
                // A new dialog is made on every click, replacing any earlier one held in
                // goalDialog.
                goalFragment.goalDialog = new GoalDialogFragment();
                goalFragment.goalDialog.clickListener = goalFragment.plusDialogListener;
                goalFragment.goalDialog.show(goalFragment.requireActivity().getSupportFragmentManager(), "areaDialog");
                goalFragment.goalDialog.listener = goalFragment.callbacks;
                return;
            }
            case 1: {
                GuideActivity guideActivity = (GuideActivity)target;
                Objects.requireNonNull(guideActivity);
                ClickFeedback.perform(view.getContext());
                // step is advanced first, so showStep renders the next step.
                guideActivity.step++;
                guideActivity.showStep();
                return;
            }
            case 2: {
                SettingsFragment settingsFragment = (SettingsFragment)target;
                Objects.requireNonNull(settingsFragment);
                ClickFeedback.perform(view.getContext());
                // English is index 0 and Korean index 1. LanguageClickListener receives this same
                // array.
                String[] languages = new String[]{LocaleUtils.getLocalizedString((Activity)settingsFragment.getContext(), R.string.lang_en, settingsFragment.prefs.getString("lang", "")),LocaleUtils.getLocalizedString((Activity)settingsFragment.getContext(), R.string.lang_ko, settingsFragment.prefs.getString("lang", ""))};
                AlertDialog.Builder dlg2 = new AlertDialog.Builder(settingsFragment.getContext(), R.style.myAlertDialog);
                dlg2.setTitle(LocaleUtils.getLocalizedString((Activity)settingsFragment.getContext(), R.string.set_language_msg, settingsFragment.prefs.getString("lang", "")));
                dlg2.setIcon(R.mipmap.lang_pop);
                dlg2.setItems(languages, new LanguageClickListener(settingsFragment,languages));
                AlertDialog dg2 = dlg2.create();
                // The background is set after create() and before show().
                dg2.getWindow().setBackgroundDrawableResource(settingsFragment.getResources()
                        .getIdentifier("dialog_box", "drawable", settingsFragment.context.getPackageName()));
                dg2.show();
                return;
            }
            case 3: {
                PlusMenuActivity ActivityPlusMenuActivity = (PlusMenuActivity)target;
                Objects.requireNonNull(ActivityPlusMenuActivity);
                ClickFeedback.perform(view.getContext());
                // The update task is cancelled before the activity finishes.
                ActivityPlusMenuActivity.timeUpdateTask.cancel(true);
                Intent intentPlus = new Intent();
                intentPlus.putExtra("CallType", ActivityPlusMenuActivity.callType);
                ActivityPlusMenuActivity.setResult(Activity.RESULT_OK, intentPlus);
                ActivityPlusMenuActivity.finish();
                ActivityPlusMenuActivity.overridePendingTransition(0, 0);
                return;
            }
            case 4: {
                GoalOneActivity ActivityGoalOneActivity = (GoalOneActivity)target;
                Objects.requireNonNull(ActivityGoalOneActivity);
                ClickFeedback.perform(view.getContext());
                // Edit mode updates the goal by gid. Otherwise a new row is inserted into the
                // goal's group.
                if (ActivityGoalOneActivity.isEdit) {
                    String newTitle = ActivityGoalOneActivity.titleEdit.getText().toString();
                    int gid = ActivityGoalOneActivity.goalId;
                    SQLiteDatabase dbTwo = ActivityGoalOneActivity.goalStore.getWritableDatabase();
                    // Placeholders keep the typed title out of the SQL text. Arguments follow
                    // placeholder order, with gid last.
                    String sql2 = "update Goal set title = ?, num = ?, color = ?, noti = ?, ftype = ?, frequency = ?, notion = ? where gid = ?";
                    Object[] args = new Object[]{newTitle, "" + ActivityGoalOneActivity.goal.target,
                            "" + ActivityGoalOneActivity.goal.color, ActivityGoalOneActivity.goal.alarmTime,
                            ActivityGoalOneActivity.goal.type, ActivityGoalOneActivity.goal.days, "" + ActivityGoalOneActivity.goal.alarmOn, "" + gid};
                    try {
                        dbTwo.execSQL(sql2, args);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dbTwo.close();
                } else {
                    // The creation date is written with DateFormats.isoDateFormat.
                    String formattedDate = DateFormats.isoDateFormat.format(LocalDate.now());
                    int groupIdx = ActivityGoalOneActivity.groupIndex;
                    String newTitleTwo = String.valueOf(ActivityGoalOneActivity.titleEdit.getText());
                    SQLiteDatabase dbThree = ActivityGoalOneActivity.goalStore.getWritableDatabase();
                    // endDate is always '' and archive always 0 for a new goal, fixed in the SQL
                    // itself. notion is bound as "1".
                    String sql3 = "insert into Goal (groupid, num, color, title, noti, ftype, frequency, endDate, date, notion, archive) values (?,?,?,?,?,?,?,'',?,?,0)";
                    Object[] bindArgs = new Object[]{"" + groupIdx, "" + ActivityGoalOneActivity.goal.target, "" + ActivityGoalOneActivity.goal.color, newTitleTwo, ActivityGoalOneActivity.goal.alarmTime, ActivityGoalOneActivity.goal.type, ActivityGoalOneActivity.goal.days, formattedDate, "1"};
                    try {
                        dbThree.execSQL(sql3, bindArgs);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dbThree.close();
                }
                Intent intent = new Intent();
                intent.putExtra("CallType", ActivityGoalOneActivity.callType);
                ActivityGoalOneActivity.setResult(Activity.RESULT_OK, intent);
                ActivityGoalOneActivity.finish();
                return;
            }
            case 5: {
                BackupActivity ActivityBackupActivity = (BackupActivity)target;
                Objects.requireNonNull(ActivityBackupActivity);
                Log.d("", "account==========>" + ActivityBackupActivity.account);
                // With no signed-in account, this starts sign-in and stops here.
                if (ActivityBackupActivity.account == null) {
                    ActivityBackupActivity.startSignIn();
                    return;
                }
                Log.d("", "account==========>" + ActivityBackupActivity.account.getEmail());
                Log.d("", "picMig====>" + ActivityBackupActivity.prefs.getBoolean("picMig", false));
                // Until picMig is true, each click scans the cache directory for date-named
                // folders before any backup.
                if (!ActivityBackupActivity.prefs.getBoolean("picMig", false)) {
                    ActivityBackupActivity.totalCount = 0;
                    ActivityBackupActivity.folderNames = new ArrayList<>();
                    File[] fileArray = new File(ActivityBackupActivity.getCacheDir().getPath()).listFiles();
                    int counter = 0;
                    for (File item : fileArray) {
                        Log.d("", "###file=====>" + item.getName() + " / " + item.getName().matches("\\d{4}-\\d{2}-\\d{2}"));
                        // A name counts only if it is four digits, a dash, two digits, a dash and
                        // two digits.
                        if (item.getName().matches("\\d{4}-\\d{2}-\\d{2}")) {
                            ActivityBackupActivity.folderNames.add(item.getName());
                            ActivityBackupActivity.totalCount = ActivityBackupActivity.totalCount + 1;
                            // counter only marks that some folder matched. totalCount holds how
                            // many did.
                            counter = 1;
                        }
                    }
                    // With matching folders, the migration dialog is shown and picMig is not set
                    // on this path.
                    if (counter != 0) {
                        int i = ActivityBackupActivity.totalCount;
                        Log.d("", "####days===>" + i + " / migFolderList===>" + ActivityBackupActivity.folderNames.toString());
                        // The progress bar spans one step per folder. For example, 3 matching
                        // folders give a max of 3.
                        ActivityBackupActivity.progressBar.setMax(i);
                        AlertDialog.Builder dlg = new AlertDialog.Builder(ActivityBackupActivity.context, R.style.myAlertDialog);
                        dlg.setTitle(LocaleUtils.getLocalizedString((Activity)ActivityBackupActivity.activity, R.string.pic_mig_title, ActivityBackupActivity.prefs.getString("lang", "")));
                        dlg.setMessage(LocaleUtils.getLocalizedString((Activity)ActivityBackupActivity.activity, R.string.pic_mig_desc, ActivityBackupActivity.prefs.getString("lang", "")));
                        dlg.setPositiveButton(LocaleUtils.getLocalizedString((Activity)ActivityBackupActivity.activity, R.string.guide_start, ActivityBackupActivity.prefs.getString("lang", "")), new BackupDialogClickListener(ActivityBackupActivity,0));
                        dlg.setNegativeButton(LocaleUtils.getLocalizedString((Activity)ActivityBackupActivity.activity, R.string.cancel, ActivityBackupActivity.prefs.getString("lang", "")), new BackupDisableClickListener(ActivityBackupActivity));
                        AlertDialog alert = dlg.create();
                        alert.getWindow().setBackgroundDrawableResource(ActivityBackupActivity.getResources().getIdentifier("dialog_box", "drawable", ActivityBackupActivity.context.getPackageName()));
                        alert.show();
                        TextView dlg_price = alert.findViewById(android.R.id.message);
                        // The size is 17dp, matching the other dialogs in this file.
                        dlg_price.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
                        return;
                    }
                    // No matching folders means nothing to migrate, so picMig is set and the scan
                    // is skipped on later clicks.
                    ActivityBackupActivity.prefs.edit().putBoolean("picMig", true).apply();

                    // With no purchase field set, the reward dialog opens with rewardOptionEnabled
                    // false instead of the backup starting.
                    if (!ActivityBackupActivity.isLifetimePurchased && !ActivityBackupActivity.isYearPurchased && !ActivityBackupActivity.isMonthPurchased
                            && !ActivityBackupActivity.isHalfPurchased && !ActivityBackupActivity.is3MonthPurchased && !ActivityBackupActivity.isSaleYearPurchased
                            && !ActivityBackupActivity.isTestPurchased) {
                        RewardDialogFragment rewardDialogFragment = new RewardDialogFragment();
                        rewardDialogFragment.optionListener = ActivityBackupActivity.rewardDialogListener;
                        rewardDialogFragment.rewardOptionEnabled = false;
                        rewardDialogFragment.show(ActivityBackupActivity.getSupportFragmentManager(), "AdDialog");
                        return;
                    }
                    ActivityBackupActivity.startBackup();
                    return;
                }
                // This is the same purchase check as above, for when migration is already done.
                if (!ActivityBackupActivity.isLifetimePurchased && !ActivityBackupActivity.isYearPurchased && !ActivityBackupActivity.isMonthPurchased
                        && !ActivityBackupActivity.isHalfPurchased && !ActivityBackupActivity.is3MonthPurchased && !ActivityBackupActivity.isSaleYearPurchased
                        && !ActivityBackupActivity.isTestPurchased) {
                    RewardDialogFragment rewardDialogFragment = new RewardDialogFragment();
                    rewardDialogFragment.optionListener = ActivityBackupActivity.rewardDialogListener;
                    rewardDialogFragment.rewardOptionEnabled = false;
                    rewardDialogFragment.show(ActivityBackupActivity.getSupportFragmentManager(), "AdDialog");
                    return;
                }
                ActivityBackupActivity.startBackup();
                return;
            }
            case 6: {
                BackupFileActivity ActivityBackupFileActivity = (BackupFileActivity)target;
                Objects.requireNonNull(ActivityBackupFileActivity);
                ClickFeedback.perform(view.getContext());
                AlertDialog.Builder dlgbak = new AlertDialog.Builder(ActivityBackupFileActivity, R.style.myAlertDialog);
                dlgbak.setTitle(LocaleUtils.getLocalizedString((Activity)ActivityBackupFileActivity, R.string.backup_warning_title, ActivityBackupFileActivity.prefs.getString("lang", "")));
                dlgbak.setMessage(LocaleUtils.getLocalizedString((Activity)ActivityBackupFileActivity, R.string.backup_warning, ActivityBackupFileActivity.prefs.getString("lang", "")));
                // The export runs only from the positive button. Cancel uses the shared
                // SwitchDialogClickListener.instanceTwo.
                dlgbak.setPositiveButton(LocaleUtils.getLocalizedString((Activity)ActivityBackupFileActivity, R.string.backup_export, ActivityBackupFileActivity.prefs.getString("lang", "")), new BackupDialogClickListener(ActivityBackupFileActivity,1));
                dlgbak.setNegativeButton(LocaleUtils.getLocalizedString((Activity)ActivityBackupFileActivity, R.string.cancel, ActivityBackupFileActivity.prefs.getString("lang", "")), SwitchDialogClickListener.instanceTwo);
                AlertDialog alertbak = dlgbak.create();
                alertbak.getWindow().setBackgroundDrawableResource(ActivityBackupFileActivity.getResources().getIdentifier("dialog_box", "drawable", ActivityBackupFileActivity.getPackageName()));
                alertbak.show();
                TextView dlg_price = alertbak.findViewById(android.R.id.message);
                dlg_price.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
                return;
            }
            case 7: {
                RestoreActivity ActivityRestoreActivity = (RestoreActivity)target;
                Objects.requireNonNull(ActivityRestoreActivity);
                Intent intent = new Intent();
                intent.putExtra("CallType", ActivityRestoreActivity.callType);
                // statusText is returned to the caller under "lastFileName".
                intent.putExtra("lastFileName", ActivityRestoreActivity.statusText);
                ActivityRestoreActivity.setResult(Activity.RESULT_OK, intent);
                ActivityRestoreActivity.finish();
                return;
            }
            default:
                ((RelativeLayout)((StoreActivity)target).findViewById(R.id.store_preview)).setVisibility(View.GONE);
                return;
        }
    }
}
