package app.ads;

import android.util.Log;

import com.appnext.core.callbacks.OnAdError;

/**
 * Appnext's error callback for the interstitial that the given manager loads. The error is only
 * logged: AdManager.showInterstitial loads again on its next call.
 */
public class InterstitialErrorListener implements OnAdError {

    public final AdManager adManager;

    public InterstitialErrorListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void adError(String error) {
        Log.e("LoadAds", "Appnext interstitial failed: " + error);
    }
}
