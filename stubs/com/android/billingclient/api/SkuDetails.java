// Stand-in for the Play Billing Library 1.x SkuDetails: a product's details read from its JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {

    private final JSONObject mParsedJson;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        mParsedJson = new JSONObject(jsonSkuDetails);
    }

    public String getSku() {
        return mParsedJson.optString("productId");
    }

    public String getPrice() {
        return mParsedJson.optString("price");
    }

    /** The trial as an ISO 8601 period (e.g. "P7D"), or null when the product has none. */
    public String getFreeTrialPeriod() {
        // Gives null when the field is absent, where the library's SkuDetails gives an empty
        // string.
        return mParsedJson.has("freeTrialPeriod") ? mParsedJson.optString("freeTrialPeriod") : null;
    }
}
