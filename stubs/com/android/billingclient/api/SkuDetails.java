/*
 * Stand-in for Google Play Billing, not Google's library: with no catalogue, the id stands for the
 * title, and there is no price.
 */
package com.android.billingclient.api;

public class SkuDetails {

    private final String sku;
    final String type;

    SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    public String getSku() {
        return sku;
    }

    public String getTitle() {
        return sku;
    }

    public String getPrice() {
        return "";
    }
}
