/*
 * Stand-in for the Google Mobile Ads SDK (AdMob), not Google's SDK: hears an ad's events.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    /**
     * Only onAdLoaded exists; the SDK's listener also has onAdFailedToLoad and others.
     */
    public void onAdLoaded() {
    }
}
