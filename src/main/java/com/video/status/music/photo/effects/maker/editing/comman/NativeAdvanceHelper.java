package com.video.status.music.photo.effects.maker.editing.comman;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.video.status.music.photo.effects.maker.editing.R;

/**
 * Loads one native ad into a frame. The frame stays empty when no ad loads.
 */
public class NativeAdvanceHelper {

    private static UnifiedNativeAd nativeAd;

    public static void loadSmallNativeAd(Activity activity, FrameLayout frameLayout) {
        load(activity, frameLayout, 14);
    }

    public static void loadAd(Activity activity, FrameLayout frameLayout) {
        load(activity, frameLayout, 18);
    }

    private static void load(final Activity activity, final FrameLayout frameLayout, final int textSizeSp) {
        new AdLoader.Builder(activity, activity.getString(R.string.native_ad_unit_id))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                        if (nativeAd != null) {
                            nativeAd.destroy();
                        }
                        nativeAd = ad;
                        TextView headline = new TextView(activity);
                        headline.setTextSize(textSizeSp);
                        headline.setText(ad.getHeadline());
                        frameLayout.removeAllViews();
                        frameLayout.addView(headline);
                        frameLayout.setVisibility(View.VISIBLE);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("NativeAdvanceHelper", "native ad failed to load: " + errorCode);
                        frameLayout.removeAllViews();
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    public static void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }
}
