package app.stats;

import java.util.Objects;

import app.callbacks.PurchaseRefreshCallback;
import app.contract.PurchaseAckHandler;
import app.contract.PurchaseSyncHandler;
import app.contract.TaskCallback;
import app.tasks.TypedCallbackDispatcher;
import cache.PurchaseQueryCallback;

/**
 * Callback tied to one MainCalendarFragment. Every query it starts reports to that fragment.
 */
public class BillingStateListener implements q2.d_2 {

    public final MainCalendarFragment owner;

    public BillingStateListener(MainCalendarFragment mainCalendarFragment) {
        this.owner = mainCalendarFragment;
    }

    @Override
    public void a(q2.f_2 billingResult) {
        // Only result code 0 starts the queries. Any other code leaves everything unchanged.
        if (billingResult.a == 0) {
            MainCalendarFragment fragment = owner;
            Objects.requireNonNull(fragment);
            // Each query builds its own parameters, so no builder is shared between calls.
            q2.l_2.a_2 handler = new q2.l_2.a_2();
            // The first query uses "inapp". The five below all use "subs" and differ only in the
            // callback they pass.
            handler.a = "inapp";
            fragment.billingClient.l(handler.a(), new TaskCallback(fragment, 5));

            MainCalendarFragment ft2 = owner;
            Objects.requireNonNull(ft2);
            q2.l_2.a_2 handler2 = new q2.l_2.a_2();
            handler2.a = "subs";
            ft2.billingClient.l(handler2.a(), new PurchaseSyncHandler(ft2));

            MainCalendarFragment ft3 = owner;
            Objects.requireNonNull(ft3);
            q2.l_2.a_2 handler3 = new q2.l_2.a_2();
            handler3.a = "subs";
            ft3.billingClient.l(handler3.a(), new PurchaseAckHandler(ft3));

            MainCalendarFragment ft4 = owner;
            Objects.requireNonNull(ft4);
            q2.l_2.a_2 handler4 = new q2.l_2.a_2();
            handler4.a = "subs";
            ft4.billingClient.l(handler4.a(), new TypedCallbackDispatcher(ft4, 4));

            MainCalendarFragment ft5 = owner;
            Objects.requireNonNull(ft5);
            q2.l_2.a_2 handler5 = new q2.l_2.a_2();
            handler5.a = "subs";
            ft5.billingClient.l(handler5.a(), new PurchaseQueryCallback(ft5, 6));

            MainCalendarFragment ft6 = owner;
            Objects.requireNonNull(ft6);
            q2.l_2.a_2 handler6 = new q2.l_2.a_2();
            handler6.a = "subs";
            ft6.billingClient.l(handler6.a(), new PurchaseRefreshCallback(ft6, 3));
        }
    }

    @Override
    public void b() {
        MainCalendarFragment fragment = owner;
        // Hands a new listener of this class to billingClient.m, so a later a() with code 0 runs
        // all six queries again.
        fragment.billingClient.m(new BillingStateListener(fragment));
    }

}
