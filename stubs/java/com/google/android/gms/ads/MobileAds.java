// Stand-in for the Google Mobile Ads SDK (not rebuilt here): no ad network, every load fails with "no fill" (3) on the main looper.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    /** Nothing to set up: no ad network is reached. */
    public static void initialize(Context context, String appId) {
    }
}
