/*
 * Handles two results through one target: a successful Google sign-in on the backup screen, which
 * shows the account and starts a Drive file query, and a purchases query on the calendar screen,
 * which records whether the year subscription is owned. Each callback casts target to its own
 * type, so the instance must be built with the matching object.
 */
package app.contract;

import android.util.Log;
import android.view.View;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.api.services.drive.model.FileList;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import app.backup.drive.FileQueryCallbacks;
import app.stats.CalendarFragment;
import app.ui.DebugLog;
import app.ui.Prefs;
import kr.co.brivitia.bokgi.settings.BackupActivity;

/**
 * App callbacks merged by R8. The datatransport branch is in PurchaseSyncHandler.sdk.java, outside
 * the build.
 */
public final class PurchaseSyncHandler implements PurchasesResponseListener, OnSuccessListener {
    public final Object target;

    public PurchaseSyncHandler(Object target) {
        this.target = target;
    }

    @Override
    public final void onSuccess(Object obj) {
        BackupActivity backupActivity = (BackupActivity) this.target;
        GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) obj;
        Objects.requireNonNull(backupActivity);
        Log.d("", "Google Signed in as " + googleSignInAccount.getEmail());
        // The account is stored on the activity before initDriveService runs.
        backupActivity.account = googleSignInAccount;
        backupActivity.accountBtn.setText(googleSignInAccount.getEmail());
        backupActivity.logoutBtn.setVisibility(View.VISIBLE);
        backupActivity.backupBtn.setVisibility(View.VISIBLE);
        backupActivity.initDriveService();
        // The file query starts only when driveHelper is set after initDriveService; otherwise
        // sign-in ends with the buttons updated and no query.
        if (backupActivity.driveHelper != null) {
            // The token source is not kept, so this query is not cancelled from here.
            CancellationTokenSource taskSource = new CancellationTokenSource();
            Task<FileList> task = backupActivity.driveHelper.enqueue(taskSource.getToken());
            TaskCallback callback = new TaskCallback(backupActivity, 4);
            Task<FileList> taskImpl = task;
            Objects.requireNonNull(taskImpl);
            // Both listeners run on the main thread; success goes to TaskCallback with kind 4 and
            // failure to FileQueryCallbacks.SUCCESS_MARK.
            Executor executor = TaskExecutors.MAIN_THREAD;
            taskImpl.addOnSuccessListener(executor, callback);
            taskImpl.addOnFailureListener(executor, FileQueryCallbacks.SUCCESS_MARK);
        }
    }

    // Stores whether the year subscription is among the queried purchases.
    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        CalendarFragment mainCalendarFragment = (CalendarFragment) this.target;
        Objects.requireNonNull(mainCalendarFragment);
        Log.d("", "구매된 구독~~~!!");
        boolean found = false;
        for (Purchase purchase : (List<Purchase>) list) {
            Log.d("", "구매 구독??======>" + purchase);
            // Substring match: bokgi_sale_year does not contain bokgi_year, so the sale
            // subscription never sets purYear here.
            if (purchase.getPurchaseState() == 1 && purchase.getOriginalJson().contains("bokgi_year")) {
                Prefs.putBoolean(mainCalendarFragment.prefs, "purYear", true);
                found = true;
            }
        }
        // False is written only after the whole list is checked, so one matching purchase keeps
        // purYear true.
        if (!found) {
            Log.d("", "구매 구독 취소!!");
            Prefs.putBoolean(mainCalendarFragment.prefs, "purYear", false);
        }
        DebugLog.logBooleanPref(mainCalendarFragment.prefs, "purYear", false, new StringBuilder("구매 구독 purYear==>"), "");
    }
}
