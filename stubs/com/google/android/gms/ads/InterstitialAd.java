/*
 * Stand-in for the Google Mobile Ads SDK (AdMob), not Google's SDK: a full-screen ad. A request
 * is logged under the tag "Ads" and loads nothing, so onAdLoaded is never called and nothing shows.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
        Log.i("Ads", "Interstitial ad requested for " + adUnitId + "; the stand-in loads no ad");
    }

    /**
     * Drops the listener, so no ad event ever reaches it.
     */
    public void setAdListener(AdListener adListener) {
    }

    public void show() {
    }
}
