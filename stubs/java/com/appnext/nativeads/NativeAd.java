// Stand-in for the appnext SDK's native ad: there is no ad server, so every load fails with no ads and the ad never holds any asset.
package com.appnext.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.appnext.core.AppnextError;

public class NativeAd {

    private final String placementId;
    private NativeAdListener adListener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    /** Reports NO_ADS to the listener set at that time, from the main looper. */
    public void loadAd(NativeAdRequest request) {
        Log.d("NativeAd", "Request for " + placementId + ": " + request);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onError(this, new AppnextError(AppnextError.NO_ADS));
            }
        });
    }

    // No ad is ever served, so each asset below is absent (null).

    public String getIconURL() {
        return null;
    }

    public String getAdTitle() {
        return null;
    }

    public String getStoreRating() {
        return null;
    }

    /** There is no image server: the view is cleared. */
    public void downloadAndDisplayImage(ImageView imageView, String url) {
        imageView.setImageDrawable(null);
    }

    /** Nothing is served, so the media view stays empty and no click or impression is reported. */
    public void setMediaView(MediaView mediaView) {
    }

    public void registerClickableViews(View view) {
    }

    public void setNativeAdView(NativeAdView nativeAdView) {
    }
}
