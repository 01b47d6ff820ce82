/*
 * Wraps one interstitial ad. loadFbthemeInstertial must run first with a context. showFbAdstheme
 * does nothing until the ad reports it has loaded, so a request that is still pending or has
 * failed never shows anything.
 */
package com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.ModelClass;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.R;

/**
 * Loads one full-screen ad and shows it on request, only once it has loaded.
 */
public class FaceAdsManager {

    /**
     * This stays null until the first load. Each later load replaces it with a new ad object.
     */
    InterstitialAd interstitialAd;

    public void loadFbthemeInstertial(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.interstitial_full_screen));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showFbAdstheme() {
        // The null check covers a show request before any load. isLoaded stays false while the
        // request is in flight.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
