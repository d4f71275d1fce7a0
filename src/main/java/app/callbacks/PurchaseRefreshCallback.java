package app.callbacks;

import android.util.Log;
import android.view.View;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;

import app.stats.CalendarFragment;
import app.ui.LocaleUtils;
import app.ui.Prefs;
import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.settings.BackupActivity;

/**
 * Start-up "subs" query of BillingStateListener (kind 3): keeps purHalf in step with the
 * bokgi_half subscription, the same way PurchaseSyncHandler does for purYear. Kind 4: the
 * Google sign-out of BackupActivity has finished, so the screen goes back to its signed-out state.
 */
public final class PurchaseRefreshCallback implements PurchasesResponseListener, OnCompleteListener<Void> {
    public final Object target;
    public final int kind;

    public PurchaseRefreshCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task<Void> task) {
        BackupActivity backupActivity = (BackupActivity) target;
        backupActivity.account = null;
        backupActivity.logoutBtn.setVisibility(View.GONE);
        backupActivity.backupBtn.setVisibility(View.GONE);
        LocaleUtils.setLocalizedText(backupActivity.prefs, "lang", "", backupActivity, R.string.set_account_btn, backupActivity.accountBtn);
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        CalendarFragment fragment = (CalendarFragment) target;
        boolean found = false;
        for (Purchase purchase : list) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && purchase.getOriginalJson().contains("bokgi_half")) {
                Prefs.putBoolean(fragment.prefs, "purHalf", true);
                found = true;
            }
        }
        if (!found) {
            Prefs.putBoolean(fragment.prefs, "purHalf", false);
        }
        Log.d("", "purHalf==>" + fragment.prefs.getBoolean("purHalf", false));
    }
}
