// Stand-in for the Google Mobile Ads SDK (not rebuilt here): no ad network, every load fails with "no fill" (3) on the main looper.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
