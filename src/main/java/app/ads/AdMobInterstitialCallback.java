package app.ads;

import android.util.Log;

import f.g.b.d.a.l_2;

/**
 * Full-screen events of a loaded AdMob interstitial. It is given the load callback that received
 * the ad, which cannot reach the manager, so the shared manager (AdManager.instance) is used: once
 * the ad is dismissed or fails to show, the shown ad is cleared and a new one is requested.
 */
public class AdMobInterstitialCallback extends l_2 {

    public final f.g.b.d.a.b0.b loadCallback;

    public AdMobInterstitialCallback(f.g.b.d.a.b0.b loadCallback) {
        this.loadCallback = loadCallback;
    }

    /** Dismissed. */
    @Override
    public void a() {
        Log.i("LoadAds", "AdMob interstitial dismissed");
        clearAndReload();
    }

    /** Failed to show. */
    @Override
    public void a(f.g.b.d.a.a adError) {
        Log.e("LoadAds", "AdMob interstitial failed to show: " + adError.b);
        clearAndReload();
    }

    /** Shown. */
    @Override
    public void b() {
        Log.i("LoadAds", "AdMob interstitial shown");
    }

    private void clearAndReload() {
        AdManager.adMobLoading = false;
        AdManager manager = AdManager.instance;
        if (manager != null) {
            AdManager.setAdMobInterstitial(manager, null);
            manager.loadAdMobInterstitial();
        }
    }
}
