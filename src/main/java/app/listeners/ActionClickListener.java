/*
 * Turns a click into one screen-specific action, picked by the kind fixed at construction and
 * applied to the owner object through its public fields. The listener keeps no state of its own
 * between clicks; whatever it reads or changes lives on the owner, in its SharedPreferences, or in
 * the dialogs and activities it starts. Depending on the branch, a click closes the owner with
 * RESULT_OK, opens another screen or web page, shows a dialog or toast, resizes an info panel, or
 * requests a Drive FileList whose callbacks run on the main thread.
 */
package app.listeners;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.contract.AppInfoFunctions;

import app.tasks.TypedCallbackDispatcher;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.api.services.drive.model.FileList;

import feedback.ClickFeedback;

import app.filter.FilterSheet;

import app.stats.CalendarFragment;
import app.stats.SettingsFragment;
import app.stats.StatisticsFragment;

import java.util.Objects;
import java.util.concurrent.Executor;

import kr.co.brivitia.bokgi.GuideActivity;
import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.cal.PlusMenuActivity;
import kr.co.brivitia.bokgi.goal.GoalOneActivity;
import kr.co.brivitia.bokgi.goal.WheelActivity;
import kr.co.brivitia.bokgi.settings.BackupActivity;
import kr.co.brivitia.bokgi.settings.BackupFileActivity;
import kr.co.brivitia.bokgi.settings.RestoreActivity;

import app.ui.AdsDialog2;
import app.ui.LocaleUtils;

/**
 * Click handler shared by several screens. Kinds 1 to 9 have their own branches, and any other
 * value falls to the restore branch. owner must match the type the chosen branch casts to. (Kind
 * 0, a TedImagePicker branch, is in ActionClickListener.sdk.java.)
 */
public final class ActionClickListener implements View.OnClickListener {
    // Selects which screen's button this listener handles.
    public final int kind;
    /**
     * Typed as Object so one class can serve unrelated screens; the type is only checked by the
     * cast in onClick, so a mismatch fails on the first click rather than at construction.
     */
    public final Object owner;

    public ActionClickListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 1:
                CalendarFragment calendar = (CalendarFragment) this.owner;
                ClickFeedback.perform(calendar.context);
                // The sheet starts from the fragment's current filterIndex and skinIndex, and its
                // choice goes to the fragment's menuListener; the tag "calFilterDialog" names it
                // in the activity's fragment manager.
                FilterSheet filterDialog = new FilterSheet();
                filterDialog.selectedIconId = calendar.filterIndex;
                filterDialog.fs = calendar.menuListener;
                filterDialog.colorNum = calendar.skinIndex;
                filterDialog.show(calendar.hostActivity.getSupportFragmentManager(), "calFilterDialog");
                return;
            case 2:
                GuideActivity guide = (GuideActivity) this.owner;
                Objects.requireNonNull(guide);
                ClickFeedback.perform(view.getContext());
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so guidePlus is already set when the result is delivered and the
                // guide finishes.
                guide.prefs.edit().putBoolean("guidePlus", true).apply();
                guide.setResult(Activity.RESULT_OK, new Intent());
                guide.finish();
                return;
            case 3:
                SettingsFragment settings = (SettingsFragment) this.owner;
                Objects.requireNonNull(settings);
                ClickFeedback.perform(view.getContext());
                // The stored "lang" value picks the page: exactly "ko" gives the first URL, and
                // any other value, including a missing key, gives the second.
                Intent intent = settings.prefs.getString("lang", "").equals("ko") ?
                        new Intent("android.intent.action.VIEW", Uri.parse("https://docs.example/privacy-ko")) :
                        new Intent("android.intent.action.VIEW", Uri.parse("https://docs.example/privacy-en"));
                settings.startActivity(intent);
                return;
            case 4:
                Toast.makeText(((StatisticsFragment) this.owner).rootView.getContext(), "Thanks :)", Toast.LENGTH_SHORT).show();
                return;
            case 5:
                PlusMenuActivity plusMenu = (PlusMenuActivity) this.owner;
                // The owner's timeUpdateTask is cancelled before the activity closes;
                // overridePendingTransition(0, 0) after finish removes the exit animation.
                plusMenu.timeUpdateTask.cancel(true);
                plusMenu.setResult(Activity.RESULT_OK, new Intent());
                plusMenu.finish();
                plusMenu.overridePendingTransition(0, 0);
                return;
            case 6:
                GoalOneActivity goalActivity = (GoalOneActivity) this.owner;
                Objects.requireNonNull(goalActivity);
                ClickFeedback.perform(view.getContext());
                goalActivity.setResult(Activity.RESULT_OK, new Intent());
                goalActivity.finish();
                return;
            case 7:
                WheelActivity wheel = (WheelActivity) this.owner;
                Objects.requireNonNull(wheel);
                ClickFeedback.perform(view.getContext());
                // The wheelInfo preference records whether the info panel is expanded; each click
                // flips it and resizes the panel to match, so the stored flag and the layout stay
                // in step across clicks.
                if (!wheel.prefs.getBoolean("wheelInfo", false)) {
                    wheel.prefs.edit().putBoolean("wheelInfo", true).apply();
                    // At density 2.0, 550 dp becomes 1100 px; the int cast drops any fraction.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 550.0f, wheel.getResources().getDisplayMetrics()));
                    wheel.infoWheel.setLayoutParams(lp);
                    wheel.wheelDesc.setSingleLine(false);
                    wheel.toggleBtn.setText(LocaleUtils.getLocalizedString(wheel, R.string.toggle_close, wheel.prefs.getString("lang", "")));
                    return;
                }
                wheel.prefs.edit().putBoolean("wheelInfo", false).apply();
                // Collapsed height: at density 2.0, 80 dp becomes 160 px; the description goes
                // back to a single line and the button shows the open label in the stored
                // language.
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80.0f, wheel.getResources().getDisplayMetrics()));
                wheel.infoWheel.setLayoutParams(lp2);
                wheel.wheelDesc.setSingleLine(true);
                wheel.toggleBtn.setText(LocaleUtils.getLocalizedString(wheel, R.string.toggle_open, wheel.prefs.getString("lang", "")));
                return;
            case 8:
                BackupActivity backup = (BackupActivity) this.owner;
                // With an account present the restore screen opens directly through
                // signInLauncher, carrying the skin index and CallType 22; without one,
                // startSignIn runs and nothing is launched here.
                if (backup.account != null) {
                    Intent restoreIntent = new Intent(backup.context, RestoreActivity.class);
                    restoreIntent.putExtra("skinIdx", backup.skinIdx);
                    restoreIntent.putExtra("CallType", 22);
                    backup.signInLauncher.launch(restoreIntent);
                    return;
                }
                backup.startSignIn();
                return;
            case 9:
                BackupFileActivity backupFile = (BackupFileActivity) this.owner;
                Objects.requireNonNull(backupFile);
                ClickFeedback.perform(view.getContext());
                // Any one of the seven purchase flags unlocks the file picker; only when all are
                // false does the ads dialog appear instead.
                if (backupFile.lifetimePurchased || backupFile.yearPurchased || backupFile.monthPurchased || backupFile.halfYearPurchased || backupFile.threeMonthPurchased || backupFile.saleYearPurchased || backupFile.testPurchased) {
                    Intent openDocument = new Intent("android.intent.action.OPEN_DOCUMENT");
                    openDocument.setType("application/*");
                    try {
                        backupFile.fileLauncher.launch(openDocument);
                        return;
                    } catch (ActivityNotFoundException unused) {
                        return;
                    }
                } else {
                    AdsDialog2 adsDialog = new AdsDialog2();
                    // Option clicks in the dialog go to the activity's plusDialogListener, and the
                    // dialog is added under the tag "RestoreDialog".
                    adsDialog.onOptionClickListener = backupFile.plusDialogListener;
                    adsDialog.show(backupFile.getSupportFragmentManager(), "RestoreDialog");
                    return;
                }
            default:
                RestoreActivity restore = (RestoreActivity) this.owner;
                // Without a driveService the click does nothing.
                if (restore.driveService != null) {
                    // A new token source is stored on the activity before the request is sent,
                    // replacing any earlier one.
                    restore.tokenSource = new CancellationTokenSource();
                    Task<FileList> task = restore.driveService.enqueue(restore.tokenSource.getToken());
                    TypedCallbackDispatcher successListener = new TypedCallbackDispatcher(restore, 8);
                    // Both callbacks run on the main thread: success goes to a
                    // TypedCallbackDispatcher built with the activity and 8, failure to
                    // AppInfoFunctions.FOURTH.
                    Executor executor = TaskExecutors.MAIN_THREAD;
                    task.addOnSuccessListener(executor, successListener);
                    task.addOnFailureListener(executor, AppInfoFunctions.FOURTH);
                }
                return;
        }
    }
}
