package app.ads;

import android.util.Log;
import android.view.View;

import androidx.cardview.widget.CardView;

import f.g.b.d.a.c_2;
import f.g.b.d.a.n_2;

/**
 * Ad events of AdManager.loadAdMobNativeAd: the card is shown once an ad has loaded and hidden
 * when the load fails. AdMobNativeListener puts the ad into the card's container.
 */
public class AdMobViewListener extends c_2 {

    public final AdManager adManager;
    public final CardView cardView;

    public AdMobViewListener(AdManager adManager, CardView cardView) {
        this.adManager = adManager;
        this.cardView = cardView;
    }

    @Override
    public void a(n_2 loadAdError) {
        Log.e("onAdFailedToLoad", " native code: " + loadAdError.a + " getMessage " + loadAdError.b);
        adManager.nativeLoaded = false;
        cardView.setVisibility(View.GONE);
    }

    @Override
    public void b(int errorCode) {
        Log.e("onAdFailedToLoad", " native code: " + errorCode);
        adManager.nativeLoaded = false;
        cardView.setVisibility(View.GONE);
    }

    @Override
    public void K() {
        cardView.setVisibility(View.VISIBLE);
    }
}
