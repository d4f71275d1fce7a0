/*
 * Handles a click in one of two ways, chosen by kind: it either composes a feedback email whose
 * subject carries app and device details, or starts a purchase flow for a single store product.
 * Both paths first run click feedback on the clicked view's context. Target and payload are stored
 * as plain objects and cast on every click. A kind that does not match the objects passed in
 * therefore fails only when the view is clicked, with a ClassCastException.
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
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;

/**
 * The kind decides the casts. 0 expects SettingsFragment and ViewGroup and sends a feedback mail.
 * Any other kind expects StoreActivity and List<ProductDetails> and passes a request to target.billingClient.
 */
public final class ActionClickListener5 implements View.OnClickListener
{
    public final Object target;
    public final Object payload;
    public final int kind;

    public ActionClickListener5(Object target, Object payload, int kind) {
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
                // Stays empty if the package lookup fails, so the first bracketed field of the
                // subject is then blank.
                String versionName = "";
                try {
                    versionName = payload.getContext().getPackageManager().getPackageInfo(payload.getContext().getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                String OSVersion = android.os.Build.VERSION.RELEASE;      //OS 버전
                String model     = android.os.Build.MANUFACTURER;
                String type      = Build.MODEL;
                String description = payload.getResources().getString(R.string.mail_design);
                Intent i = new Intent(Intent.ACTION_SEND);
                String [] emails = { "contact@mail.example" };
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_EMAIL, emails);
                // The subject is the mail_design string followed by a bracket holding the version
                // name, OS release, manufacturer and model, separated by commas.
                i.putExtra(Intent.EXTRA_SUBJECT, description + " ("+ versionName +", "+ OSVersion +", "+ model +", "+ type +")");
                // If no app can handle ACTION_SEND, the exception is printed and the click has no
                // further effect.
                try {
                    target.startActivity(i);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                var target = (StoreActivity) this.target;
                // This cast is unchecked, so a wrong element type shows up only when the loop
                // reads a product id.
                var payload  = (List<ProductDetails>) this.payload;
                ClickFeedback.perform(v.getContext());
                final List<BillingFlowParams.ProductDetailsParams> itemList = new ArrayList<>();
                // Only the first item whose product id equals "shiba" is taken. If none matches, the
                // request is built from an empty list.
                for (ProductDetails item : payload) {
                    if(item.getProductId().contentEquals("shiba")) {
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
