/*
 * Builds the dependency component on the main thread, then starts one background thread that sets
 * up permissions, logging, analytics, the media scan, themes and ads in a fixed order. The static
 * helpers read and write keys in the default shared preferences: ad unit ids, an ad interval, a
 * platform id and a rated flag. The getters return an empty string, 0 or false when a key was
 * never stored. The media scan checks read-storage permission through PermissionHelper, so it runs
 * after PermissionHelper.init in that thread.
 */
package com.hd.videoplayer.player.hd;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.facebook.ads.AudienceNetworkAds;
import com.hd.videoplayer.player.hd.ads.AppOpenManager;
import com.hd.videoplayer.player.hd.mvp.model.Video;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import androidx.multidex.MultiDexApplication;

import f.a.a.g_2;
import f.j.j2;

import java.util.ArrayList;
import java.util.List;

import com.hd.videoplayer.player.hd.permission.PermissionHelper;
import com.hd.videoplayer.player.hd.util.PermissionUtils;

import videoplayer.core.ScanCompletedListener;
import videoplayer.core.data.VideoRepository;
import videoplayer.core.di.component.AppComponent;
import videoplayer.core.di.component.DaggerAppComponent;
import videoplayer.core.di.module.AppModule;

import rx.functions.Action1;
import rx.schedulers.Schedulers;
import timber.log.Timber;

/**
 * The background thread started in onCreate sets up logging, analytics, ads, themes and the media
 * scan, so none of these are ready when onCreate returns. Only the app component is set before.
 */
public class VideoPlayerApp extends MultiDexApplication {

    /**
     * Read only inside the background thread started by onCreate, so a new value must be set
     * before onCreate runs.
     */
    public String yandexApiKey = "YOUR_YANDEX_METRICA_API_KEY";
    /**
     * Passed to j2.d after j2.e(this) has received the application.
     */
    public String analyticsId = "YOUR_APP_ID";
    /**
     * Null until initComponent runs during onCreate.
     */
    public AppComponent appComponent;

    public static void setPlatformId(Context context, String platformId) {
        // commit() writes synchronously and blocks the caller; getPlatformId reads back the same
        // key.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("show_plateform_id", platformId).commit();

    }

    public static void setRated(boolean isRate, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("rate", isRate).commit();
    }

    public static String getBannerAdId(Context context) {
        // Returns "" when no id was stored, so callers must handle an empty id.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("banner_ad_id", "");
    }
    public static String getNativeAdId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("native_ad_id", "");
    }

    public static String getInterstitialAdId(Context context) {

        // Any code that stores this value must use this exact key spelling.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("intersial_ad_id", "");
    }


    public static long getInterstitialInterval(Context context) {
        // Returns 0 when unset; SharedPreferences throws ClassCastException if a non-long value
        // sits under this key.
        return PreferenceManager.getDefaultSharedPreferences(context).getLong("interstitial_interval", 0);
    }


    public static boolean isRated(Context context) {
        // Stays false until setRated(true, ...) has stored the flag.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("rate", false);
    }

    public static String getPlatformId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("show_plateform_id", "");
    }

    public final void configureThemes() {
        // The setup below runs only when b() on the "light_theme" entry returns false; the dark
        // theme repeats the same steps.
        if (!f.a.a.b.a(this, "light_theme").b()) {
            g_2 editor = f.a.a.b.a(this, "light_theme");
            editor.a(R.style.AppThemeLight);
            editor.a(false);
            editor.b(true);
            // The no-argument a() comes last, after the three setters on the same editor.
            editor.a();
        }

        if (!f.a.a.b.a(this, "dark_theme").b()) {
            g_2 editor = f.a.a.b.a(this, "dark_theme");
            editor.a(R.style.AppThemeDark);
            editor.a(false);
            editor.b(true);
            editor.a();
        }
    }

    public final void initComponent() {

        // The module wraps this Application, which the built component receives.
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        builder.appModule(new AppModule(this));
        appComponent = builder.build();
    }

    // Lets the media scanner index every known video file.
    public final void scanMediaFiles() {
        // From KitKat on, individual files are scanned; older devices get one mount broadcast for
        // the storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Without read permission on devices that need runtime grants, the method returns and
            // nothing here retries the scan.
            if (PermissionUtils.needsRuntimePermissions() && !PermissionHelper.isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                return;
            }
            // On the io scheduler the video list becomes an array of full paths, so three videos
            // give a three-element array and an empty list gives an empty array.
            VideoRepository.loadVideos(this)
                    .map((List<Video> videos) -> {
                        List<String> paths = new ArrayList<>();
                        for (Video video : videos) {
                            paths.add(video.getFullPath());
                        }
                        return paths.toArray(new String[0]);
                    })
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<String[]>() {
                        @Override
                        public void call(String[] paths) {
                            // A null MIME type array lets the scanner infer types from file
                            // extensions; the listener receives this Action1, not the Application.
                            MediaScannerConnection.scanFile(getApplicationContext(), paths, null, new ScanCompletedListener(this));
                        }
                    });
        } else {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The instance is not stored here.
        new AppOpenManager(this);
        initComponent();

        // onCreate returns without waiting. Inside, PermissionHelper.init must precede
        // scanMediaFiles, which queries it.
        new Thread(() -> {
            PermissionHelper.init(this);
            // The tree's empty log method drops every Timber message.
            Timber.plant(new SilentLogTree());
            j2.a(j2.p.VERBOSE, j2.p.NONE);
            j2.e(this);
            j2.d(analyticsId);

            scanMediaFiles();

            configureThemes();
            AudienceNetworkAds.initialize(this);

            YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder(yandexApiKey).build();
            // Activation comes before enabling activity auto-tracking.
            YandexMetrica.activate(getApplicationContext(), config);
            YandexMetrica.enableActivityAutoTracking(this);
        }).start();
    }

    public static class SilentLogTree extends Timber.Tree {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
        }
    }

    /**
     * Set by onCreate before the background thread starts.
     */
    public AppComponent getAppComponent() {
        return appComponent;
    }


}
