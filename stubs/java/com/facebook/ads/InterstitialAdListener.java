// Stand-in for the Facebook ad SDK's interstitial listener: the ad listener plus the full-screen events.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
