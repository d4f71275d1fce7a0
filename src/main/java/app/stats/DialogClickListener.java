/*
 * Carries out a click for one of several screens, chosen by kind and applied to target cast to the
 * matching type. The actions are opening the goal dialog, advancing the guide, picking a language,
 * closing the plus menu, saving a goal, starting or preparing a backup, confirming a backup
 * export, returning from restore, or hiding the store preview. Each branch uses only the fields
 * and methods of its own target, so kind and target must be paired at construction. Most branches
 * play ClickFeedback first, and several end by setting RESULT_OK with a CallType extra and
 * finishing the activity.
 */
package app.stats;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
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

public final class DialogClickListener implements View.OnClickListener {

    /**
     * Selects the branch: 0 goal dialog, 1 guide step, 2 language, 3 plus menu, 4 goal save, 5
     * backup, 6 export confirmation, 7 restore result, and any other value the store preview.
     */
    public final int kind;
    /**
     * Owner whose type must match kind; otherwise the cast inside onClick throws
     * ClassCastException.
     */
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
                // The dialog's click listener is set before show and its callbacks listener after
                // it. Both are field assignments on the same fragment object that the manager
                // displays.
                goalFragment.goalDialog.clickListener = goalFragment.plusDialogListener;
                goalFragment.goalDialog.show(goalFragment.requireActivity().getSupportFragmentManager(), "areaDialog");
                goalFragment.goalDialog.listener = goalFragment.callbacks;
                return;
            }
            case 1: {
                GuideActivity guideActivity = (GuideActivity)target;
                Objects.requireNonNull(guideActivity);
                ClickFeedback.perform(view.getContext());
                // step is incremented with no bound here; showStep decides what the new value
                // displays.
                guideActivity.step++;
                guideActivity.showStep();
                return;
            }
            case 2: {
                SettingsFragment settingsFragment = (SettingsFragment)target;
                Objects.requireNonNull(settingsFragment);
                ClickFeedback.perform(view.getContext());
                // Entries are English then Korean, each label localized to the current lang
                // setting. LanguageClickListener receives this same array, so the tapped index
                // lines up with this order.
                String[] languages = new String[]{LocaleUtils.getLocalizedString((Activity)settingsFragment.getContext(), R.string.lang_en, settingsFragment.prefs.getString("lang", "")),LocaleUtils.getLocalizedString((Activity)settingsFragment.getContext(), R.string.lang_ko, settingsFragment.prefs.getString("lang", ""))};
                AlertDialog.Builder dlg2 = new AlertDialog.Builder(settingsFragment.getContext(), R.style.myAlertDialog);
                dlg2.setTitle(LocaleUtils.getLocalizedString((Activity)settingsFragment.getContext(), R.string.set_language_msg, settingsFragment.prefs.getString("lang", "")));
                dlg2.setIcon(R.mipmap.lang_pop);
                dlg2.setItems(languages, new LanguageClickListener(settingsFragment,languages));
                AlertDialog dg2 = dlg2.create();
                // The background drawable is looked up by name at run time through getIdentifier,
                // not through a compiled R reference.
                dg2.getWindow().setBackgroundDrawableResource(settingsFragment.getResources()
                        .getIdentifier("dialog_box", "drawable", settingsFragment.context.getPackageName()));
                dg2.show();
                return;
            }
            case 3: {
                PlusMenuActivity activity = (PlusMenuActivity)target;
                Objects.requireNonNull(activity);
                ClickFeedback.perform(view.getContext());
                // timeUpdateTask is cancelled first, so the task is told to stop before the result
                // is set and the activity is torn down.
                activity.timeUpdateTask.cancel(true);
                Intent intent = new Intent();
                intent.putExtra("CallType", activity.callType);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                // Passing 0, 0 turns off the enter and exit animations for this close.
                activity.overridePendingTransition(0, 0);
                return;
            }
            case 4: {
                GoalOneActivity activity = (GoalOneActivity)target;
                Objects.requireNonNull(activity);
                ClickFeedback.perform(view.getContext());
                // isEdit chooses between updating the row with goalId and inserting a new row into
                // goalStore's Goal table. Both paths use the current values of activity.goal and
                // the title field.
                if (activity.isEdit) {
                    String newTitle = activity.titleEdit.getText().toString();
                    int gid = activity.goalId;
                    SQLiteDatabase dbTwo = activity.goalStore.getWritableDatabase();
                    String sql2 = "update Goal set title = ?, num = ?, color = ?, noti = ?, ftype = ?, frequency = ?, notion = ? where gid = ?";
                    // Values are bound in the order of the ? placeholders. Numeric fields are
                    // turned into strings by concatenation, and gid fills the final where clause.
                    Object[] args = new Object[]{newTitle, "" + activity.goal.target,
                            "" + activity.goal.color, activity.goal.alarmTime,
                            activity.goal.type, activity.goal.days, "" + activity.goal.alarmOn, "" + gid};
                    try {
                        dbTwo.execSQL(sql2, args);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dbTwo.close();
                } else {
                    // Today's date is written to the date column, formatted with isoDateFormat.
                    String formattedDate = DateFormats.isoDateFormat.format(LocalDate.now());
                    int groupIdx = activity.groupIndex;
                    String newTitleTwo = String.valueOf(activity.titleEdit.getText());
                    SQLiteDatabase dbThree = activity.goalStore.getWritableDatabase();
                    // archive is fixed at 0 in the SQL itself. groupid comes from groupIndex.
                    String sql3 = "insert into Goal (groupid, num, color, title, noti, ftype, frequency, endDate, date, notion, archive) values (?,?,?,?,?,?,?,'',?,?,0)";
                    // The nine values match the nine ? placeholders in order: groupid, num, color,
                    // title, noti, ftype, frequency, date, notion, with notion bound as "1".
                    Object[] bindArgs = new Object[]{"" + groupIdx, "" + activity.goal.target, "" + activity.goal.color, newTitleTwo, activity.goal.alarmTime, activity.goal.type, activity.goal.days, formattedDate, "1"};
                    try {
                        dbThree.execSQL(sql3, bindArgs);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dbThree.close();
                }
                Intent intent = new Intent();
                intent.putExtra("CallType", activity.callType);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                return;
            }
            case 5: {
                BackupActivity activity = (BackupActivity)target;
                Objects.requireNonNull(activity);
                Log.d("", "account==========>" + activity.account);
                // Without a signed-in account, the click only starts sign-in, and nothing else in
                // this branch runs until a later click.
                if (activity.account == null) {
                    activity.startSignIn();
                    return;
                }
                Log.d("", "account==========>" + activity.account.getEmail());
                Log.d("", "picMig====>" + activity.prefs.getBoolean("picMig", false));
                // While picMig is false, the cache directory is scanned first for entries whose
                // names have the shape four digits, dash, two digits, dash, two digits.
                if (!activity.prefs.getBoolean("picMig", false)) {
                    // Both are reset on each scan, so a repeated click does not add names or
                    // counts twice.
                    activity.totalCount = 0;
                    activity.folderNames = new ArrayList<>();
                    File[] fileArray = new File(activity.getCacheDir().getPath()).listFiles();
                    int counter = 0;
                    // Worked case: three matching entries and two others give totalCount 3,
                    // folderNames holding those three names, and counter 1.
                    for (File item : fileArray) {
                        Log.d("", "###file=====>" + item.getName() + " / " + item.getName().matches("\\d{4}-\\d{2}-\\d{2}"));
                        if (item.getName().matches("\\d{4}-\\d{2}-\\d{2}")) {
                            activity.folderNames.add(item.getName());
                            activity.totalCount = activity.totalCount + 1;
                            // counter only marks that at least one entry matched; the number of
                            // matches is kept in totalCount.
                            counter = 1;
                        }
                    }
                    // When folders were found, the progress bar is sized to their count and a
                    // dialog asks whether to start. picMig is left unchanged on this path.
                    if (counter != 0) {
                        int i = activity.totalCount;
                        Log.d("", "####days===>" + i + " / migFolderList===>" + activity.folderNames.toString());
                        activity.progressBar.setMax(i);
                        AlertDialog.Builder dlg = new AlertDialog.Builder(activity.context, R.style.myAlertDialog);
                        dlg.setTitle(LocaleUtils.getLocalizedString((Activity)activity.activity, R.string.pic_mig_title, activity.prefs.getString("lang", "")));
                        dlg.setMessage(LocaleUtils.getLocalizedString((Activity)activity.activity, R.string.pic_mig_desc, activity.prefs.getString("lang", "")));
                        // The positive button passes the activity to BackupDialogClickListener
                        // with 0, and the negative button passes it to BackupDisableClickListener.
                        dlg.setPositiveButton(LocaleUtils.getLocalizedString((Activity)activity.activity, R.string.guide_start, activity.prefs.getString("lang", "")), new BackupDialogClickListener(activity,0));
                        dlg.setNegativeButton(LocaleUtils.getLocalizedString((Activity)activity.activity, R.string.cancel, activity.prefs.getString("lang", "")), new BackupDisableClickListener(activity));
                        AlertDialog alert = dlg.create();
                        alert.getWindow().setBackgroundDrawableResource(activity.getResources().getIdentifier("dialog_box", "drawable", activity.context.getPackageName()));
                        alert.show();
                        // The message view can be found only after show(), so its text size of
                        // 17dp is set last.
                        TextView dlg_price = alert.findViewById(android.R.id.message);
                        dlg_price.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
                        return;
                    }
                    // No matching folder was found, so picMig is recorded as true and later clicks
                    // skip the scan.
                    activity.prefs.edit().putBoolean("picMig", true).apply();

                    // If none of the seven purchase flags is set, a RewardDialogFragment with its
                    // reward option disabled is shown instead of starting the backup. If any flag
                    // is set, the backup starts directly.
                    if (!activity.isLifetimePurchased && !activity.isYearPurchased && !activity.isMonthPurchased
                            && !activity.isHalfPurchased && !activity.is3MonthPurchased && !activity.isSaleYearPurchased
                            && !activity.isTestPurchased) {
                        RewardDialogFragment rewardDialogFragment = new RewardDialogFragment();
                        rewardDialogFragment.optionListener = activity.rewardDialogListener;
                        rewardDialogFragment.rewardOptionEnabled = false;
                        rewardDialogFragment.show(activity.getSupportFragmentManager(), "AdDialog");
                        return;
                    }
                    activity.startBackup();
                    return;
                }
                // This is the same purchase gate as above, reached once picMig is already true.
                if (!activity.isLifetimePurchased && !activity.isYearPurchased && !activity.isMonthPurchased
                        && !activity.isHalfPurchased && !activity.is3MonthPurchased && !activity.isSaleYearPurchased
                        && !activity.isTestPurchased) {
                    RewardDialogFragment rewardDialogFragment = new RewardDialogFragment();
                    rewardDialogFragment.optionListener = activity.rewardDialogListener;
                    rewardDialogFragment.rewardOptionEnabled = false;
                    rewardDialogFragment.show(activity.getSupportFragmentManager(), "AdDialog");
                    return;
                }
                activity.startBackup();
                return;
            }
            case 6: {
                BackupFileActivity activity = (BackupFileActivity)target;
                Objects.requireNonNull(activity);
                ClickFeedback.perform(view.getContext());
                // Builds a warning dialog before export. Only the positive button, through
                // BackupDialogClickListener with 1, continues; cancel uses the shared
                // SwitchDialogClickListener.instanceTwo.
                AlertDialog.Builder dlgbak = new AlertDialog.Builder(activity, R.style.myAlertDialog);
                dlgbak.setTitle(LocaleUtils.getLocalizedString((Activity)activity, R.string.backup_warning_title, activity.prefs.getString("lang", "")));
                dlgbak.setMessage(LocaleUtils.getLocalizedString((Activity)activity, R.string.backup_warning, activity.prefs.getString("lang", "")));
                dlgbak.setPositiveButton(LocaleUtils.getLocalizedString((Activity)activity, R.string.backup_export, activity.prefs.getString("lang", "")), new BackupDialogClickListener(activity,1));
                dlgbak.setNegativeButton(LocaleUtils.getLocalizedString((Activity)activity, R.string.cancel, activity.prefs.getString("lang", "")), SwitchDialogClickListener.instanceTwo);
                AlertDialog alertbak = dlgbak.create();
                alertbak.getWindow().setBackgroundDrawableResource(activity.getResources().getIdentifier("dialog_box", "drawable", activity.getPackageName()));
                alertbak.show();
                TextView dlg_price = alertbak.findViewById(android.R.id.message);
                dlg_price.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
                return;
            }
            case 7: {
                RestoreActivity activity = (RestoreActivity)target;
                Objects.requireNonNull(activity);
                Intent intent = new Intent();
                // Returns callType and, under lastFileName, the activity's statusText to the
                // caller, without click feedback.
                intent.putExtra("CallType", activity.callType);
                intent.putExtra("lastFileName", activity.statusText);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                return;
            }
            // Any kind above 7 hides the store preview that ScreenClickListener kind 8 makes
            // visible.
            default:
                ((StoreActivity)target).findViewById(R.id.store_preview).setVisibility(View.GONE);
                return;
        }
    }
}
