// Stand-in for the appnext SDK's banner view: there is no ad server, so the view stays empty.
package com.appnext.banners;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {

    private String placementId;
    private BannerSize bannerSize;

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerSize(BannerSize bannerSize) {
        this.bannerSize = bannerSize;
    }

    /** Needs the placement id and size set first. Nothing is served and no listener is set, so the failure is only logged. */
    public void loadAd(BannerAdRequest request) {
        if (placementId == null || bannerSize == null) {
            throw new IllegalStateException("Set the placement id and banner size before loadAd");
        }
        Log.d("BannerView", "No ads for banner " + placementId + " (" + bannerSize + ")");
    }
}
