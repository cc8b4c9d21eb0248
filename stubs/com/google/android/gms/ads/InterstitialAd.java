// Stand-in for the ad SDK's InterstitialAd: only a field type here.
package com.google.android.gms.ads;

/**
 * Empty, unlike the real class, which loads and shows full-screen ads.
 */
public class InterstitialAd {
}
