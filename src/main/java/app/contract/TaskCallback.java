/*
 * Routes several framework callbacks to app screens, with the constructor's kind deciding what
 * target is and which branch runs. onActivityResult handles kind 7 on the settings screen and
 * treats every other kind as a search-result refresh, while onSuccess acts only for kind 6 by
 * starting a flexible in-app update. onQueryPurchasesResponse ignores kind and always treats
 * target as the calendar fragment. It makes two passes over the purchases: it sets an ownership
 * preference for each product substring found, then rechecks each set flag, clearing flags no
 * purchase backs and resetting the chosen skin.
 */
package app.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.stats.CalendarFragment;
import app.stats.SettingsFragment;
import app.ui.AlarmScheduler;
import app.ui.Prefs;
import timeline.TimelineAdapter;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kr.co.brivitia.bokgi.MainActivity;
import kr.co.brivitia.bokgi.search.SearchResultActivity;

/**
 * App callbacks merged by R8; `kind` picks the branch. The SDK branches are in TaskCallback.sdk.java,
 * outside the build.
 */
public final class TaskCallback implements PurchasesResponseListener, ActivityResultCallback, com.google.android.play.core.tasks.OnSuccessListener, com.google.android.gms.tasks.OnSuccessListener {
    /**
     * Must agree with the target's type: 7 needs a SettingsFragment and 6 a MainActivity, and any
     * other kind delivered to onActivityResult needs a SearchResultActivity; a mismatch fails with
     * ClassCastException at the cast.
     */
    public final int kind;
    /**
     * Each branch calls requireNonNull on it after the cast, so a null target fails with a
     * NullPointerException before any work is done.
     */
    public final Object target;

    public TaskCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(Object obj) {
        switch (this.kind) {
            case 7:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                // A false result does nothing, while a null result would throw when it is unboxed.
                Boolean granted = (Boolean) obj;
                Objects.requireNonNull(settingsFragment);
                if (granted.booleanValue()) {
                    Context context = settingsFragment.context;
                    // The alarm is scheduled for the time that AlarmScheduler.getAlarmTime returns
                    // for this context.
                    AlarmScheduler.scheduleAlarm(context, AlarmScheduler.getAlarmTime(context));
                    return;
                }
                return;
            default:
                SearchResultActivity searchResultActivity = (SearchResultActivity) this.target;
                ActivityResult activityResult = (ActivityResult) obj;
                Objects.requireNonNull(searchResultActivity);
                // Only an OK result whose intent carries CallType 7 refreshes; a missing intent
                // counts as CallType 0, so nothing happens.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = activityResult.getData();
                    if ((intent != null ? intent.getIntExtra("CallType", 0) : 0) == 7) {
                        // Order matters: results are reloaded first so that the adapter is pointed
                        // at the fresh list before notifyDataSetChanged redraws it, and
                        // updateViews runs last against the updated data.
                        searchResultActivity.loadResults();
                        TimelineAdapter timelineAdapter = searchResultActivity.adapter;
                        timelineAdapter.items = searchResultActivity.results;
                        timelineAdapter.notifyDataSetChanged();
                        searchResultActivity.updateViews();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    // Kind 6: the app-update info MainActivity asks for at start. Kind 4 (BackupActivity's Drive file
    // query) has no branch here: its body is missing from the recovered code.
    @Override
    public void onSuccess(Object obj) {
        // Every kind except 6 returns at once, so this listener does nothing for other kinds.
        if (this.kind != 6) {
            return;
        }
        MainActivity mainActivity = (MainActivity) this.target;
        AppUpdateInfo updateInfo = (AppUpdateInfo) obj;
        Objects.requireNonNull(mainActivity);
        // Both conditions are needed: for example, an available update that only allows the
        // immediate type returns here without prompting.
        if (updateInfo.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE || !updateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            return;
        }
        try {
            // 412 is the request code the update flow sends back with its result to this activity.
            mainActivity.appComponent.startUpdateFlowForResult(updateInfo, AppUpdateType.FLEXIBLE, mainActivity, 412);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        // billingResult is never checked; the list is cast to purchases, so a null list would
        // throw when the loop starts.
        CalendarFragment mainCalendarFragment = (CalendarFragment) this.target;
        Objects.requireNonNull(mainCalendarFragment);
        Log.d("", "구매된~~~!!");
        // One debug line is logged for each purchase, holding its products, its purchase state,
        // the constant 1 and the purchase itself.
        for (Purchase purchase : (List<Purchase>) list) {
            StringBuilder builder = new StringBuilder().append("구매??======[");
            Objects.requireNonNull(purchase);
            builder.append(purchase.getProducts());
            builder.append("][");
            builder.append(purchase.getPurchaseState());
            builder.append("][");
            builder.append(1);
            builder.append("]===>");
            builder.append(purchase);
            Log.d("", builder.toString());
            // Matching is a substring search over the whole original JSON, not an exact product ID
            // check, so one purchase can set several flags. This pass only sets flags to true and
            // never clears them.
            if (purchase.getOriginalJson().contains("hiphop_chick")) {
                Prefs.putBoolean(mainCalendarFragment.prefs, "purHippop", true);
            }
            if (purchase.getOriginalJson().contains("money_dragon")) {
                Prefs.putBoolean(mainCalendarFragment.prefs, "purDragon", true);
            }
            if (purchase.getOriginalJson().contains("puppy")) {
                Prefs.putBoolean(mainCalendarFragment.prefs, "purDog", true);
            }
            if (purchase.getOriginalJson().contains("hamster")) {
                Prefs.putBoolean(mainCalendarFragment.prefs, "purHam", true);
            }
            if (purchase.getOriginalJson().contains("yellow_cat")) {
                Prefs.putBoolean(mainCalendarFragment.prefs, "purYellowCat", true);
            }
            if (purchase.getOriginalJson().contains("relaxed_cat")) {
                Prefs.putBoolean(mainCalendarFragment.prefs, "purRelaxedCat", true);
            }
            if (purchase.getOriginalJson().contains("shiba")) {
                Prefs.putBoolean(mainCalendarFragment.prefs, "purShiba", true);
            }
            // purLifetime is the one flag in this pass with no skin tied to it in the second pass.
            if (purchase.getOriginalJson().contains("plus_lifetime")) {
                Prefs.putBoolean(mainCalendarFragment.prefs, "purLifetime", true);
            }
            if (purchase.getOriginalJson().contains("heart")) {
                Prefs.putBoolean(mainCalendarFragment.prefs, "purHeart", true);
            }
            if (purchase.getOriginalJson().contains("star")) {
                Prefs.putBoolean(mainCalendarFragment.prefs, "purStar", true);
            }
            if (purchase.getOriginalJson().contains("balloon")) {
                Prefs.putBoolean(mainCalendarFragment.prefs, "purBalloon", true);
            }
            if (purchase.getOriginalJson().contains("christmas")) {
                Prefs.putBoolean(mainCalendarFragment.prefs, "purChristmas", true);
            }
            if (purchase.getOriginalJson().contains("rabbit")) {
                Prefs.putBoolean(mainCalendarFragment.prefs, "purRabbit", true);
            }
        }
        // Flags that are no longer backed by a purchase are cleared, and a skin that is no longer owned falls back to skin 1.
        if (mainCalendarFragment.prefs.getBoolean("purHippop", false)) {
            boolean owned = false;
            // The scan stops at the first match. An empty purchase list leaves owned false in
            // every block, which clears every set flag.
            Iterator<Purchase> iterator = list.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                } else if (iterator.next().getOriginalJson().contains("hiphop_chick")) {
                    owned = true;
                    break;
                }
            }
            // Skin 2 belongs to this product. skinIdx reads -1 when it is unset, which matches no
            // skin, so nothing is reset.
            if (!owned && mainCalendarFragment.prefs.getInt("skinIdx", -1) == 2) {
                DeviceTypeFunctions.putIntPreference(mainCalendarFragment.prefs, "skinIdx", 1);
            }
            // The flag is written back even when it is still owned, so a true flag stays true.
            Prefs.putBoolean(mainCalendarFragment.prefs, "purHippop", owned);
        }
        if (mainCalendarFragment.prefs.getBoolean("purDragon", false)) {
            boolean owned = false;
            Iterator<Purchase> iterator = list.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                } else if (iterator.next().getOriginalJson().contains("money_dragon")) {
                    owned = true;
                    break;
                }
            }
            // Skin 3 falls back to 1 only when this product is gone; any other selected skin is
            // left alone.
            if (!owned && mainCalendarFragment.prefs.getInt("skinIdx", -1) == 3) {
                DeviceTypeFunctions.putIntPreference(mainCalendarFragment.prefs, "skinIdx", 1);
            }
            Prefs.putBoolean(mainCalendarFragment.prefs, "purDragon", owned);
        }
        if (mainCalendarFragment.prefs.getBoolean("purDog", false)) {
            boolean owned = false;
            Iterator<Purchase> iterator = list.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                } else if (iterator.next().getOriginalJson().contains("puppy")) {
                    owned = true;
                    break;
                }
            }
            // The blocks are independent: each reads and writes only its own flag, plus skinIdx
            // when it equals this block's index (4 here). After a reset to 1 no later block
            // matches, so block order does not change the outcome.
            if (!owned && mainCalendarFragment.prefs.getInt("skinIdx", -1) == 4) {
                DeviceTypeFunctions.putIntPreference(mainCalendarFragment.prefs, "skinIdx", 1);
            }
            Prefs.putBoolean(mainCalendarFragment.prefs, "purDog", owned);
        }
        if (mainCalendarFragment.prefs.getBoolean("purHam", false)) {
            boolean owned = false;
            Iterator<Purchase> iterator = list.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                } else if (iterator.next().getOriginalJson().contains("hamster")) {
                    owned = true;
                    break;
                }
            }
            // Hamster ownership guards skin 5.
            if (!owned && mainCalendarFragment.prefs.getInt("skinIdx", -1) == 5) {
                DeviceTypeFunctions.putIntPreference(mainCalendarFragment.prefs, "skinIdx", 1);
            }
            Prefs.putBoolean(mainCalendarFragment.prefs, "purHam", owned);
        }
        if (mainCalendarFragment.prefs.getBoolean("purYellowCat", false)) {
            boolean owned = false;
            Iterator<Purchase> iterator = list.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                } else if (iterator.next().getOriginalJson().contains("yellow_cat")) {
                    owned = true;
                    break;
                }
            }
            // Yellow cat ownership guards skin 6.
            if (!owned && mainCalendarFragment.prefs.getInt("skinIdx", -1) == 6) {
                DeviceTypeFunctions.putIntPreference(mainCalendarFragment.prefs, "skinIdx", 1);
            }
            Prefs.putBoolean(mainCalendarFragment.prefs, "purYellowCat", owned);
        }
        if (mainCalendarFragment.prefs.getBoolean("purRelaxedCat", false)) {
            boolean owned = false;
            Iterator<Purchase> iterator = list.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                } else if (iterator.next().getOriginalJson().contains("relaxed_cat")) {
                    owned = true;
                    break;
                }
            }
            // Relaxed cat ownership guards skin 7.
            if (!owned && mainCalendarFragment.prefs.getInt("skinIdx", -1) == 7) {
                DeviceTypeFunctions.putIntPreference(mainCalendarFragment.prefs, "skinIdx", 1);
            }
            Prefs.putBoolean(mainCalendarFragment.prefs, "purRelaxedCat", owned);
        }
        if (mainCalendarFragment.prefs.getBoolean("purShiba", false)) {
            boolean owned = false;
            Iterator<Purchase> iterator = list.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                } else if (iterator.next().getOriginalJson().contains("shiba")) {
                    owned = true;
                    break;
                }
            }
            // Shiba ownership guards skin 8.
            if (!owned && mainCalendarFragment.prefs.getInt("skinIdx", -1) == 8) {
                DeviceTypeFunctions.putIntPreference(mainCalendarFragment.prefs, "skinIdx", 1);
            }
            Prefs.putBoolean(mainCalendarFragment.prefs, "purShiba", owned);
        }
        if (mainCalendarFragment.prefs.getBoolean("purHeart", false)) {
            boolean owned = false;
            Iterator<Purchase> iterator = list.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                } else if (iterator.next().getOriginalJson().contains("heart")) {
                    owned = true;
                    break;
                }
            }
            // This product covers two skins, so either selected index 9 or 10 falls back to 1.
            if (!owned && (mainCalendarFragment.prefs.getInt("skinIdx", -1) == 9 || mainCalendarFragment.prefs.getInt("skinIdx", -1) == 10)) {
                DeviceTypeFunctions.putIntPreference(mainCalendarFragment.prefs, "skinIdx", 1);
            }
            Prefs.putBoolean(mainCalendarFragment.prefs, "purHeart", owned);
        }
        if (mainCalendarFragment.prefs.getBoolean("purStar", false)) {
            boolean owned = false;
            Iterator<Purchase> iterator = list.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                } else if (iterator.next().getOriginalJson().contains("star")) {
                    owned = true;
                    break;
                }
            }
            // Star ownership covers skins 11 and 12.
            if (!owned && (mainCalendarFragment.prefs.getInt("skinIdx", -1) == 11 || mainCalendarFragment.prefs.getInt("skinIdx", -1) == 12)) {
                DeviceTypeFunctions.putIntPreference(mainCalendarFragment.prefs, "skinIdx", 1);
            }
            Prefs.putBoolean(mainCalendarFragment.prefs, "purStar", owned);
        }
        if (mainCalendarFragment.prefs.getBoolean("purBalloon", false)) {
            boolean owned = false;
            Iterator<Purchase> iterator = list.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                } else if (iterator.next().getOriginalJson().contains("balloon")) {
                    owned = true;
                    break;
                }
            }
            // Balloon ownership covers skins 13 and 14.
            if (!owned && (mainCalendarFragment.prefs.getInt("skinIdx", -1) == 13 || mainCalendarFragment.prefs.getInt("skinIdx", -1) == 14)) {
                DeviceTypeFunctions.putIntPreference(mainCalendarFragment.prefs, "skinIdx", 1);
            }
            Prefs.putBoolean(mainCalendarFragment.prefs, "purBalloon", owned);
        }
        if (mainCalendarFragment.prefs.getBoolean("purChristmas", false)) {
            boolean owned = false;
            Iterator<Purchase> iterator = list.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                } else if (iterator.next().getOriginalJson().contains("christmas")) {
                    owned = true;
                    break;
                }
            }
            // Christmas ownership guards skin 15 alone.
            if (!owned && mainCalendarFragment.prefs.getInt("skinIdx", -1) == 15) {
                DeviceTypeFunctions.putIntPreference(mainCalendarFragment.prefs, "skinIdx", 1);
            }
            Prefs.putBoolean(mainCalendarFragment.prefs, "purChristmas", owned);
        }
        if (mainCalendarFragment.prefs.getBoolean("purRabbit", false)) {
            boolean owned = false;
            Iterator<Purchase> iterator = list.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                } else if (iterator.next().getOriginalJson().contains("rabbit")) {
                    owned = true;
                    break;
                }
            }
            // Rabbit ownership guards skin 16, the highest index checked here.
            if (!owned && mainCalendarFragment.prefs.getInt("skinIdx", -1) == 16) {
                DeviceTypeFunctions.putIntPreference(mainCalendarFragment.prefs, "skinIdx", 1);
            }
            Prefs.putBoolean(mainCalendarFragment.prefs, "purRabbit", owned);
        }
        // Lifetime ownership is rechecked like the others but changes no skin; only the flag is
        // updated.
        if (mainCalendarFragment.prefs.getBoolean("purLifetime", false)) {
            boolean owned = false;
            Iterator<Purchase> iterator = list.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                } else if (iterator.next().getOriginalJson().contains("plus_lifetime")) {
                    owned = true;
                    break;
                }
            }
            Prefs.putBoolean(mainCalendarFragment.prefs, "purLifetime", owned);
        }
    }
}
