/*
 * Builds a fresh BillingClient on every call, with nothing cached, wiring in the given purchase
 * listener and allowing pending purchases; the caller still has to connect it.
 */
package com.ixravia.superbet.Utils;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;

/**
 * Builds the BillingClient of a subscription screen, which hears its purchases.
 */
public class BillingClientSetup {

    public static BillingClient getInstance(Context context, PurchasesUpdatedListener listener) {
        return BillingClient.newBuilder(context).setListener(listener).enablePendingPurchases().build();
    }
}
