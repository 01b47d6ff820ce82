// Stand-in for the ad service's listener (not served here). The stand-in never loads an ad, so
// onAdLoaded is never called.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
