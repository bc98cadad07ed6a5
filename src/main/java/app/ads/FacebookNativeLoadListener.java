package app.ads;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

/**
 * Load events of AdManager.loadFacebookNativeAdWithListener. Once the manager's current ad loads,
 * the given layout (whose root must be a NativeAdLayout) is inflated, filled and put into the
 * container, and the card is shown; a failure hides the card.
 */
public class FacebookNativeLoadListener implements NativeAdListener {

    public final AdManager adManager;
    public final CardView cardView;
    public final Context context;
    public final int adLayoutId;
    public final FrameLayout adContainer;

    public FacebookNativeLoadListener(AdManager adManager, CardView cardView, Context context, int adLayoutId, FrameLayout adContainer) {
        this.adManager = adManager;
        this.cardView = cardView;
        this.context = context;
        this.adLayoutId = adLayoutId;
        this.adContainer = adContainer;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // An ad replaced by a later load is not shown.
        if (adManager.facebookNativeAd == null || adManager.facebookNativeAd != ad) {
            return;
        }
        try {
            NativeAdLayout adView = (NativeAdLayout) LayoutInflater.from(context).inflate(adLayoutId, null);
            fill(adView);
            adContainer.removeAllViews();
            adContainer.addView(adView);
            if (cardView != null) {
                cardView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.e("LoadAds", "Could not show the Facebook native ad", e);
        }
    }

    public void fill(NativeAdLayout adView) {
        adManager.populateFacebookNativeView(adManager.facebookNativeAd, adView);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("LoadAds", "Facebook native ad failed: " + adError.getErrorMessage());
        if (cardView != null) {
            cardView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
