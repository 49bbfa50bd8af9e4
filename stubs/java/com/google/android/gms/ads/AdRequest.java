// Stand-in for the Google Mobile Ads SDK (not rebuilt here): no ad network, every load fails with "no fill" (3) on the main looper.
package com.google.android.gms.ads;

public final class AdRequest {
    /** Error code reported for every load: the network had no ad to give. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
