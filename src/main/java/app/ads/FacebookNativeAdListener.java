package app.ads;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.hd.videoplayer.player.hd.R;

/**
 * Load events of AdManager.loadFacebookNativeAd. Once the manager's current ad loads, it is shown
 * in R.layout.ads_unified_facebook inside the container, with its media only for ad type 1, and
 * the card is shown; a failure hides the card. The random argument is kept but not read.
 */
public class FacebookNativeAdListener implements NativeAdListener {

    public final AdManager adManager;
    public final CardView cardView;
    public final int adType;
    public final int random;
    public final FrameLayout adContainer;

    public FacebookNativeAdListener(AdManager adManager, CardView cardView, int adType, int random, FrameLayout adContainer) {
        this.adManager = adManager;
        this.cardView = cardView;
        this.adType = adType;
        this.random = random;
        this.adContainer = adContainer;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // An ad replaced by a later load is not shown.
        if (adManager.facebookNativeAd == null || adManager.facebookNativeAd != ad) {
            return;
        }
        try {
            NativeAdLayout adView = (NativeAdLayout) LayoutInflater.from(adContainer.getContext())
                    .inflate(R.layout.ads_unified_facebook, null);
            adManager.populateFacebookNativeView(adManager.facebookNativeAd, adView);
            adView.findViewById(R.id.native_ad_media).setVisibility(adType == 1 ? View.VISIBLE : View.GONE);
            adContainer.removeAllViews();
            adContainer.addView(adView);
            if (cardView != null) {
                cardView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.e("LoadAds", "Could not show the Facebook native ad", e);
        }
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
