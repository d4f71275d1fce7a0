/*
 * Handles a click in one of three ways, chosen by kind, and casts target and payload to the types
 * that kind expects on every click. Each path first runs click feedback on the clicked view's
 * context. The mail path builds a feedback email with app and device details in its subject. The
 * statistics path opens the goal screen through the fragment's result launcher. The store path
 * starts a purchase flow for a single product. A kind paired with the wrong objects fails with a
 * ClassCastException only when the view is clicked.
 */
package app.stats;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import feedback.ClickFeedback;
import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.settings.StoreActivity;
import kr.co.brivitia.bokgi.statistics.StaticGoalMainActivity;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;

/**
 * Kind 0 expects SettingsFragment and ViewGroup and mails with the mail_title subject. Kind 1
 * expects StatisticsFragment and ViewGroup. Any other kind expects StoreActivity and List<ProductDetails> and
 * requests "puppy".
 */
public final class MultiActionClickListener implements View.OnClickListener {
    public final Object target;
    public final Object payload;
    public final int kind;
    public MultiActionClickListener(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                var target = (SettingsFragment) this.target;
                var payload = (ViewGroup) this.payload;
                ClickFeedback.perform(v.getContext());
                // Stays empty if the package lookup fails, so the subject's first bracketed field
                // is then blank.
                String versionName = "";
                try {
                    versionName = payload.getContext().getPackageManager().getPackageInfo(payload.getContext().getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                String OSVersion = android.os.Build.VERSION.RELEASE;      //OS 버전
                String model     = android.os.Build.MANUFACTURER;
                String type      = Build.MODEL;
                String description = payload.getResources().getString(R.string.mail_title);
                Intent i = new Intent(Intent.ACTION_SEND);
                String [] emails = { "contact@mail.example" };
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_EMAIL, emails);
                // The subject is the mail_title string followed by a bracket holding the version
                // name, OS release, manufacturer and model, separated by commas.
                i.putExtra(Intent.EXTRA_SUBJECT, description + " ("+ versionName +", "+ OSVersion +", "+ model +", "+ type +")");
                // If no app can handle ACTION_SEND, the exception is printed and nothing else
                // happens.
                try {
                    target.startActivity(i);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 1: {
                var target = (StatisticsFragment) this.target;
                var payload = (ViewGroup) this.payload;
                ClickFeedback.perform(v.getContext());
                // The intent is built from the payload view's application context and carries
                // CallType 16 along with the fragment's current skin index.
                Intent intent = new Intent(payload.getContext().getApplicationContext(), StaticGoalMainActivity.class);
                intent.putExtra("CallType", 16);
                intent.putExtra("skinIdx", target.skinIndex);
                // Launched through datePickerLauncher, so any result goes to the callback that
                // launcher was registered with, not to this listener.
                target.datePickerLauncher.launch(intent);
                break;
            }
            default: {
                var target = (StoreActivity) this.target;
                // This cast is unchecked, so a wrong element type surfaces only when the loop
                // reads a product id.
                var payload  = (List<ProductDetails>) this.payload;
                ClickFeedback.perform(v.getContext());
                final List<BillingFlowParams.ProductDetailsParams> itemList = new ArrayList<>();
                // Only the first item whose product id equals "puppy" is used. With no match the request
                // list stays empty.
                for (ProductDetails item : payload) {
                    if(item.getProductId().contentEquals("puppy")) {
                        final BillingFlowParams.ProductDetailsParams.Builder itemBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
                        itemBuilder.setProductDetails(item);
                        itemList.add(itemBuilder.build());
                        break;
                    }
                }
                final BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                builder.setProductDetailsParamsList(itemList);

                final BillingFlowParams listRequest = builder.build();
                // target.self is passed as the activity that hosts the billing flow.
                target.billingClient.launchBillingFlow(target.self, listRequest);
            }
        }
    }
}
