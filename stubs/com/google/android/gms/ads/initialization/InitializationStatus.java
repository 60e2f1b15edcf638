/*
 * Stand-in for the Google Mobile Ads SDK (AdMob), not Google's SDK.
 */
package com.google.android.gms.ads.initialization;

/**
 * Has no getAdapterStatusMap, unlike the SDK's.
 */
public interface InitializationStatus {
}
