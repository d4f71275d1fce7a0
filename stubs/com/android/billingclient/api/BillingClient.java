// Stand-in for Play Billing (com.android.billingclient:billing 5.x), which no registry here serves:
// the connection sets up at once, every product answers with a plain price, nothing is owned and
// every purchase flow ends unpaid, unless a test called ownForTest. Callbacks run on the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BillingClient {

    public @interface BillingResponseCode {
        /**
         * Only these two codes exist here, while the library's BillingResponseCode also declares
         * others, such as ERROR and ITEM_ALREADY_OWNED.
         */
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    // Products a test made owned (id -> product type), and the ones acknowledged since.
    private static final Map<String, String> owned = new LinkedHashMap<>();
    private static final Set<String> acknowledged = new HashSet<>();

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        return new Builder();
    }

    /** Tests only: from now on the product counts as bought (unacknowledged) by this device's user. */
    public static void ownForTest(String productId, String productType) {
        owned.put(productId, productType);
        acknowledged.remove(productId);
    }

    /** Tests only: forgets every product made owned by ownForTest. */
    public static void resetForTest() {
        owned.clear();
        acknowledged.clear();
    }

    public void startConnection(BillingClientStateListener listener) {
        mainHandler.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            details.add(new ProductDetails(product.getProductId(), product.getProductType()));
        }
        mainHandler.post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK), details));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> purchases = new ArrayList<>();
        for (Map.Entry<String, String> product : owned.entrySet()) {
            if (product.getValue().equals(params.getProductType())) {
                purchases.add(purchaseOf(product.getKey()));
            }
        }
        mainHandler.post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), purchases));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        List<BillingFlowParams.ProductDetailsParams> products = params.getProductDetailsParamsList();
        String productId = products.isEmpty() ? null : products.get(0).getProductDetails().getProductId();
        if (productId != null && owned.containsKey(productId)) {
            List<Purchase> purchases = Collections.singletonList(purchaseOf(productId));
            mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK), purchases));
        } else {
            mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
        }
        return result(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        for (String productId : owned.keySet()) {
            if (tokenOf(productId).equals(params.getPurchaseToken())) {
                acknowledged.add(productId);
            }
        }
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK)));
    }

    private static BillingResult result(int responseCode) {
        return BillingResult.newBuilder().setResponseCode(responseCode).build();
    }

    private static String tokenOf(String productId) {
        return "token-" + productId;
    }

    private static Purchase purchaseOf(String productId) {
        try {
            JSONObject json = new JSONObject();
            json.put("productId", productId);
            json.put("purchaseState", 0);
            json.put("purchaseToken", tokenOf(productId));
            json.put("acknowledged", acknowledged.contains(productId));
            return new Purchase(json.toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        /**
         * Does nothing here, and build never checks that it was called, while the library's build
         * throws IllegalArgumentException without it.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }
}
