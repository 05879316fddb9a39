// Stand-in for the Play Billing Library 1.x BillingClient: connects at once, lists the asked products, and no purchase ever goes through (unpaid).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    public @interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** Set only by a test's own call: the purchase the next purchase flows report. Null: every flow ends unpaid. */
    private static Purchase sTestPurchase;

    private final PurchasesUpdatedListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener listener) {
        mListener = listener;
    }

    public static Builder newBuilder(Context context) {
        // The context is ignored here, while the library's builder keeps it for the client it
        // builds.
        return new Builder();
    }

    /** For tests only; nothing in the app calls it. */
    public static void setTestPurchase(Purchase purchase) {
        sTestPurchase = purchase;
    }

    public void startConnection(final BillingClientStateListener listener) {
        // Always reports OK and never a disconnect, unlike the library, which binds to the Play
        // Store service and can report a failed setup.
        mHandler.post(() -> listener.onBillingSetupFinished(BillingResponse.OK));
    }

    /** Answers with one product per asked id, with no price or trial known here. */
    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            try {
                details.add(new SkuDetails(new JSONObject().put("productId", sku).put("type", params.getSkuType()).put("price", "").toString()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        mHandler.post(() -> listener.onSkuDetailsResponse(BillingResponse.OK, details));
    }

    /** The purchase flow ends as cancelled by the user unless a test has set a purchase. */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        final Purchase purchase = sTestPurchase;
        mHandler.post(() -> {
            if (mListener == null) return;
            if (purchase != null) {
                mListener.onPurchasesUpdated(BillingResponse.OK, Collections.singletonList(purchase));
            } else {
                mListener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
            }
        });
        return BillingResponse.OK;
    }

    public static final class Builder {

        private PurchasesUpdatedListener mListener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        public BillingClient build() {
            // A missing listener is accepted here, while the library's build throws without one.
            return new BillingClient(mListener);
        }
    }
}
