// Stand-in for the Facebook ad SDK's banner view: there is no ad server, so the view stays empty.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {

    private final String placementId;
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    /** Nothing is fetched and no listener is set, so the failure is only logged. */
    public void loadAd() {
        Log.d("AdView", "No fill for banner " + placementId + " (" + adSize.getHeight() + " dp)");
    }

    @Override
    public void destroy() {
        removeAllViews();
    }
}
