/*
 * Stand-in for Google Play Billing, not Google's library.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    /**
     * Never called here.
     */
    void onBillingServiceDisconnected();
}
