/*
 * Loads and displays advertising for one of three providers, chosen by the platform id that
 * VideoPlayerApp returns as "admob", "facebook" or "appnext". It covers interstitials, banners and
 * native ads. A shared instance from getInstance starts preloading the interstitial for the
 * configured provider when it is built. showInterstitial later shows that interstitial only when
 * canShowInterstitial finds enough time has passed since the last recorded show, and otherwise
 * asks for a new load. Interstitial objects and the two loading flags are static and shared by
 * every AdManager, while each native ad loads asynchronously and its callback inflates a layout,
 * fills it through a populate method, replaces the container's children and toggles the
 * surrounding card's visibility.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.core.AppnextError;
import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdListener;
import com.appnext.nativeads.NativeAdRequest;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.hd.videoplayer.player.hd.R;
import com.hd.videoplayer.player.hd.VideoPlayerApp;


import f.g.b.d.a.h_2;
import f.g.b.d.a.n_2;
import f.g.b.d.h.a.fo2;
import f.g.b.d.h.a.gb;
import f.g.b.d.h.a.gm2;
import f.g.b.d.h.a.go2;
import f.g.b.d.h.a.ie;
import f.g.b.d.h.a.jo2;
import f.g.b.d.h.a.k0;
import f.g.b.d.h.a.ke;
import f.g.b.d.h.a.lk2;
import f.g.b.d.h.a.mk2;
import f.g.b.d.h.a.o8;
import f.g.b.d.h.a.ql2;
import f.g.b.d.h.a.r;
import f.g.b.d.h.a.tk2;
import f.g.b.d.h.a.y2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.Random;

/**
 * Callers usually obtain it through getInstance. The public constructor can create further
 * instances, and each one reruns the provider-specific interstitial setup, which for "facebook"
 * and "appnext" overwrites the static interstitial fields.
 */
public class AdManager {

    public Context context;
    /**
     * Holds the loaded interstitial for the "admob" provider. The load callback sets it and a
     * failure sets it back to null, and showInterstitial treats a non-null value as ready to show.
     */
    public f.g.b.d.a.b0.a adMobInterstitial;
    public com.facebook.ads.NativeAd facebookNativeAd;
    /**
     * Most recent native ad requested by either Appnext native loader. Each call replaces it, and
     * their listeners populate from this field rather than from the callback argument, so a newer
     * request started before the callback fires is the one that gets bound.
     */
    public NativeAd appnextNativeAd;
    public static InterstitialAd facebookInterstitial;
    public static Interstitial appnextInterstitial;
    /**
     * Static guards against overlapping interstitial requests: each load method returns at once
     * while its flag is true. adMobLoading is cleared by the failure callback of
     * loadAdMobInterstitial, and facebookLoading is cleared when the Facebook interstitial is
     * dismissed or reports an error.
     */
    public static Boolean adMobLoading = false, facebookLoading = false;
    /**
     * Static listener built by createFacebookInterstitial and attached on every
     * requestFacebookInterstitial call, so it has to be assigned before the first request.
     */
    public static InterstitialAdListener facebookInterstitialListener;
    public static AdManager instance;
    /**
     * Provider key compared case-insensitively against "admob", "facebook" and "appnext". The
     * constructor and showInterstitial overwrite this default from VideoPlayerApp.getPlatformId,
     * and any other value makes both of them skip every provider branch.
     */
    public String adProvider = "appnext";

    /**
     * Last native ad loaded by loadAdMobNativeAdWithLayout, kept so that the next load through
     * that method can destroy it before replacing it.
     */
    public f.g.b.d.a.d0.b adMobNativeAd;
    public boolean nativeLoaded;


    /**
     * Lazily creates the shared instance from the first context passed in. Later calls return that
     * instance and ignore their argument, so the first caller's context is the one every later ad
     * request uses.
     */
    public static AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager(context);
        }
        return instance;
    }

    /**
     * Stores the context and reads the provider once, then starts the matching interstitial. For
     * "admob" that is a guarded load, for "facebook" creation plus a request, and for "appnext" a
     * new Interstitial that begins loading at once. An unknown provider starts nothing.
     */
    public AdManager(Context context) {
        this.context = context;
        adProvider = VideoPlayerApp.getPlatformId(context);
        if (adProvider.equalsIgnoreCase("admob")) {
            loadAdMobInterstitial();
        } else if (adProvider.equalsIgnoreCase("facebook")) {
            createFacebookInterstitial();
        } else if (adProvider.equalsIgnoreCase("appnext")) {
            appnextInterstitial = new Interstitial(context, VideoPlayerApp.getInterstitialAdId(context));
            // The error listener is attached before loadAd so that a failure of this first load
            // already reaches it.
            appnextInterstitial.setOnAdErrorCallback(new InterstitialErrorListener(this));
            appnextInterstitial.loadAd();
        }
    }

    /**
     * Builds a banner sized to the container, replaces anything already inside it, and sends one
     * request. The context must be an Activity because its window manager is read for display
     * metrics; any other Context throws ClassCastException at the cast.
     */
    public void showAdMobBanner(Context context, FrameLayout adContainerView) {
        f.g.b.d.a.z.c_2 initializationCallback = new f.g.b.d.a.z.c_2() {
            @Override
            public void a(f.g.b.d.a.z.b status) {
            }
        };
        // Called with an empty completion callback, so nothing below waits for it to finish.
        jo2.c().a(context, null, initializationCallback);
        h_2 adView = new h_2(context);
        adView.setAdUnitId(VideoPlayerApp.getBannerAdId(context));

        // Clearing first keeps a single banner in the container when this method runs again for
        // the same layout.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        // getWidth returns 0 until the container has been laid out, so the full screen width in
        // pixels is used as the fallback.
        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to density-independent units by dividing by density. For example, 1080
        // px at density 2.75 gives 392.7, which the cast truncates to 392 before it is passed to
        // g_2.a.
        int adWidth = (int) (adWidthPixels / density);

        f.g.b.d.a.g_2 adSize = f.g.b.d.a.g_2.a(context, adWidth);
        adView.setAdSize(adSize);
        String deviceId = "BF468CA4017ACE5F83B8C855DFF32FAF";
        f.g.b.d.a.f_2.a builder = new f.g.b.d.a.f_2.a();
        builder.a.d.add(deviceId);
        f.g.b.d.a.f_2 adRequest = new f.g.b.d.a.f_2(builder);
        adView.a(adRequest);

    }


    /**
     * Starts one asynchronous load of the "admob" interstitial unless one is already in flight.
     * The flag is set first, so repeated calls from showInterstitial while waiting are ignored.
     * The failure callback clears the flag and nulls adMobInterstitial; the success callback
     * stores the result and attaches AdMobInterstitialCallback.
     */
    public void loadAdMobInterstitial() {
        if (!adMobLoading) {
            adMobLoading = true;
            String deviceId = "B3EEABB8EE11C2BE770B684D95219ECB";

            String deviceId1 = "BF468CA4017ACE5F83B8C855DFF32FAF";

            fo2 requestBuilder = new fo2();
            requestBuilder.d.add(deviceId);
            requestBuilder.d.add(deviceId1);
            go2 adRequest = new go2(requestBuilder);

            String adUnitId = VideoPlayerApp.getInterstitialAdId(context);

            f.g.b.d.a.d_2 adLoadCallback = new f.g.b.d.a.b0.b() {

                @Override
                public void a(n_2 loadAdError) {

                    // Logs fields a and b of the n_2 error. Resetting adMobLoading here is what
                    // lets the next showInterstitial call start another attempt.
                    Log.e("LoadAds", "error code: " + loadAdError.a + " code: " + loadAdError.b);
                    adMobLoading = false;
                    adMobInterstitial = null;
                }

                @Override
                public void a(Object loadedAd) {
                    adMobInterstitial = (f.g.b.d.a.b0.a) loadedAd;
                    Log.i("LoadAds", "onAdLoaded");
                    Log.e("LoadAds", "AdMob Loaded");
                    adMobInterstitial.a(new AdMobInterstitialCallback(this));
                }
            };
            // These checks throw NullPointerException with the given message before any request is
            // sent.
            Objects.requireNonNull(context, "Context cannot be null.");
            Objects.requireNonNull(adUnitId, "AdUnitId cannot be null.");
            Objects.requireNonNull(adLoadCallback, "LoadCallback cannot be null.");
            o8 interstitialLoader = new o8(context, adUnitId);
            // A RemoteException is logged and turned into a failure with code 0, delivered to the
            // same callback, so the loading flag is cleared just as for an ordinary load failure.
            try {
                interstitialLoader.b.a(tk2.a(interstitialLoader.a, adRequest), new lk2(adLoadCallback, interstitialLoader));
            } catch (RemoteException e) {
                k0.d("#007 Could not call remote method.", e);
                adLoadCallback.a(new n_2(0, "Internal Error.", "com.google.android.gms.ads", null, null));
            }
        }
    }

    /**
     * Returns false when getActiveNetworkInfo gives null and true for any active network it
     * reports. The Facebook paths call it before recreating an interstitial, so no new ad object
     * is built while there is no network.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    /**
     * Loads the static Facebook interstitial with the static listener unless a request is already
     * pending. It reads facebookInterstitial and facebookInterstitialListener without null checks,
     * so createFacebookInterstitial must have run first.
     */
    public void requestFacebookInterstitial() {
        if (!facebookLoading) {
            facebookLoading = true;
            Log.e("LoadAds", "Ads load request FB");

            facebookInterstitial.loadAd(
                    facebookInterstitial.buildLoadAdConfig()
                            .withAdListener(facebookInterstitialListener)
                            .build());
        }
    }

    // Function to handle the showing of ads.
    public void showInterstitial(int random, Activity activity) {

        // Tries to show the current provider's interstitial. The provider is reread on every call,
        // so a change reported by VideoPlayerApp picks a different branch at once, but each branch
        // works with whatever interstitial object is already stored for it.
        adProvider = VideoPlayerApp.getPlatformId(context);

        Random rand = new Random();
        // random must be at least 1, because Random.nextInt throws IllegalArgumentException for a
        // zero or negative bound. With random 1 every call attempts a show. With a larger value
        // the attempt happens only when the draw from 0 to random-1 equals 2; for example, that is
        // one call in five with random 5.
        int randomNum = rand.nextInt((random));
        Log.d("Advert random", "Ads num :- " + randomNum);

        // Every provider branch has the same shape. A ready ad is shown only if
        // canShowInterstitial agrees, and that check also records the time. When no ad is ready, a
        // new load is started instead, so a single call never both loads and shows.
        if (adProvider.equalsIgnoreCase("admob")) {

            if (random == 1) {
                // Non-null means the load callback delivered an ad. Null means loading failed or
                // has not finished, so loadAdMobInterstitial is called, and it does nothing while
                // a load is still pending.
                if (adMobInterstitial != null) {
                    if (canShowInterstitial(context)) {
                        adMobInterstitial.a(activity);
                    }
                } else {
                    Log.e("LoadAds", "still ads loading");
                    loadAdMobInterstitial();
                }
            } else if (randomNum == 2) {
                if (adMobInterstitial != null) {
                    if (canShowInterstitial(context)) {
                        adMobInterstitial.a(activity);
                    }
                } else {
                    Log.e("LoadAds", "still ads loading");
                    loadAdMobInterstitial();
                }
            }
        } else if (adProvider.equalsIgnoreCase("facebook")) {
            if (random == 1) {
                // There are three states here. A loaded ad is shown. An existing but unloaded ad
                // is requested again, which the facebookLoading guard ignores while a request is
                // pending. With no object at all, a new one is created only when a network is
                // available.
                if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                    if (canShowInterstitial(context)) {
                        facebookInterstitial.show();
                    }
                } else if (facebookInterstitial != null) {
                    Log.e("LoadAds", "still ads loading");
                    requestFacebookInterstitial();
                } else {
                    Log.e("LoadAds", "still ads loading");
                    if (isNetworkAvailable(context)) {
                        createFacebookInterstitial();
                    }
                }
            } else if (randomNum == 2) {
                if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                    if (canShowInterstitial(context)) {
                        facebookInterstitial.show();
                    }
                } else if (facebookInterstitial != null) {
                    Log.e("LoadAds", "still ads loading");
                    requestFacebookInterstitial();
                } else {
                    Log.e("LoadAds", "still ads loading");
                    if (isNetworkAvailable(context)) {
                        createFacebookInterstitial();
                    }
                }
            }
        } else if (adProvider.equalsIgnoreCase("appnext")) {
            if (random == 1) {
                // For "appnext", a missing interstitial is left alone, and an unloaded one simply
                // gets loadAd called again, with no guard flag.
                if (appnextInterstitial != null && appnextInterstitial.isAdLoaded()) {
                    if (canShowInterstitial(context)) {
                        appnextInterstitial.showAd();
                    }
                } else if (appnextInterstitial != null) {
                    appnextInterstitial.loadAd();
                }
            } else if (randomNum == 2) {
                if (appnextInterstitial != null && appnextInterstitial.isAdLoaded()) {
                    if (canShowInterstitial(context)) {
                        appnextInterstitial.showAd();
                    }
                } else if (appnextInterstitial != null) {
                    appnextInterstitial.loadAd();
                }
            }
        }

    }


    /**
     * Requests one Appnext native ad. When it arrives, the callback inflates
     * R.layout.ads_unified_app_next into appnextAdView and makes both cardView and linearLayout
     * visible; when it fails, both are hidden.
     */
    public void loadAppnextNativeAd(Context context, FrameLayout appnextAdView, CardView cardView, int random, LinearLayout linearLayout) {
        appnextNativeAd = new NativeAd(context, VideoPlayerApp.getNativeAdId(context)); //For Native Ad.

        appnextNativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(NativeAd nativeAd) {
                super.onAdLoaded(nativeAd);

                try {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    // Inflated with a null parent, so the root of the layout has no layout params
                    // from a parent until addView attaches it to appnextAdView.
                    com.appnext.nativeads.NativeAdView adView = (com.appnext.nativeads.NativeAdView) inflater.inflate(R.layout.ads_unified_app_next, null);

                    // The view is filled before it is attached and before its containers become
                    // visible, so no empty ad layout is ever shown. Any exception here is printed
                    // and leaves the visibility as it was.
                    populateAppnextNativeView(appnextNativeAd, adView);
                    appnextAdView.removeAllViews();
                    appnextAdView.addView(adView);
                    cardView.setVisibility(View.VISIBLE);
                    linearLayout.setVisibility(View.VISIBLE);
                } catch (Exception exception) {

                    exception.printStackTrace();
                }

            }

            @Override
            public void adImpression(NativeAd nativeAd) {
                super.adImpression(nativeAd);
            }

            @Override
            public void onAdClicked(NativeAd nativeAd) {
                super.onAdClicked(nativeAd);
            }

            @Override
            public void onError(NativeAd nativeAd, AppnextError appnextError) {
                super.onError(nativeAd, appnextError);
                // On error both wrappers are set to GONE, so no blank space remains where the ad
                // would have been.
                cardView.setVisibility(View.GONE);
                linearLayout.setVisibility(View.GONE);
            }
        });

        // Both Appnext native loaders use the same request settings: static-only caching, every
        // creative type, and short low-quality video.
        NativeAdRequest request = new NativeAdRequest();
        request.setCachingPolicy(NativeAdRequest.CachingPolicy.STATIC_ONLY)
                .setCreativeType(NativeAdRequest.CreativeType.ALL)
                .setVideoLength(NativeAdRequest.VideoLength.SHORT)
                .setVideoQuality(NativeAdRequest.VideoQuality.LOW);

        appnextNativeAd.loadAd(request);
    }

    /**
     * Variant that inflates a layout supplied by the caller and lets adType decide whether media
     * is shown. It uses the stored context rather than a parameter, accepts a null cardView, and
     * changes only the card's visibility.
     */
    public void loadAppnextNativeAdWithLayout(FrameLayout appnextAdView, CardView cardView, int random, int adType, int layout) {
        appnextNativeAd = new NativeAd(context, VideoPlayerApp.getNativeAdId(context));

        appnextNativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(NativeAd nativeAd) {
                super.onAdLoaded(nativeAd);

                try {
                    com.appnext.nativeads.NativeAdView adView = (com.appnext.nativeads.NativeAdView) LayoutInflater.from(context).inflate(layout, null);

                    populateAppnextNativeViewWithVisibility(appnextNativeAd, adView, adType);
                    appnextAdView.removeAllViews();
                    appnextAdView.addView(adView);
                    if (cardView != null) {
                        cardView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception exception) {

                    exception.printStackTrace();
                }

            }

            @Override
            public void adImpression(NativeAd nativeAd) {
                super.adImpression(nativeAd);
            }

            @Override
            public void onAdClicked(NativeAd nativeAd) {
                super.onAdClicked(nativeAd);
            }

            @Override
            public void onError(NativeAd nativeAd, AppnextError appnextError) {
                super.onError(nativeAd, appnextError);
                if (cardView != null) {
                    cardView.setVisibility(View.GONE);
                }
            }
        });

        NativeAdRequest request = new NativeAdRequest();
        request.setCachingPolicy(NativeAdRequest.CachingPolicy.STATIC_ONLY)
                .setCreativeType(NativeAdRequest.CreativeType.ALL)
                .setVideoLength(NativeAdRequest.VideoLength.SHORT)
                .setVideoQuality(NativeAdRequest.VideoQuality.LOW);

        appnextNativeAd.loadAd(request);
    }

    /**
     * Creates a new Facebook native ad with the native id, replacing the stored one, and passes
     * the container, card, adType and random to FacebookNativeAdListener for its load callback.
     */
    public void loadFacebookNativeAd(FrameLayout fbAdView, CardView cardView, int random, int adType) {

        facebookNativeAd = new com.facebook.ads.NativeAd(context, VideoPlayerApp.getNativeAdId(context));
        FacebookNativeAdListener nativeAdListener = new FacebookNativeAdListener(this, cardView, adType, random, fbAdView);
        facebookNativeAd.loadAd(
                facebookNativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());

    }

    /**
     * Builds a native loader from the stored context and the native id, registers a load listener,
     * native options and an ad listener on the builder, then sends one request with an id string
     * added. Each registration step catches and logs its own RemoteException, so a failure in one
     * step still lets the later steps run.
     */
    public void loadAdMobNativeAdWithLayout(FrameLayout frameLayout, CardView cardView, int random, int adType, int layout) {


        String adId = VideoPlayerApp.getNativeAdId(context);
        Objects.requireNonNull(context, "context cannot be null");
        gm2 adLoaderBuilder = ql2.j.b.a(context, adId, new gb());
        f.g.b.d.a.d0.b.c_2 nativeAdLoadedListener = new f.g.b.d.a.d0.b.c_2() {

            @Override
            public void a(f.g.b.d.a.d0.b nativeAd) {

                // The previously held native ad is destroyed before the new one replaces it, so
                // this loader keeps at most one live ad. A RemoteException during destroy is only
                // logged.
                f.g.b.d.a.d0.b previousAd = adMobNativeAd;
                if (previousAd != null) {
                    ie previousAdImpl = (ie) previousAd;
                    try {
                        previousAdImpl.a.destroy();
                    } catch (RemoteException e) {

                        k0.b("", e);
                    }
                }

                try {
                    // The field is updated before inflation, so the next load still destroys this
                    // ad even if building its view throws below.
                    adMobNativeAd = nativeAd;

                    NativeAdView adView = (NativeAdView) LayoutInflater.from(context).inflate(layout, null);
                    populateAdMobNativeViewWithVisibility(nativeAd, adView, adType);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        try {
            adLoaderBuilder.a(new ke(nativeAdLoadedListener));
        } catch (RemoteException e) {
            k0.c("Failed to add google native ad listener", e);
        }
        f.g.b.d.a.d0.c_2 nativeAdOptions = new f.g.b.d.a.d0.c_2.a().a();
        try {
            // r is created only when nativeAdOptions.a() returns a value; otherwise null is passed
            // to y2 in its place.
            r videoOptions = nativeAdOptions.a() != null ? new r(nativeAdOptions.a()) : null;
            adLoaderBuilder.a(new y2(4, nativeAdOptions.a, -1, nativeAdOptions.c, nativeAdOptions.d, videoOptions, nativeAdOptions.f, nativeAdOptions.b));
        } catch (RemoteException e) {
            k0.c("Failed to specify native ad options", e);
        }

        // Card visibility follows this listener. a(n_2) logs the error's fields a and b and hides
        // the card, b(int) also hides it, and K() makes it visible.
        f.g.b.d.a.c_2 adListener = new f.g.b.d.a.c_2() {

            @Override
            public void a(n_2 loadAdError) {
                Log.e("onAdFailedToLoad", " native code: " + loadAdError.a + " getMessage " + loadAdError.b);
                cardView.setVisibility(View.GONE);
            }

            @Override
            public void b(int i) {
                cardView.setVisibility(View.GONE);
            }

            @Override
            public void K() {

                cardView.setVisibility(View.VISIBLE);
            }
        };

        try {
            adLoaderBuilder.a(new mk2(adListener));
        } catch (RemoteException e) {
            k0.c("Failed to set AdListener.", e);
        }
        f.g.b.d.a.e_2 adLoader = null;
        try {
            adLoader = new f.g.b.d.a.e_2(context, adLoaderBuilder.R0());
        } catch (RemoteException e) {
            k0.b("Failed to build AdLoader.", e);
        }

        String deviceId = "BF468CA4017ACE5F83B8C855DFF32FAF";
        f.g.b.d.a.f_2.a builder = new f.g.b.d.a.f_2.a();
        builder.a.d.add(deviceId);
        f.g.b.d.a.f_2 adRequest = new f.g.b.d.a.f_2(builder);
        adLoader.a(adRequest);
    }

    /**
     * Same pipeline as loadAdMobNativeAdWithLayout, but it uses the context argument and delegates
     * the load and view callbacks to AdMobNativeListener and AdMobViewListener. It also sends the
     * request without adding any id string to the builder.
     */
    public void loadAdMobNativeAd(Context context, FrameLayout adAdMobView, CardView cardView, int layout) {

        String adId = VideoPlayerApp.getNativeAdId(context);
        Objects.requireNonNull(context, "context cannot be null");
        gm2 adLoaderBuilder = ql2.j.b.a(context, adId, new gb());
        f.g.b.d.a.d0.b.c_2 nativeAdLoadedListener = new AdMobNativeListener(this, context, layout, adAdMobView);
        try {
            adLoaderBuilder.a(new ke(nativeAdLoadedListener));
        } catch (RemoteException e) {
            k0.c("Failed to add google native ad listener", e);
        }
        f.g.b.d.a.d0.c_2 nativeAdOptions = new f.g.b.d.a.d0.c_2.a().a();
        try {
            r videoOptions = nativeAdOptions.a() != null ? new r(nativeAdOptions.a()) : null;
            adLoaderBuilder.a(new y2(4, nativeAdOptions.a, -1, nativeAdOptions.c, nativeAdOptions.d, videoOptions, nativeAdOptions.f, nativeAdOptions.b));
        } catch (RemoteException e) {
            k0.c("Failed to specify native ad options", e);
        }

        AdMobViewListener adListener = new AdMobViewListener(this, cardView);

        try {
            adLoaderBuilder.a(new mk2(adListener));
        } catch (RemoteException e) {
            k0.c("Failed to set AdListener.", e);
        }
        f.g.b.d.a.e_2 adLoader = null;
        try {
            adLoader = new f.g.b.d.a.e_2(context, adLoaderBuilder.R0());
        } catch (RemoteException e) {
            k0.b("Failed to build AdLoader.", e);
        }

        f.g.b.d.a.f_2.a builder = new f.g.b.d.a.f_2.a();
        f.g.b.d.a.f_2 adRequest = new f.g.b.d.a.f_2(builder);
        adLoader.a(adRequest);
    }

    /**
     * Binds every asset view of the NativeAdView by id, fills each one from the ad, and calls
     * setNativeAd last, after all asset views are assigned. A missing text asset is made INVISIBLE
     * so the layout keeps its shape, while a missing icon is set to GONE and frees its space. The
     * layout must contain every id looked up here.
     */
    public final void populateAdMobNativeView(f.g.b.d.a.d0.b nativeAd, NativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        mediaView.setMediaContent(nativeAd.d());
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        TextView headlineView = (TextView) adView.getHeadlineView();
        // The headline is read from field a of the ie cast. A RemoteException leaves it null, and
        // setText shows that as empty text.
        ie nativeAdImpl = (ie) nativeAd;
        String headline;
        try {
            headline = nativeAdImpl.a.p();
        } catch (RemoteException e) {
            k0.b("", e);
            headline = null;
        }
        headlineView.setText(headline);

        // When b() has a value, the body keeps whatever visibility the layout gave it; only the
        // null case changes it.
        if (nativeAd.b() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getBodyView()).setText(nativeAd.b());
        }
        if (nativeAd.c() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.c());
        }
        // The icon drawable comes from field c of the ie cast through its b_3 member; when c is
        // null, the icon view is GONE.
        if (nativeAdImpl.c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAdImpl.c.b_3);
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // The value of f() is converted with floatValue and used directly as the RatingBar rating.
        if (nativeAd.f() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.f().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.e() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.e());
        }
        if (nativeAd.g() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.g());
        }
        if (nativeAd.a() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.a());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }

    /**
     * Binds the view the same way as populateAdMobNativeView, plus a media visibility switch
     * driven by adType, so one layout can appear with or without its media area.
     */
    public final void populateAdMobNativeViewWithVisibility(f.g.b.d.a.d0.b nativeAd, NativeAdView adView, int adType) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        mediaView.setMediaContent(nativeAd.d());
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // Media is shown only for ad type 1.
        if (adType == 1) {
            mediaView.setVisibility(View.VISIBLE);
        } else {
            mediaView.setVisibility(View.GONE);
        }

        TextView headlineView = (TextView) adView.getHeadlineView();
        ie nativeAdImpl = (ie) nativeAd;
        String headline;
        try {
            headline = nativeAdImpl.a.p();
        } catch (RemoteException e) {
            k0.b("", e);
            headline = null;
        }
        headlineView.setText(headline);

        if (nativeAd.b() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getBodyView()).setText(nativeAd.b());
        }
        if (nativeAd.c() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.c());
        }
        if (nativeAdImpl.c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAdImpl.c.b_3);
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.f() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.f().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.e() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.e());
        }
        if (nativeAd.g() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.g());
        }
        if (nativeAd.a() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.a());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }


    /**
     * Replaces the static Facebook interstitial with a fresh one, builds the shared listener and
     * immediately requests a load. The request comes last because requestFacebookInterstitial
     * reads the listener that is assigned just above it.
     */
    public void createFacebookInterstitial() {
        // Destroy any previous interstitial before creating a new one.
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
            facebookInterstitial = null;
        }

        facebookInterstitial = new InterstitialAd(context, VideoPlayerApp.getInterstitialAdId(context));
        // Set listeners for the Interstitial Ad
        facebookInterstitialListener = new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("LoadAds", "ads show FB");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // The flag is cleared before recreating; otherwise the facebookLoading guard would
                // skip the request inside createFacebookInterstitial.
                facebookLoading = false;
                // Load a fresh interstitial once the shown one is dismissed.
                if (isNetworkAvailable(context)) {
                    createFacebookInterstitial();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Clearing the flag lets the next showInterstitial call request again. Only the
                // NO_FILL code triggers a recreate here; other errors wait for that next call.
                facebookLoading = false;
                Log.e("LoadAds", "FB fail");
                // Ad error callback
                Log.e("LoadAds", "fail onError ---->" + adError.getErrorMessage());

                // On NO_FILL, recreate and reload the interstitial if the network is available.
                if (adError.getErrorCode() == AdError.NO_FILL.getErrorCode()) {
                    if (isNetworkAvailable(context)) {
                        createFacebookInterstitial();
                    }
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Readiness is not stored here; showInterstitial asks isAdLoaded on the object
                // instead.
                Log.e("LoadAds", "FB Loaded");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad Click Listener
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };
        requestFacebookInterstitial();
    }

    /**
     * Static setter that stores the ad on the given manager and returns it unchanged, so it can be
     * used inside an expression.
     */
    public static f.g.b.d.a.b0.a setAdMobInterstitial(AdManager adManager, f.g.b.d.a.b0.a interstitialAd) {
        adManager.adMobInterstitial = interstitialAd;
        return interstitialAd;
    }

    /**
     * Adds a Facebook banner of the BANNER_HEIGHT_50 size to bannerView and loads it. The
     * container is not cleared first, so each call appends another banner.
     */
    public void loadFacebookBanner(LinearLayout bannerView) {
        AdView adView = new AdView(context, VideoPlayerApp.getBannerAdId(context), AdSize.BANNER_HEIGHT_50);
        bannerView.addView(adView);
        adView.loadAd();
    }

    /**
     * Sets the banner placement id and the standard BANNER size on the given view before loadAd,
     * so the request uses both.
     */
    public void loadAppnextBanner(BannerView appnextBanner) {
        BannerAdRequest request = new BannerAdRequest();
        appnextBanner.setPlacementId(VideoPlayerApp.getBannerAdId(context));
        appnextBanner.setBannerSize(BannerSize.BANNER);
        appnextBanner.loadAd(request);
    }

    /**
     * Fills the Appnext layout: the progress bar is hidden, the icon is downloaded from its URL
     * into na_icon, and the title, media and store rating are set. The whole ad view is registered
     * as clickable before setNativeAd binds it. Views are found by id, so the inflated layout must
     * contain each of them.
     */
    public final void populateAppnextNativeView(NativeAd ad, com.appnext.nativeads.NativeAdView adView) {
        ImageView adIcon = adView.findViewById(R.id.na_icon);
        TextView adHeadline = adView.findViewById(R.id.na_title);
        com.appnext.nativeads.MediaView adMedia = adView.findViewById(R.id.na_media);
        ProgressBar progressBar = adView.findViewById(R.id.progressBar);
        Button adCallToAction = adView.findViewById(R.id.install);
        TextView adRating = adView.findViewById(R.id.rating);
        TextView adDescription = adView.findViewById(R.id.description);

        progressBar.setVisibility(View.GONE);
        ad.downloadAndDisplayImage(adIcon, ad.getIconURL());
        adHeadline.setText(ad.getAdTitle());
        ad.setMediaView(adMedia);
        adRating.setText(ad.getStoreRating());
        ad.registerClickableViews(adView);
        ad.setNativeAdView(adView);
    }

    /**
     * Same as populateAppnextNativeView, except that the media view's visibility is chosen from
     * adType before the ad is attached to it.
     */
    public final void populateAppnextNativeViewWithVisibility(NativeAd ad, com.appnext.nativeads.NativeAdView adView, int adType) {
        ImageView adIcon = adView.findViewById(R.id.na_icon);
        TextView adHeadline = adView.findViewById(R.id.na_title);
        com.appnext.nativeads.MediaView adMedia = adView.findViewById(R.id.na_media);
        ProgressBar progressBar = adView.findViewById(R.id.progressBar);
        Button adCallToAction = adView.findViewById(R.id.install);
        TextView adRating = adView.findViewById(R.id.rating);
        TextView adDescription = adView.findViewById(R.id.description);

        // Media is shown only for ad type 1.
        if (adType == 1) {
            adMedia.setVisibility(View.VISIBLE);
        } else {
            adMedia.setVisibility(View.GONE);
        }

        progressBar.setVisibility(View.GONE);
        ad.downloadAndDisplayImage(adIcon, ad.getIconURL());
        adHeadline.setText(ad.getAdTitle());
        ad.setMediaView(adMedia);
        adRating.setText(ad.getStoreRating());
        ad.registerClickableViews(adView);
        ad.setNativeAdView(adView);
    }


    /**
     * Binds a loaded Facebook native ad into a NativeAdLayout. The title shows the advertiser
     * name, and the social context, call to action and body fill their own views. The
     * call-to-action button becomes INVISIBLE when the ad has none, so the layout keeps its size.
     */
    public final void populateFacebookNativeView(com.facebook.ads.NativeAd nativeAd, NativeAdLayout adView) {
        // Unregister last ad
        nativeAd.unregisterView();

        com.facebook.ads.MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        TextView socialContext = adView.findViewById(R.id.native_ad_social_context);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        com.facebook.ads.MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);

        socialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(
                nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());


        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdIcon);
        clickableViews.add(nativeAdMedia);
        clickableViews.add(nativeAdCallToAction);

        // Register the icon, media and call-to-action views to listen for clicks.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);

    }

    /**
     * Loads a Facebook native ad with the context argument, replaces the stored facebookNativeAd,
     * and passes the container, card, context and layout id to FacebookNativeLoadListener.
     */
    public void loadFacebookNativeAdWithListener(Context context, FrameLayout fbAdLayout, CardView adCardView, int adLayoutId) {
        facebookNativeAd = new com.facebook.ads.NativeAd(context, VideoPlayerApp.getNativeAdId(context));
        FacebookNativeLoadListener loadListener = new FacebookNativeLoadListener(this, adCardView, context, adLayoutId, fbAdLayout);
        facebookNativeAd.loadAd(
                facebookNativeAd.buildLoadAdConfig()
                        .withAdListener(loadListener)
                        .build());

    }

    /**
     * Limits how often interstitials are shown. It returns true and records the current time only
     * when at least interstitial_interval seconds have passed since the value
     * VideoPlayerApp.getInterstitialInterval returns. Because the timestamp is written here,
     * callers show the ad right after a true result.
     */
    public boolean canShowInterstitial(Context context) {
        long now = Calendar.getInstance().getTimeInMillis();
        long elapsed = now - VideoPlayerApp.getInterstitialInterval(context);
        f.g.d.y.i.g_2 getHandler = f.g.d.y.a.a().d;
        // The interval is looked up under the key interstitial_interval, first in getHandler.c;
        // when found there, getHandler.a is also called with the key and a value taken from c.
        // Otherwise getHandler.d is tried, and if that also lacks the key the value falls back to
        // 0.
        Long remoteValue = f.g.d.y.i.g_2.a(getHandler.c, "interstitial_interval");
        if (remoteValue != null) {
            getHandler.a("interstitial_interval", f.g.d.y.i.g_2.a(getHandler.c));
        } else {
            Long defaultValue = f.g.d.y.i.g_2.a(getHandler.d, "interstitial_interval");
            if (defaultValue != null) {
                remoteValue = defaultValue;
            } else {
                f.g.d.y.i.g_2.a("interstitial_interval", "Long");
                // With a zero interval, the check passes whenever elapsed is not negative, so any
                // call may show an ad.
                remoteValue = 0L;
            }
        }

        // The interval is in seconds and elapsed is in milliseconds. With 30 the threshold is
        // 30000, so an elapsed 45000 returns true and 20000 returns false. commit writes the new
        // time synchronously before the method returns.
        if ((elapsed >= (remoteValue * 1000))) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("interstitial_interval", now).commit();
            return true;
        }
        return false;
    }

}
