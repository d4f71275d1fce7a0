/*
 * Routes results from activity launches, Play in-app update checks, Drive file listings and
 * billing purchase queries back to the screen object held in target. The constructor fixes kind
 * and target once, and onActivityResult and onSuccess switch on kind to choose both the cast of
 * target and the handling. Each handler reads the callback payload, updates fields or views on the
 * target and, where a list changes, tells its adapter to refresh. State lives in the target's
 * prefs under keys such as skinIdx, fontIdx, lock, backUpDate and purMonth, which these handlers
 * read and, for purMonth, write.
 */
package app.tasks;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Button;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.api.services.drive.model.FileList;

import app.stats.CalendarFragment;
import app.stats.SettingsFragment;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDate;

import app.support.AppUtils;
import app.ui.DateFormats;
import app.ui.FontLoader;
import app.ui.LocaleUtils;
import app.block.DiaryAdapter;
import app.model.DiaryItem;
import app.ui.DebugLog;
import app.ui.Prefs;

import kr.co.brivitia.bokgi.MainActivity;
import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.diary.DiaryActivity;
import kr.co.brivitia.bokgi.settings.RestoreActivity;

/**
 * One class serves several callback interfaces. Only onActivityResult and onSuccess branch on kind;
 * onQueryPurchasesResponse casts target to its own type, so an instance works only through the
 * method that matches what it was built with. The SDK branches are in
 * TypedCallbackDispatcher.sdk.java, outside the build.
 */
public final class TypedCallbackDispatcher implements PurchasesResponseListener, ActivityResultCallback, com.google.android.play.core.tasks.OnSuccessListener, com.google.android.gms.tasks.OnSuccessListener {

    /**
     * Selects the branch in onActivityResult (6 versus any other value) and in onSuccess (5 versus
     * any other value); onQueryPurchasesResponse never reads it.
     */
    public final int kind;
    /**
     * The screen object the callbacks act on; it is cast on every call, so a mismatch with kind
     * surfaces as a ClassCastException when the callback fires, not at construction.
     */
    public final Object target;

    /**
     * Target must match kind: in onActivityResult, kind 6 needs a SettingsFragment and any other
     * kind a DiaryActivity; in onSuccess, kind 5 needs a MainActivity and any other kind a
     * RestoreActivity.
     */
    public TypedCallbackDispatcher(Object target, int kind) {
        // Both values are stored as given with no checks, and being final they never change
        // afterwards.
        this.kind = kind;
        this.target = target;
    }

    /**
     * Only RESULT_OK results have any effect in either branch; the result's CallType extra, 0 when
     * the Intent is absent, decides what is refreshed.
     */
    @Override
    public void onActivityResult(Object o) {
        // Used only by the default branch; it stays 0 when the result carries no Intent, which
        // leads to the early return below after logging.
        int callType = 0;
        switch (kind) {
            case 6:
                {
                    SettingsFragment fragment = (SettingsFragment) target;
                    ActivityResult result = (ActivityResult) o;
                    // Any other result code changes nothing.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        int settingType;
                        if (data != null) {
                            // getIntExtra returns 0 when the extra is missing, the same value used
                            // when there is no Intent, so both cases match none of the branches
                            // and change nothing.
                            settingType = data.getIntExtra("CallType", 0);
                        } else {
                            settingType = 0;
                        }
                        if (settingType == 3) {
                            // Skin changed: resolve the selected skin and show its name
                            int position = fragment.skinRepository.getCalSkin(DateFormats.yearMonthFormat.format(LocalDate.now()));
                            // When getCalSkin, queried with the current year-month, returns -1,
                            // the stored skinIdx preference (default -1) is used instead; for
                            // example 4 gives skinIdx 4, while -1 with a stored 2 gives 2.
                            fragment.skinIdx = position == -1 ? fragment.prefs.getInt("skinIdx", -1) : position;
                            fragment.applyTheme(fragment.rootView);
                            Button skinButton = fragment.skinButton;
                            Activity activity = (Activity) fragment.getContext();
                            int skinName;
                            // The label comes from the stored skinIdx preference (default 0), not
                            // from fragment.skinIdx just computed, so a value taken from
                            // getCalSkin does not affect the button text; values outside 0 to 16
                            // hit default and return before the label is set, leaving it as it
                            // was.
                            switch (fragment.prefs.getInt("skinIdx", 0)) {
                                case 0:
                                    skinName = R.string.skin_name_0;
                                    break;
                                case 1:
                                    skinName = R.string.skin_name_1;
                                    break;
                                case 2:
                                    skinName = R.string.skin_name_2;
                                    break;
                                case 3:
                                    skinName = R.string.skin_name_3;
                                    break;
                                case 4:
                                    skinName = R.string.skin_name_4;
                                    break;
                                case 5:
                                    skinName = R.string.skin_name_5;
                                    break;
                                case 6:
                                    skinName = R.string.skin_name_6;
                                    break;
                                case 7:
                                    skinName = R.string.skin_name_7;
                                    break;
                                case 8:
                                    skinName = R.string.skin_name_8;
                                    break;
                                case 9:
                                    skinName = R.string.skin_name_9;
                                    break;
                                case 10:
                                    skinName = R.string.skin_name_10;
                                    break;
                                case 11:
                                    skinName = R.string.skin_name_11;
                                    break;
                                case 12:
                                    skinName = R.string.skin_name_12;
                                    break;
                                case 13:
                                    skinName = R.string.skin_name_13;
                                    break;
                                case 14:
                                    skinName = R.string.skin_name_14;
                                    break;
                                case 15:
                                    skinName = R.string.skin_name_15;
                                    break;
                                case 16:
                                    skinName = R.string.skin_name_16;
                                    break;
                                default:
                                    return;
                            }
                            // Reached only for a stored skinIdx of 0 to 16, with skinName holding
                            // the matching R.string id.
                            LocaleUtils.setLocalizedText(fragment.prefs, "lang", "", activity, skinName, skinButton);
                        } else if (settingType == 4) {
                            // Font changed: update the button label and the preview text
                            Button fontButton = fragment.fontButton;
                            Activity activity = (Activity) fragment.getContext();
                            // The stored fontIdx preference (default -1) is read three times, for
                            // the short name, the size string and the typeface, so all three
                            // follow the same index.
                            int fontName = AppUtils.getStringRes("font_name_short_", fragment.prefs.getInt("fontIdx", -1));
                            LocaleUtils.setLocalizedText(fragment.prefs, "lang", "", activity, fontName, fontButton);
                            // The resolved font_size_ string is parsed with Float.parseFloat,
                            // which throws NumberFormatException out of this callback if the text
                            // is not a number.
                            float fontSize = Float.parseFloat(fragment.getString(AppUtils.getStringRes("font_size_",
                                    fragment.prefs.getInt("fontIdx", -1))));
                            fragment.settingsTitle.setTextSize(fontSize);
                            fragment.settingsTitle.setTypeface(FontLoader.loadTypeface(fragment.getContext(), fragment.prefs.getInt("fontIdx", -1)));
                        } else if (settingType == 5) {
                            // Only the switch's checked state is resynced from the lock preference
                            // (default false); nothing else changes for this type.
                            fragment.passwordSwitch.setChecked(fragment.prefs.getBoolean("lock", false));
                        } else if (settingType == 21) {
                            StringBuilder builder;
                            String backupDate;
                            // Both paths build the same last-backup label into builder; only the
                            // tail differs: the set_last_backup_no string when backUpDate is empty
                            // or absent, otherwise the stored date string itself.
                            if (fragment.prefs.getString("backUpDate", "").equals("")) {
                                builder = new StringBuilder();
                                Activity activity = fragment.activity;
                                LocaleUtils.appendLocalizedText(fragment.prefs, "lang", "", activity, R.string.set_last_backup, builder, " ");
                                backupDate = LocaleUtils.getLocalizedString(fragment.activity, R.string.set_last_backup_no, fragment.prefs.getString("lang", ""));
                            } else {
                                builder = new StringBuilder();
                                Activity activity = fragment.activity;
                                LocaleUtils.appendLocalizedText(fragment.prefs, "lang", "", activity, R.string.set_last_backup, builder, " ");
                                backupDate = fragment.prefs.getString("backUpDate", "");
                            }
                            fragment.lastBackupText.setText(builder.append(backupDate).toString());
                        }
                    }
                    // Every kind-6 result returns here, whatever its result code or CallType.
                    return;
                }
            default:
                {
                    // Any kind other than 6 lands here and requires target to be a DiaryActivity.
                    DiaryActivity activity = (DiaryActivity) target;
                    ActivityResult result = (ActivityResult) o;
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            callType = data.getIntExtra("CallType", 0);
                        }
                        // Logs every RESULT_OK result, including callType 0, before the type
                        // decides whether anything changes.
                        DebugLog.log("Diary========>", callType, "");
                        // Types 6 and 8 are reachable only when the Intent exists, since callType
                        // stays 0 otherwise, so result.getData() in these branches is non-null.
                        if (callType == 6) {
                            // The text is kept on the activity first, then copied into the
                            // matching list item below.
                            activity.diaryText = result.getData().getExtras().getString("text");
                            // Only the first memo block receives the new text
                            for (DiaryItem block : activity.listItems) {
                                if (block.viewType == 6) {
                                    block.rawText = activity.diaryText;
                                    break;
                                }
                            }
                        } else if (callType == 8) {
                            // The extras must hold Strings under sleeps, sleepe and time and an
                            // Integer under quality, or these casts throw ClassCastException.
                            activity.sleepStart = (String) result.getData().getExtras().get("sleeps");
                            activity.sleepEnd = (String) result.getData().getExtras().get("sleepe");
                            activity.sleepQuality = (Integer) result.getData().getExtras().get("quality");
                            activity.sleepTime = (String) result.getData().getExtras().get("time");
                            // Only the first sleep block receives the new values
                            for (DiaryItem block : activity.listItems) {
                                if (block.viewType == 4) {
                                    // sleepTime is stored only on the activity; the block receives
                                    // just start, end and quality.
                                    block.sleepStart = activity.sleepStart;
                                    block.sleepEnd = activity.sleepEnd;
                                    block.sleepQuality = activity.sleepQuality;
                                    break;
                                }
                            }
                        } else {
                            // Any type other than 6, 8 or 15 returns here and skips
                            // notifyDataSetChanged.
                            if (callType != 15) {
                                return;
                            }
                            // loadDiaryItems runs before the adapter is built, and the adapter
                            // then receives activity.listItems together with the tile sizes,
                            // activity references and skinIdx.
                            activity.loadDiaryItems();
                            DiaryAdapter adapter = new DiaryAdapter(activity.listItems, activity.tileWidth, activity.tileWidthHalf,
                                    activity.tileWidthThird, activity.thisActivity, (DiaryActivity) activity.thisDiary, activity.skinIdx);
                            // The new adapter replaces photoAdapter before it is attached, so the
                            // notify call below goes to it.
                            activity.photoAdapter = adapter;
                            activity.photoRecyclerView.setAdapter(adapter);
                        }
                        // Reached for types 6, 8 and 15; for 6 and 8 it signals the existing
                        // photoAdapter that items were changed in place.
                        activity.photoAdapter.notifyDataSetChanged();
                    }
                    return;
                }
        }
    }

    /**
     * kind 5 expects an AppUpdateInfo payload and any other kind a FileList; both are cast without
     * checking.
     */
    @Override
    public void onSuccess(Object o) {
        switch (kind) {
            case 5:
                {
                    MainActivity activity = (MainActivity) target;
                    AppUpdateInfo updateInfo = (AppUpdateInfo) o;
                    // Only the DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS state starts a flow; any
                    // other availability, such as UPDATE_AVAILABLE, returns without doing
                    // anything.
                    if (updateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                        try {
                            // Starts a FLEXIBLE flow hosted by the activity with request code 412,
                            // the code under which the activity receives that flow's result.
                            activity.appComponent.startUpdateFlowForResult(updateInfo, AppUpdateType.FLEXIBLE, activity, 412);
                        } catch (Exception e) {
                            // A failure to start the flow is printed and swallowed, so it never
                            // escapes this callback.
                            e.printStackTrace();
                        }
                    }
                    return;
                }
            default:
                {
                    RestoreActivity activity = (RestoreActivity) target;
                    FileList content = (FileList) o;
                    // A null FileList leaves items and the adapter untouched.
                    if (content != null) {
                        // Copies getFiles() into a new ArrayList, so later changes to items do not
                        // alter the FileList's own list.
                        activity.items = new ArrayList<>(content.getFiles());
                        activity.adapter.notifyDataSetChanged();
                    }
                    return;
                }
        }
    }

    /**
     * Recomputes the purMonth preference from the returned purchases; neither billingResult nor
     * kind is read.
     */
    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        CalendarFragment fragment = (CalendarFragment) target;
        Log.d("", "\uad6c\ub9e4\ub41c \uc6d4\uad6c\ub3c5~~~!!");
        // Acts as a found flag: 0 until any purchase matches, then 1.
        int subscribed = 0;
        for (Purchase purchase : (List<Purchase>) list) {
            Log.d("", "\uad6c\ub9e4 \uc6d4\uad6c\ub3c5??======>" + purchase);
            // A purchase matches when its original JSON contains the checked substring anywhere;
            // each match writes true again, so several matches end the same as one.
            if (purchase.getOriginalJson().contains("bokgi_month")) {
                Prefs.putBoolean(fragment.prefs, "purMonth", true);
                subscribed = 1;
            }
        }
        // An empty list, or one with no match, writes false, so the flag reflects only this latest
        // query.
        if (subscribed == 0) {
            Log.d("", "\uad6c\ub9e4 \uc6d4 \uad6c\ub3c5 \ucde8\uc18c!!");
            Prefs.putBoolean(fragment.prefs, "purMonth", false);
        }
        // Runs after the flag has been written, so it logs with this query's outcome already
        // stored.
        StringBuilder builder = new StringBuilder("\uad6c\ub9e4 \uc6d4\uad6c\ub3c5 purMonth==>");
        DebugLog.logBooleanPref(fragment.prefs, "purMonth", false, builder, "");
    }
}
