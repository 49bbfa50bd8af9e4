package com.video.status.music.photo.effects.maker.editing.activity;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.video.status.music.photo.effects.maker.editing.MultyImages.ImageData;
import com.video.status.music.photo.effects.maker.editing.comman.Share;

import java.util.ArrayList;

/**
 * Application class. Holds the images picked for the current video and the shared interstitial ad.
 */
public class MainAppclass extends Application {

    // Placeholder unit id in the same form as R.string.native_ad_unit_id: no ad network is reached.
    private static final String INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000001";

    private static MainAppclass instance;

    public InterstitialAd mInterstitialAd;
    public AdRequest ins_adRequest;
    private final ArrayList<ImageData> selectedImages = new ArrayList<>();

    public static MainAppclass getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        if (Share.isNeedToAdShow(this)) {
            LoadAds();
        }
    }

    public ArrayList<ImageData> getSelectedImages() {
        return selectedImages;
    }

    public void LoadAds() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(INTERSTITIAL_AD_UNIT_ID);
        ins_adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(ins_adRequest);
    }

    /**
     * Shows the interstitial if one is loaded. True means the caller must wait for onAdClosed.
     */
    public boolean requestNewInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            return true;
        }
        return false;
    }
}
