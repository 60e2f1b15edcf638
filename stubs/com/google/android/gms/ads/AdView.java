/*
 * Stand-in for the Google Mobile Ads SDK (AdMob), not Google's SDK: a banner that shows no ad.
 */
package com.google.android.gms.ads;

/**
 * A plain class here, not a View as in the SDK.
 */
public class AdView {
}
