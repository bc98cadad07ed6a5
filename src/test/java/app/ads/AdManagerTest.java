/*
 * Robolectric tests of AdManager. One test checks the interstitial gate, which lets one show
 * through and then waits out the configured interval. For each of three ad providers, another test
 * checks that opening the player with one video leaves the ad views hidden and ends every ad load
 * in its failure path. A reset before each test clears the state AdManager keeps between tests.
 */
package app.ads;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.preference.PreferenceManager;

import com.hd.videoplayer.player.hd.R;
import com.hd.videoplayer.player.hd.VideoPlayerApp;
import com.hd.videoplayer.player.hd.mvp.model.Video;
import com.hd.videoplayer.player.hd.ui.activity.VideoPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    Application app;

    @Before
    public void reset() {
        app = RuntimeEnvironment.getApplication();
        // These fields are static and outlive a single test, so each one is put back to its empty
        // state before the next test runs.
        AdManager.instance = null;
        AdManager.facebookInterstitial = null;
        AdManager.appnextInterstitial = null;
        AdManager.adMobLoading = false;
        AdManager.facebookLoading = false;
        f.g.d.y.a.a().d.d.clear();
    }

    @Test
    public void interstitialWaitsForTheConfiguredInterval() {
        f.g.d.y.a.a().d.d.put("interstitial_interval", 30L);
        AdManager adManager = AdManager.getInstance(app);
        // With the interval at 30, the first call passes and an immediate second call is refused.
        assertTrue(adManager.canShowInterstitial(app));
        assertFalse(adManager.canShowInterstitial(app));
        long mark = VideoPlayerApp.getInterstitialInterval(app);
        // Lowering the value saved under the same key by 30000, the configured 30 as milliseconds
        // of seconds, is what lets the third call pass.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("interstitial_interval", mark - 30000).commit();
        assertTrue(adManager.canShowInterstitial(app));
    }

    VideoPlayerActivity openPlayer(String provider) {
        VideoPlayerApp.setPlatformId(app, provider);
        Video video = new Video();
        video.setFullPath("/sdcard/Movies/clip.mp4");
        video.setTitle("clip.mp4");
        // The list is copied into an ArrayList because List.of returns an unmodifiable list.
        List<Video> videos = new ArrayList<>(List.of(video));
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class,
                VideoPlayerActivity.createListIntent(app, videos, 0)).setup().get();
        // Half a second of main-looper time lets the provider's load callbacks run before the ad
        // views are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, player.adDialogView.findViewById(R.id.adcard).getVisibility());
        assertEquals(View.GONE, player.binding.adCard.getVisibility());
        return player;
    }

    @Test
    public void admobLoadsEndInTheirFailurePath() {
        openPlayer("admob");
        // The one player screen is expected to fail two loads and to clear the loading flag once
        // they end.
        assertEquals(2, ShadowLog.getLogsForTag("onAdFailedToLoad").size());
        assertNull(AdManager.instance.adMobInterstitial);
        assertFalse(AdManager.adMobLoading);
    }

    @Test
    public void facebookLoadsEndInTheirFailurePath() {
        openPlayer("facebook");
        assertEquals(2, ShadowLog.getLogsForTag("LoadAds").stream().filter(log -> log.msg.startsWith("Facebook native ad failed")).count());
        // Another 600 ms passes, 1100 in all since the player opened, before the 'FB fail' log is
        // expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(ShadowLog.getLogsForTag("LoadAds").stream().anyMatch(log -> log.msg.equals("FB fail")));
    }

    @Test
    public void appnextLoadsEndInTheirFailurePath() {
        openPlayer("appnext");
        assertFalse(AdManager.appnextInterstitial.isAdLoaded());
    }
}
