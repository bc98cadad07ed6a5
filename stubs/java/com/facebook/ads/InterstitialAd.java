// Stand-in for the Facebook ad SDK's interstitial ad: there is no ad server, so every load fails with no fill.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {

    private final String placementId;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    /**
     * Reports NO_FILL to the config's listener from the main looper a request's round trip
     * (one second) later, unless destroyed by then.
     */
    public void loadAd(LoadConfig config) {
        InterstitialAdListener listener = config.listener;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!destroyed && listener != null) {
                listener.onError(this, AdError.NO_FILL);
            }
        }, 1000);
    }

    /** No load ever succeeds. */
    public boolean isAdLoaded() {
        return false;
    }

    /** Shows nothing, as no ad is loaded; false says so. */
    public boolean show() {
        Log.w("InterstitialAd", "No ad loaded for placement " + placementId);
        return false;
    }

    @Override
    public void destroy() {
        destroyed = true;
    }

    public static class LoadConfigBuilder {
        private InterstitialAdListener listener;

        public LoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig(listener);
        }
    }

    public static class LoadConfig {
        private final InterstitialAdListener listener;

        LoadConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }
}
