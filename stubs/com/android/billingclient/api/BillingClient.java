/*
 * Stand-in for Google Play Billing, not Google's library: there is no Play Store here, so it answers
 * unpaid. Callbacks come on the main looper after the caller returns. The connection is ready,
 * a sku query answers one SkuDetails per requested id, and a billing flow ends with
 * USER_CANCELED and no purchase. Only a test's own call to approveNextPurchase makes the app's
 * next flow a purchase of its sku; the purchase is then owned (queryPurchases lists it) until it
 * is consumed. Owned purchases are kept per application, as the Play Store keeps them per app.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public class BillingClient {

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** What the store holds for one app. */
    private static final class Store {
        boolean approveNext;
        final List<Purchase> owned = new ArrayList<>();
    }

    private static final Map<Context, Store> STORES = new WeakHashMap<>();

    private final Store store;
    private final PurchasesUpdatedListener listener;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.store = storeOf(context);
        this.listener = listener;
    }

    private static Store storeOf(Context context) {
        return STORES.computeIfAbsent(context.getApplicationContext(), app -> new Store());
    }

    /** For tests only: the app's next billing flow ends in a purchase of the sku it was launched for. */
    public static void approveNextPurchase(Context context) {
        storeOf(context).approveNext = true;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Builds without a listener or an enablePendingPurchases call, where the library's build
         * throws IllegalArgumentException.
         */
        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }

    /**
     * Always connects, on the next looper turn; nothing here checks ready, while the library's
     * calls answer SERVICE_DISCONNECTED before a connection is set up.
     */
    public void startConnection(final BillingClientStateListener stateListener) {
        mainThread.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        final List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new SkuDetails(sku, params.type));
        }
        mainThread.post(() -> responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> purchases = new ArrayList<>();
        for (Purchase purchase : store.owned) {
            if (purchase.type.equals(skuType)) {
                purchases.add(purchase);
            }
        }
        return new Purchase.PurchasesResult(purchases);
    }

    /**
     * The activity is ignored and no purchase screen is shown; the outcome comes only from
     * approveNextPurchase.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (store.approveNext) {
            store.approveNext = false;
            SkuDetails sku = params.skuDetails;
            final Purchase purchase = new Purchase(sku.getSku(), sku.type, UUID.randomUUID().toString());
            store.owned.add(purchase);
            mainThread.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK),
                    Collections.singletonList(purchase)));
        } else {
            mainThread.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null));
        }
        return new BillingResult(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params,
                                    final AcknowledgePurchaseResponseListener responseListener) {
        final Purchase purchase = owned(params.purchaseToken);
        if (purchase != null) {
            purchase.acknowledged = true;
        }
        mainThread.post(() -> responseListener.onAcknowledgePurchaseResponse(result(purchase)));
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener responseListener) {
        final Purchase purchase = owned(params.purchaseToken);
        store.owned.remove(purchase);
        mainThread.post(() -> responseListener.onConsumeResponse(result(purchase), params.purchaseToken));
    }

    private Purchase owned(String purchaseToken) {
        for (Purchase purchase : store.owned) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                return purchase;
            }
        }
        return null;
    }

    private static BillingResult result(Purchase purchase) {
        return new BillingResult(purchase != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED);
    }
}
