package app.contract;

import android.database.Cursor;
import android.util.Log;

import androidx.appcompat.widget.u0_2;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import app.backup.drive.FileQueryCallbacks;
import app.stats.MainCalendarFragment;
import billing.BillingResult;
import billing.PurchasesResponseListener;
import callbacks.TaskCallback;
import dates.DateFormatHolder;
import drive.QueryResult;
import kr.co.brivitia.bokgi.settings.BackupActivity;
import metrics.DroppedEvent;
import tasks.OnSuccessListener;
import tasks.Task;
import tasks.TaskExecutors;
import tasks.TaskImpl;
import tasks.TaskSource;

public final class PurchaseSyncHandler implements EventStore.Function, PurchasesResponseListener, OnSuccessListener {
    public final Object target;

    public PurchaseSyncHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        EventStore eventStore = (EventStore) this.target;
        Cursor cursor = (Cursor) obj;
        Objects.requireNonNull(eventStore);
        while (cursor.moveToNext()) {
            eventStore.recordDropped(cursor.getInt(0), DroppedEvent.Reason.MAX_RETRIES_REACHED, cursor.getString(1));
        }
        return null;
    }

    @Override
    public final void onSuccess(Object obj) {
        BackupActivity backupActivity = (BackupActivity) this.target;
        GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) obj;
        Objects.requireNonNull(backupActivity);
        Log.d("", "Google Signed in as " + googleSignInAccount.x);
        backupActivity.googleAccount = googleSignInAccount;
        backupActivity.accountBtn.setText(googleSignInAccount.x);
        backupActivity.logoutBtn.setVisibility(0);
        backupActivity.backupBtn.setVisibility(0);
        backupActivity.updateViews();
        if (backupActivity.driveHelper != null) {
            TaskSource taskSource = new TaskSource();
            Task<QueryResult> task = backupActivity.driveHelper.queryFiles(taskSource);
            TaskCallback callback = new TaskCallback(backupActivity, 4);
            TaskImpl taskImpl = (TaskImpl) task;
            Objects.requireNonNull(taskImpl);
            Executor executor = TaskExecutors.MAIN_THREAD;
            taskImpl.addOnSuccessListener(executor, callback);
            taskImpl.addOnFailureListener(executor, FileQueryCallbacks.SUCCESS_MARK);
        }
    }

    // Stores whether the year subscription is among the queried purchases.
    @Override
    public final void onPurchasesResponse(BillingResult billingResult, List list) {
        MainCalendarFragment mainCalendarFragment = (MainCalendarFragment) this.target;
        DateFormatHolder dateFormatHolder = MainCalendarFragment.currentInstance;
        Objects.requireNonNull(mainCalendarFragment);
        Log.d("", "구매된 구독~~~!!");
        boolean found = false;
        for (Purchase purchase : (List<Purchase>) list) {
            Log.d("", "구매 구독??======>" + purchase);
            if (purchase.a() == 1 && purchase.a.contains("bokgi_year")) {
                u0_2.n(mainCalendarFragment.prefs, "purYear", true);
                found = true;
            }
        }
        if (!found) {
            Log.d("", "구매 구독 취소!!");
            u0_2.n(mainCalendarFragment.prefs, "purYear", false);
        }
        androidx.activity.j_2.j(mainCalendarFragment.prefs, "purYear", false, android.support.v4.media.c_2.g("구매 구독 purYear==>"), "");
    }
}
