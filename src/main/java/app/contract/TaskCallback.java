package app.contract;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.appcompat.widget.u0_2;

import app.stats.MainCalendarFragment;
import app.stats.SettingsFragment;
import app.support.AppUtils;
import app.tasks.TaskAwaiter;
import app.ui.AlarmScheduler;
import timeline.TimelineAdapter;

import cache.MetricsLogger;

import com.android.billingclient.api.Purchase;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;

import crash.Worker;

import format.DateFormatHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import kr.co.brivitia.bokgi.MainActivity;
import kr.co.brivitia.bokgi.search.SearchResultActivity;

import org.json.JSONArray;

import picker.ImagePickerBuilder;

public final class TaskCallback implements EventStore.Operation, deferred.Source, tasks.TaskContinuation, MetricsLogger.EventSink, tasks.CompletionListener, billing.PurchaseUpdateListener, listeners.SuccessListener, androidx.activity.result.b_2, rx.ValueConsumer {
    public final int kind;
    public final Object target;

    public TaskCallback(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 0:
                inapp.MessagingController controller = (inapp.MessagingController) this.target;
                model.TriggeredMessage triggeredMessage = (model.TriggeredMessage) obj;
                FirebaseInAppMessagingDisplay firebaseInAppMessagingDisplay = controller.display;
                if (firebaseInAppMessagingDisplay != null) {
                    model.Message message = triggeredMessage.message;
                    cache.CallbacksFactory factory = controller.callbacksFactory;
                    String triggeringEvent = triggeredMessage.triggeringEvent;
                    firebaseInAppMessagingDisplay.displayMessage(message, new cache.MessageCallbacks(factory.impressionStorage, factory.clock, factory.schedulers, factory.rateLimiter, factory.campaignCache, factory.rateLimit, factory.metricsLogger, factory.dataCollection, message, triggeringEvent));
                    return;
                }
                return;
            default:
                ImagePickerBuilder imagePickerBuilder = (ImagePickerBuilder) this.target;
                Throwable error = (Throwable) obj;
                AppUtils.checkNotNullNamed(imagePickerBuilder, "this$0");
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        EventStore store = (EventStore) this.target;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        Objects.requireNonNull(store);
        database.compileStatement("DELETE FROM log_event_dropped").execute();
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime()).execute();
        return null;
    }

    @Override
    public void c(Object obj) {
        switch (this.kind) {
            case 7:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                Boolean granted = (Boolean) obj;
                int fragmentFlag = SettingsFragment.instanceFlag;
                Objects.requireNonNull(settingsFragment);
                if (granted.booleanValue()) {
                    Context context = settingsFragment.context;
                    AlarmScheduler.scheduleAlarm(context, AlarmScheduler.getAlarmTime(context));
                    return;
                }
                return;
            default:
                SearchResultActivity searchResultActivity = (SearchResultActivity) this.target;
                androidx.activity.result.a_2 activityResult = (androidx.activity.result.a_2) obj;
                int activityFlag = SearchResultActivity.stateFlag;
                Objects.requireNonNull(searchResultActivity);
                if (activityResult.u == -1) {
                    Intent intent = activityResult.v;
                    if ((intent != null ? intent.getIntExtra("CallType", 0) : 0) == 7) {
                        searchResultActivity.reloadResults();
                        TimelineAdapter timelineAdapter = searchResultActivity.adapter;
                        timelineAdapter.items = searchResultActivity.results;
                        timelineAdapter.a.b();
                        searchResultActivity.refreshResults();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public void addListener(deferred.Listener listener) {
        lazy.OptionalSource source = (lazy.OptionalSource) this.target;
        synchronized (source) {
            if (source.delegate instanceof deferred.EmptySource) {
                source.pendingListeners.add(listener);
            }
            source.delegate.addListener(listener);
        }
    }

    @Override
    public void onBillingResponse(Object obj) {
        MainActivity mainActivity = (MainActivity) this.target;
        update.UpdateInfo updateInfo = (update.UpdateInfo) obj;
        BottomNavigationView bottomNavigationView = MainActivity.bottomNavigation;
        Objects.requireNonNull(mainActivity);
        if (updateInfo.availability != 2 || updateInfo.intentFor(update.UpdateOptions.of(0)) == null) {
            return;
        }
        try {
            mainActivity.appComponent.startUpdateFlow(updateInfo, 0, mainActivity, 412);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessageClicked(tasks.Task2 task) {
        Worker.Job job = (Worker.Job) this.target;
        int flags = crash.WorkerConfig.flags;
        job.finish();
    }

    @Override
    public void onPurchasesUpdated(billing.ResultInfo billingResult, List list) {
        MainCalendarFragment mainCalendarFragment = (MainCalendarFragment) this.target;
        DateFormatHolder dateFormatHolder = MainCalendarFragment.currentInstance;
        Objects.requireNonNull(mainCalendarFragment);
        Log.d("", "구매된~~~!!");
        for (Purchase purchase : (List<Purchase>) list) {
            StringBuilder builder = new StringBuilder().append("구매??======[");
            Objects.requireNonNull(purchase);
            ArrayList productIds = new ArrayList();
            if (purchase.c.has("productIds")) {
                JSONArray array = purchase.c.optJSONArray("productIds");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        productIds.add(array.optString(i));
                    }
                }
            } else if (purchase.c.has("productId")) {
                productIds.add(purchase.c.optString("productId"));
            }
            builder.append(productIds);
            builder.append("][");
            builder.append(purchase.a());
            builder.append("][");
            builder.append(1);
            builder.append("]===>");
            builder.append(purchase);
            Log.d("", builder.toString());
            if (purchase.a.contains("hiphop_chick")) {
                u0_2.n(mainCalendarFragment.prefs, "purHippop", true);
            }
            if (purchase.a.contains("money_dragon")) {
                u0_2.n(mainCalendarFragment.prefs, "purDragon", true);
            }
            if (purchase.a.contains("puppy")) {
                u0_2.n(mainCalendarFragment.prefs, "purDog", true);
            }
            if (purchase.a.contains("hamster")) {
                u0_2.n(mainCalendarFragment.prefs, "purHam", true);
            }
            if (purchase.a.contains("yellow_cat")) {
                u0_2.n(mainCalendarFragment.prefs, "purYellowCat", true);
            }
            if (purchase.a.contains("relaxed_cat")) {
                u0_2.n(mainCalendarFragment.prefs, "purRelaxedCat", true);
            }
            if (purchase.a.contains("shiba")) {
                u0_2.n(mainCalendarFragment.prefs, "purShiba", true);
            }
            if (purchase.a.contains("plus_lifetime")) {
                u0_2.n(mainCalendarFragment.prefs, "purLifetime", true);
            }
            if (purchase.a.contains("heart")) {
                u0_2.n(mainCalendarFragment.prefs, "purHeart", true);
            }
            if (purchase.a.contains("star")) {
                u0_2.n(mainCalendarFragment.prefs, "purStar", true);
            }
            if (purchase.a.contains("balloon")) {
                u0_2.n(mainCalendarFragment.prefs, "purBalloon", true);
            }
            if (purchase.a.contains("christmas")) {
                u0_2.n(mainCalendarFragment.prefs, "purChristmas", true);
            }
            if (purchase.a.contains("rabbit")) {
                u0_2.n(mainCalendarFragment.prefs, "purRabbit", true);
            }
        }
        // Flags that are no longer backed by a purchase are cleared, and a skin that is no longer owned falls back to skin 1.
        if (mainCalendarFragment.prefs.getBoolean("purHippop", false)) {
            boolean owned = false;
            Iterator<Purchase> iterator = list.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                } else if (iterator.next().a.contains("hiphop_chick")) {
                    owned = true;
                    break;
                }
            }
            if (!owned && mainCalendarFragment.prefs.getInt("skinIdx", -1) == 2) {
                DeviceTypeFunctions.putIntPreference(mainCalendarFragment.prefs, "skinIdx", 1);
            }
            u0_2.n(mainCalendarFragment.prefs, "purHippop", owned);
        }
        if (mainCalendarFragment.prefs.getBoolean("purDragon", false)) {
            boolean owned = false;
            Iterator<Purchase> iterator = list.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                } else if (iterator.next().a.contains("money_dragon")) {
                    owned = true;
                    break;
                }
            }
            if (!owned && mainCalendarFragment.prefs.getInt("skinIdx", -1) == 3) {
                DeviceTypeFunctions.putIntPreference(mainCalendarFragment.prefs, "skinIdx", 1);
            }
            u0_2.n(mainCalendarFragment.prefs, "purDragon", owned);
        }
        if (mainCalendarFragment.prefs.getBoolean("purDog", false)) {
            boolean owned = false;
            Iterator<Purchase> iterator = list.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                } else if (iterator.next().a.contains("puppy")) {
                    owned = true;
                    break;
                }
            }
            if (!owned && mainCalendarFragment.prefs.getInt("skinIdx", -1) == 4) {
                DeviceTypeFunctions.putIntPreference(mainCalendarFragment.prefs, "skinIdx", 1);
            }
            u0_2.n(mainCalendarFragment.prefs, "purDog", owned);
        }
        if (mainCalendarFragment.prefs.getBoolean("purHam", false)) {
            boolean owned = false;
            Iterator<Purchase> iterator = list.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                } else if (iterator.next().a.contains("hamster")) {
                    owned = true;
                    break;
                }
            }
            if (!owned && mainCalendarFragment.prefs.getInt("skinIdx", -1) == 5) {
                DeviceTypeFunctions.putIntPreference(mainCalendarFragment.prefs, "skinIdx", 1);
            }
            u0_2.n(mainCalendarFragment.prefs, "purHam", owned);
        }
        if (mainCalendarFragment.prefs.getBoolean("purYellowCat", false)) {
            boolean owned = false;
            Iterator<Purchase> iterator = list.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                } else if (iterator.next().a.contains("yellow_cat")) {
                    owned = true;
                    break;
                }
            }
            if (!owned && mainCalendarFragment.prefs.getInt("skinIdx", -1) == 6) {
                DeviceTypeFunctions.putIntPreference(mainCalendarFragment.prefs, "skinIdx", 1);
            }
            u0_2.n(mainCalendarFragment.prefs, "purYellowCat", owned);
        }
        if (mainCalendarFragment.prefs.getBoolean("purRelaxedCat", false)) {
            boolean owned = false;
            Iterator<Purchase> iterator = list.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                } else if (iterator.next().a.contains("relaxed_cat")) {
                    owned = true;
                    break;
                }
            }
            if (!owned && mainCalendarFragment.prefs.getInt("skinIdx", -1) == 7) {
                DeviceTypeFunctions.putIntPreference(mainCalendarFragment.prefs, "skinIdx", 1);
            }
            u0_2.n(mainCalendarFragment.prefs, "purRelaxedCat", owned);
        }
        if (mainCalendarFragment.prefs.getBoolean("purShiba", false)) {
            boolean owned = false;
            Iterator<Purchase> iterator = list.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                } else if (iterator.next().a.contains("shiba")) {
                    owned = true;
                    break;
                }
            }
            if (!owned && mainCalendarFragment.prefs.getInt("skinIdx", -1) == 8) {
                DeviceTypeFunctions.putIntPreference(mainCalendarFragment.prefs, "skinIdx", 1);
            }
            u0_2.n(mainCalendarFragment.prefs, "purShiba", owned);
        }
        if (mainCalendarFragment.prefs.getBoolean("purHeart", false)) {
            boolean owned = false;
            Iterator<Purchase> iterator = list.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                } else if (iterator.next().a.contains("heart")) {
                    owned = true;
                    break;
                }
            }
            if (!owned && (mainCalendarFragment.prefs.getInt("skinIdx", -1) == 9 || mainCalendarFragment.prefs.getInt("skinIdx", -1) == 10)) {
                DeviceTypeFunctions.putIntPreference(mainCalendarFragment.prefs, "skinIdx", 1);
            }
            u0_2.n(mainCalendarFragment.prefs, "purHeart", owned);
        }
        if (mainCalendarFragment.prefs.getBoolean("purStar", false)) {
            boolean owned = false;
            Iterator<Purchase> iterator = list.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                } else if (iterator.next().a.contains("star")) {
                    owned = true;
                    break;
                }
            }
            if (!owned && (mainCalendarFragment.prefs.getInt("skinIdx", -1) == 11 || mainCalendarFragment.prefs.getInt("skinIdx", -1) == 12)) {
                DeviceTypeFunctions.putIntPreference(mainCalendarFragment.prefs, "skinIdx", 1);
            }
            u0_2.n(mainCalendarFragment.prefs, "purStar", owned);
        }
        if (mainCalendarFragment.prefs.getBoolean("purBalloon", false)) {
            boolean owned = false;
            Iterator<Purchase> iterator = list.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                } else if (iterator.next().a.contains("balloon")) {
                    owned = true;
                    break;
                }
            }
            if (!owned && (mainCalendarFragment.prefs.getInt("skinIdx", -1) == 13 || mainCalendarFragment.prefs.getInt("skinIdx", -1) == 14)) {
                DeviceTypeFunctions.putIntPreference(mainCalendarFragment.prefs, "skinIdx", 1);
            }
            u0_2.n(mainCalendarFragment.prefs, "purBalloon", owned);
        }
        if (mainCalendarFragment.prefs.getBoolean("purChristmas", false)) {
            boolean owned = false;
            Iterator<Purchase> iterator = list.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                } else if (iterator.next().a.contains("christmas")) {
                    owned = true;
                    break;
                }
            }
            if (!owned && mainCalendarFragment.prefs.getInt("skinIdx", -1) == 15) {
                DeviceTypeFunctions.putIntPreference(mainCalendarFragment.prefs, "skinIdx", 1);
            }
            u0_2.n(mainCalendarFragment.prefs, "purChristmas", owned);
        }
        if (mainCalendarFragment.prefs.getBoolean("purRabbit", false)) {
            boolean owned = false;
            Iterator<Purchase> iterator = list.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                } else if (iterator.next().a.contains("rabbit")) {
                    owned = true;
                    break;
                }
            }
            if (!owned && mainCalendarFragment.prefs.getInt("skinIdx", -1) == 16) {
                DeviceTypeFunctions.putIntPreference(mainCalendarFragment.prefs, "skinIdx", 1);
            }
            u0_2.n(mainCalendarFragment.prefs, "purRabbit", owned);
        }
        if (mainCalendarFragment.prefs.getBoolean("purLifetime", false)) {
            boolean owned = false;
            Iterator<Purchase> iterator = list.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                } else if (iterator.next().a.contains("plus_lifetime")) {
                    owned = true;
                    break;
                }
            }
            u0_2.n(mainCalendarFragment.prefs, "purLifetime", owned);
        }
    }

    @Override
    public Object continueWith(tasks.Task2 task) {
        CountDownLatch countDownLatch = (CountDownLatch) this.target;
        ExecutorService executorService = TaskAwaiter.awaitExecutor;
        countDownLatch.countDown();
        return null;
    }

    @Override
    public void publishBytes(byte[] bytes) {
        transport.EventData event = new transport.EventData<>(null, bytes, transport.EventPriority.DEFAULT);
        ((runtime.SenderImpl) ((transport.EventSender) this.target)).schedule(event, runtime.SharedLambdas.IGNORE_RESULT);
    }
}
