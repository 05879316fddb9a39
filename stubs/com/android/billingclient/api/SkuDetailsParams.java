// Stand-in for the Play Billing Library 1.x SkuDetailsParams: the product ids and type to ask about.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * The builder fills one instance that build returns; a null id list becomes empty and any other
 * list is copied.
 */
public class SkuDetailsParams {

    private List<String> mSkusList = new ArrayList<>();
    private String mSkuType;

    public static Builder newBuilder() {
        return new Builder();
    }

    public List<String> getSkusList() {
        return mSkusList;
    }

    public String getSkuType() {
        return mSkuType;
    }

    public static class Builder {

        private final SkuDetailsParams mParams = new SkuDetailsParams();

        public Builder setSkusList(List<String> skusList) {
            mParams.mSkusList = skusList != null ? new ArrayList<>(skusList) : new ArrayList<String>();
            return this;
        }

        public Builder setType(String type) {
            mParams.mSkuType = type;
            return this;
        }

        public SkuDetailsParams build() {
            return mParams;
        }
    }
}
