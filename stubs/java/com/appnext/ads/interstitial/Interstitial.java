// Stand-in for the appnext SDK's interstitial ad: there is no ad server, so every load fails with no ads.
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdError;

public class Interstitial {

    private final String placementId;
    private OnAdError onAdError;

    public Interstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setOnAdErrorCallback(OnAdError onAdError) {
        this.onAdError = onAdError;
    }

    /** Reports NO_ADS to the error callback set at that time, from the main looper. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (onAdError != null) {
                onAdError.adError(AppnextError.NO_ADS);
            }
        });
    }

    /** No load ever succeeds. */
    public boolean isAdLoaded() {
        return false;
    }

    /** Shows nothing, as no ad is loaded. */
    public void showAd() {
        Log.w("Interstitial", "No ad loaded for placement " + placementId);
    }
}
