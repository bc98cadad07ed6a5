package com.hd.videoplayer.player.hd.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.hd.videoplayer.player.hd.R;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import f.g.b.d.a.l_2;
import f.g.b.d.a.n_2;
import f.g.b.d.a.u.a;
import f.g.b.d.f.b;
import f.g.b.d.h.a.al2;
import f.g.b.d.h.a.fo2;
import f.g.b.d.h.a.gb;
import f.g.b.d.h.a.go2;
import f.g.b.d.h.a.jm2;
import f.g.b.d.h.a.k0;
import f.g.b.d.h.a.ql2;
import f.g.b.d.h.a.rg2;
import f.g.b.d.h.a.tg2;
import f.g.b.d.h.a.tk2;
import f.g.b.d.h.a.vk2;

import hd.player.app.ads.config.AdConfig;

import java.util.Objects;

/**
 * Loads and shows app open ads, tracking the current activity through
 * Application.ActivityLifecycleCallbacks.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private static final String LOG_TAG = "AppOpenManager";
    public static String adUnitId;
    public a appOpenAd = null;
    public a.a_2 loadCallback;

    /**
     * Static, so it is shared by every instance. Only the full-screen callbacks set and clear it,
     * and while it is true showAdIfAvailable shows nothing.
     */
    public static boolean isShowingAd = false;

    public final Application application;
    /**
     * Set on every start and resume, so it holds the latest foreground activity. Destroying any
     * activity nulls it, whichever activity that was.
     */
    public Activity currentActivity;

    /**
     * Constructor.
     */
    public AppOpenManager(Application application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        // Observe the process lifecycle to get the ON_START event.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * LifecycleObserver method that shows the app open ad when the app moves to foreground,
     * if app open ads are enabled.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (AdConfig.appOpenEnabled) {
            if (currentActivity != null) {
                showAdIfAvailable();
            } else {
                // loadAd also needs currentActivity for the ad unit id, so this call sends no
                // request. A load begins only once an activity has started.
                loadAd();
            }
        }
        Log.d(LOG_TAG, "onStart");
    }

    /**
     * Request an ad.
     */
    public void loadAd() {
        // Do not load ad if there is an unused ad.
        if (isAdAvailable()) {
            return;
        }

        // A new callback replaces the old one on every load that gets past the check above. A
        // failed load leaves appOpenAd null, so the next start or show attempt tries again.
        loadCallback =
                new a.a_2() {
                    /**
                     * Called when an app open ad has loaded.
                     *
                     * @param loadedAd the loaded app open ad.
                     */
                    @Override
                    public void a(Object loadedAd) {
                        appOpenAd = (a) loadedAd;
                    }

                    /**
                     * Called when an app open ad has failed to load.
                     *
                     * @param loadAdError the error.
                     */
                    @Override
                    public void a(n_2 loadAdError) {
                        // Handle the error.
                        Log.e(LOG_TAG, loadAdError.b);
                    }
                };
        fo2 requestBuilder = new fo2();
        requestBuilder.a("YOUR_TEST_DEVICE_ID");
        go2 request = new go2(requestBuilder);
        // The ad unit id comes from the activity's resources. With no activity, no request is made
        // and adUnitId keeps its earlier value.
        if (currentActivity != null) {
            adUnitId = currentActivity.getResources().getString(R.string.app_open_id);
            Objects.requireNonNull(application, "Context cannot be null.");
            Objects.requireNonNull(adUnitId, "adUnitId cannot be null.");
            gb adapterCreator = new gb();
            try {
                vk2 adSize = vk2.h();
                jm2 adManager = ql2.j.b.a(application, adSize, adUnitId, adapterCreator);
                // Orientation 1 (portrait).
                adManager.a(new al2(1));
                adManager.a(new rg2(loadCallback, adUnitId));
                adManager.b(tk2.a(application, request));
            } catch (RemoteException e) {
                k0.d("#007 Could not call remote method.", e);
            }
        }
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    public void showAdIfAvailable() {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.");

            l_2 fullScreenContentCallback =
                    new l_2() {
                        @Override
                        public void a() {
                            // Set the reference to null so isAdAvailable() returns false.
                            AppOpenManager.this.appOpenAd = null;
                            isShowingAd = false;

                            // The ad is cleared first, so loadAd passes its availability check and
                            // fetches the next ad.
                            loadAd();
                        }

                        @Override
                        public void a(f.g.b.d.a.a adError) {
                            // A failed show leaves appOpenAd set and isShowingAd unchanged, so the
                            // same ad is tried again at the next start.
                            Log.d(LOG_TAG, "Error display show ad." + adError.b);
                        }

                        @Override
                        public void b() {
                            isShowingAd = true;
                        }
                    };

            Log.d(LOG_TAG, String.valueOf(currentActivity));
            tg2 adImpl = (tg2) appOpenAd;
            // The callback must be attached before the show call so that the shown and dismissed
            // events reach this manager.
            adImpl.b.a = fullScreenContentCallback;
            // A null activity is only logged, and the show still goes ahead.
            if (currentActivity == null) {
                k0.n("The activity for show is null, will proceed with show using the context provided when loading the ad.");
            }
            try {
                adImpl.a.a(new b(currentActivity), adImpl.b);
            } catch (RemoteException e) {
                k0.d("#007 Could not call remote method.", e);
            }

        } else {
            Log.d(LOG_TAG, "Can not show ad.");

            // If an ad is held while another is showing, this reload returns at once because
            // appOpenAd is non-null.
            loadAd();
        }
    }

    /**
     * Check if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.d("Data", "onActivityCreated: ====> create");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        Log.d("Data", "onActivityCreated: ====> started");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
        Log.d("Data", "onActivityCreated: ====> resume");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.d("Data", "onActivityCreated: ====> stopped");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.d("Data", "onActivityCreated: ====> pause");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Log.d("Data", "onActivityCreated: ====> save");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.d("Data", "onActivityCreated: ====> destroy");
        currentActivity = null;
    }

}
