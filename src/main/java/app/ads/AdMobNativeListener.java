package app.ads;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAdView;

import f.g.b.d.a.d0.b;
import f.g.b.d.h.a.ie;

/**
 * Gets each native ad that AdManager.loadAdMobNativeAd loads: the manager's previous ad is
 * destroyed, the new one is kept on the manager, and the layout (whose root must be a
 * NativeAdView) is inflated, filled and put into the container. The card's visibility is
 * AdMobViewListener's.
 */
public class AdMobNativeListener implements b.c_2 {

    public final AdManager adManager;
    public final Context context;
    public final int layout;
    public final FrameLayout adContainer;

    public AdMobNativeListener(AdManager adManager, Context context, int layout, FrameLayout adContainer) {
        this.adManager = adManager;
        this.context = context;
        this.layout = layout;
        this.adContainer = adContainer;
    }

    @Override
    public void a(b nativeAd) {
        b previousAd = adManager.adMobNativeAd;
        if (previousAd instanceof ie) {
            try {
                ((ie) previousAd).a.destroy();
            } catch (RemoteException e) {
                Log.e("LoadAds", "Could not destroy the previous native ad", e);
            }
        }
        adManager.adMobNativeAd = nativeAd;
        adManager.nativeLoaded = true;
        try {
            NativeAdView adView = (NativeAdView) LayoutInflater.from(context).inflate(layout, null);
            adManager.populateAdMobNativeView(nativeAd, adView);
            adContainer.removeAllViews();
            adContainer.addView(adView);
        } catch (Exception e) {
            Log.e("LoadAds", "Could not show the AdMob native ad", e);
        }
    }
}
