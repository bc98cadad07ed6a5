package app.ads;

import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import com.facebook.ads.NativeAdLayout;
import com.hd.videoplayer.player.hd.R;

/**
 * Load events of AdManager.loadFacebookNativeAd: as FacebookNativeLoadListener with
 * R.layout.ads_unified_facebook, showing the ad's media only for ad type 1. The random argument
 * is kept but not read.
 */
public class FacebookNativeAdListener extends FacebookNativeLoadListener {

    public final int adType;
    public final int random;

    public FacebookNativeAdListener(AdManager adManager, CardView cardView, int adType, int random, FrameLayout adContainer) {
        super(adManager, cardView, adContainer.getContext(), R.layout.ads_unified_facebook, adContainer);
        this.adType = adType;
        this.random = random;
    }

    @Override
    public void fill(NativeAdLayout adView) {
        super.fill(adView);
        adView.findViewById(R.id.native_ad_media).setVisibility(adType == 1 ? View.VISIBLE : View.GONE);
    }
}
