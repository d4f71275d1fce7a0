package app.tasks;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Button;

import androidx.appcompat.widget.u0_2;

import com.android.billingclient.api.Purchase;

import app.stats.MainCalendarFragment;
import app.stats.SettingsFragment;

import cache.w0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;

import app.support.AppUtils;
import app.theme.ThemeHolder;
import app.ui.FontLoader;
import app.ui.LocaleUtils;
import app.ui.SkinKeys;
import app.block.DiaryAdapter;
import app.model.DiaryBlock;

import kr.co.brivitia.bokgi.MainActivity;
import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.diary.DiaryActivity;
import kr.co.brivitia.bokgi.settings.RestoreActivity;

/**
 * One class serves several callback interfaces. Only c and f branch on kind; every other method
 * casts target to its own type, so an instance works only through the method that matches what it
 * was built with.
 */
public final class TypedCallbackDispatcher implements b7.a_2, pd.a_2, pd.d_2, b7.e, q2.i_2, r8.c_2, androidx.activity.result.b_2, b7.f_2 {

    public final int kind;
    public final Object target;

    /**
     * Target must match kind: in c, kind 6 needs a SettingsFragment and any other kind a
     * DiaryActivity; in f, kind 5 needs a MainActivity and any other kind a RestoreActivity.
     */
    public TypedCallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void c(Object o) {
        int callType = 0;
        switch (kind) {
            case 6:
                {
                    SettingsFragment fragment = (SettingsFragment) target;
                    androidx.activity.result.a_2 result = (androidx.activity.result.a_2) o;
                    // -1 is Activity.RESULT_OK. Any other result code changes nothing.
                    if (result.u == -1) {
                        Intent data = result.v;
                        int settingType;
                        // A null result intent gives 0, which matches none of the branches below.
                        if (data != null) {
                            settingType = data.getIntExtra("CallType", 0);
                        } else {
                            settingType = 0;
                        }
                        if (settingType == 3) {
                            // Skin changed: resolve the selected skin and show its name
                            int position = fragment.skinList.findPosition(SkinKeys.INSTANCE.keyOf(ThemeHolder.get().current));
                            // If the current skin is not in the list, fall back to the stored
                            // skinIdx, which may itself be -1.
                            fragment.skinIndex = position == -1 ? fragment.prefs.getInt("skinIdx", -1) : position;
                            fragment.applySkin(fragment.rootView);
                            Button skinButton = fragment.skinButton;
                            Activity activity = (Activity) fragment.G();
                            int skinName;
                            // The label is chosen from the stored skinIdx (default 0), not from
                            // the resolved position. Values outside 0–16 return without touching
                            // the label, after applySkin has already run.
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
                            androidx.recyclerview.widget.r_2.i(fragment.prefs, "lang", "", activity, skinName, skinButton);
                        } else if (settingType == 4) {
                            // Font changed: update the button label and the preview text
                            Button fontButton = fragment.fontButton;
                            Activity activity = (Activity) fragment.G();
                            int fontName = AppUtils.stringId("font_name_short_", fragment.prefs.getInt("fontIdx", -1));
                            androidx.recyclerview.widget.r_2.i(fragment.prefs, "lang", "", activity, fontName, fontButton);
                            // The font_size_ string must parse as a float, or
                            // NumberFormatException is thrown after the label is already updated.
                            float fontSize = Float.parseFloat(fragment.P(AppUtils.stringId("font_size_",
                                    fragment.prefs.getInt("fontIdx", -1))));
                            fragment.fontPreview.setTextSize(fontSize);
                            fragment.fontPreview.setTypeface(FontLoader.getTypeface(fragment.G(), fragment.prefs.getInt("fontIdx", -1)));
                        } else if (settingType == 5) {
                            fragment.lockSwitch.setChecked(fragment.prefs.getBoolean("lock", false));
                        } else if (settingType == 21) {
                            StringBuilder builder;
                            String backupDate;
                            // An empty backUpDate shows the "no backup" text in the stored
                            // language instead of a date.
                            if (fragment.prefs.getString("backUpDate", "").equals("")) {
                                builder = new StringBuilder();
                                Activity activity = fragment.hostActivity;
                                u0_2.l(fragment.prefs, "lang", "", activity, R.string.set_last_backup, builder, " ");
                                backupDate = LocaleUtils.getString(fragment.hostActivity, R.string.set_last_backup_no, fragment.prefs.getString("lang", ""));
                            } else {
                                builder = new StringBuilder();
                                Activity activity = fragment.hostActivity;
                                u0_2.l(fragment.prefs, "lang", "", activity, R.string.set_last_backup, builder, " ");
                                backupDate = fragment.prefs.getString("backUpDate", "");
                            }
                            fragment.lastBackupText.setText(builder.append(backupDate).toString());
                        }
                    }
                    return;
                }
            default:
                {
                    DiaryActivity activity = (DiaryActivity) target;
                    androidx.activity.result.a_2 result = (androidx.activity.result.a_2) o;
                    if (result.u == -1) {
                        Intent data = result.v;
                        if (data != null) {
                            callType = data.getIntExtra("CallType", 0);
                        }
                        // callType stays 0 when the result intent is null.
                        android.support.v4.media.a_2.h("Diary========>", callType, "");
                        if (callType == 6) {
                            // Reaching 6 or 8 means CallType was read from this intent, so the
                            // intent and its extras are non-null here.
                            activity.memo = result.v.getExtras().getString("text");
                            // Only the first memo block receives the new text
                            for (DiaryBlock block : activity.blocks) {
                                if (block.type == 6) {
                                    block.text = activity.memo;
                                    break;
                                }
                            }
                        } else if (callType == 8) {
                            activity.sleepStart = (String) result.v.getExtras().get("sleeps");
                            activity.sleepEnd = (String) result.v.getExtras().get("sleepe");
                            activity.sleepQuality = (Integer) result.v.getExtras().get("quality");
                            activity.sleepTime = (String) result.v.getExtras().get("time");
                            // Only the first sleep block receives the new values
                            for (DiaryBlock block : activity.blocks) {
                                if (block.type == 4) {
                                    block.sleepStart = activity.sleepStart;
                                    block.sleepEnd = activity.sleepEnd;
                                    block.sleepQuality = activity.sleepQuality;
                                    break;
                                }
                            }
                        } else {
                            // Call types other than 6, 8 and 15 return before the adapter refresh.
                            if (callType != 15) {
                                return;
                            }
                            // After reloading, a new adapter is built from the current blocks and
                            // installed, so the refresh below acts on it.
                            activity.reloadBlocks();
                            DiaryAdapter adapter = new DiaryAdapter(activity.blocks, activity.selectedDate, activity.folderName,
                                    activity.diaryId, activity.editMode, (DiaryActivity) activity.hostContext, activity.blockListener);
                            activity.adapter = adapter;
                            activity.recyclerView.setAdapter(adapter);
                        }
                        // This runs for types 6, 8 and 15, so the list redraws the changed blocks.
                        activity.adapter.a.b();
                    }
                    return;
                }
        }
    }

    @Override
    public Object k(b7.j_2 task) {
        b7.k_2 source = (b7.k_2) target;
        // Success forwards l() to b; failure forwards k() to a. A failed task with a null
        // exception throws NullPointerException here.
        if (task.p()) {
            source.b(task.l());
        } else {
            Exception exception = task.k();
            Objects.requireNonNull(exception);
            source.a(exception);
        }
        return null;
    }

    @Override
    public void f(Object o) {
        switch (kind) {
            case 5:
                {
                    MainActivity activity = (MainActivity) target;
                    g8.a_2 updateInfo = (g8.a_2) o;
                    // Only status 3 starts the update call. Any exception it throws is printed and
                    // swallowed.
                    if (updateInfo.a == 3) {
                        try {
                            activity.updateManager.a(updateInfo, 0, activity, 412);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
            default:
                {
                    RestoreActivity activity = (RestoreActivity) target;
                    g9.c_2 content = (g9.c_2) o;
                    if (content != null) {
                        activity.backupFiles = new ArrayList<>();
                        throw null;
                    }
                    return;
                }
        }
    }

    @Override
    public void g(Exception o) {
        // The exception is passed to b before a is called.
        wd.c_2.a_2 emitter = (wd.c_2.a_2) (kd.j_2) target;
        emitter.b(o);
        emitter.a();
    }

    @Override
    public void i(q2.f_2 billingResult, List list) {
        MainCalendarFragment fragment = (MainCalendarFragment) target;
        Log.d("", "\uad6c\ub9e4\ub41c \uc6d4\uad6c\ub3c5~~~!!");
        int subscribed = 0;
        // The list is cast unchecked. A null list throws NullPointerException.
        for (Purchase purchase : (List<Purchase>) list) {
            Log.d("", "\uad6c\ub9e4 \uc6d4\uad6c\ub3c5??======>" + purchase);
            // This is a substring match, so any product id containing "bokgi_month" sets purMonth.
            if (purchase.a.contains("bokgi_month")) {
                u0_2.n(fragment.prefs, "purMonth", true);
                subscribed = 1;
            }
        }
        // With no matching purchase, including an empty list, purMonth is cleared to false.
        if (subscribed == 0) {
            Log.d("", "\uad6c\ub9e4 \uc6d4 \uad6c\ub3c5 \ucde8\uc18c!!");
            u0_2.n(fragment.prefs, "purMonth", false);
        }
        StringBuilder builder = android.support.v4.media.c_2.g("\uad6c\ub9e4 \uc6d4\uad6c\ub3c5 purMonth==>");
        // Logs the value of purMonth now stored.
        androidx.activity.j_2.j(fragment.prefs, "purMonth", false, builder, "");
    }

    @Override
    public boolean test(Object o) {
        String triggerEventName = (String) target;
        wb.c_2 content = (wb.c_2) o;
        // A foreground event matches any content whose A() is true without scanning triggers.
        // Otherwise a trigger must equal the name by y() or by x().y(); an empty trigger list
        // gives false.
        boolean isForeground = triggerEventName.equals("ON_FOREGROUND");
        boolean matches = true;
        if (!isForeground || !content.A()) {
            for (wa.h_2 trigger : content.D()) {
                if (!trigger.y().toString().equals(triggerEventName) && !trigger.x().y().equals(triggerEventName)) {
                    continue;
                }
                k6.q_2.m(String.format("The event %s is contained in the list of triggers", triggerEventName));
                return matches;
            }
            matches = false;
        }
        return matches;
    }

    @Override
    public void run() {
        // The impression is logged only when message.b.u is false. Listeners are notified in every
        // case.
        hb.v_2 display = (hb.v_2) target;
        w0_2 controller = display.f;
        lb.h_2 message = display.h;
        if (!message.b.u) {
            controller.c.getId().e(new hb.u0_2(controller, message));
            boolean isConversion = false;
            // A card counts as a conversion only when controller.b rejects both f and g. The other
            // types need just their single field rejected. Unknown types are logged and count as
            // no conversion.
            switch (message.a) {
                case CARD:
                    {
                        lb.e card = (lb.e) message;
                        boolean primaryMissing = !controller.b(card.f);
                        boolean secondaryMissing = !controller.b(card.g);
                        if (primaryMissing && secondaryMissing) {
                            isConversion = true;
                        }
                        break;
                    }
                case MODAL:
                    isConversion = !controller.b(((lb.i_2) message).f);
                    break;
                case BANNER:
                    isConversion = !controller.b(((lb.c_2) message).f);
                    break;
                case IMAGE_ONLY:
                    isConversion = !controller.b(((lb.g_2) message).d);
                    break;
                default:
                    {
                        Log.e("FIAM.Headless", "Unable to determine if impression should be counted as conversion.");
                        break;
                    }
            }
            controller.c(message, "fiam_impression", isConversion);
        }
        for (hb.q_2.f_2 listener : controller.f.d.values()) {
            ThreadPoolExecutor executor = hb.q_2.f;
            // Each listener is a separate task on the shared executor, so delivery does not block
            // this thread.
            executor.execute(new hb.a_2(listener, message, 1));
        }
    }
}
