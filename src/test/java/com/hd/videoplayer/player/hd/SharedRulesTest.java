/*
 * Robolectric checks of rules that several screens rely on. AppSettings must read back what its
 * differently named writers store, and saved playback positions must merge by path.
 * PermissionUtils must format durations and sizes as shown. PermissionHelper.handleResult must
 * call the granted callback only for a full grant under its own request code.
 */
package com.hd.videoplayer.player.hd;

import android.app.Application;
import android.content.pm.PackageManager;

import androidx.preference.PreferenceManager;

import com.hd.videoplayer.player.hd.mvp.model.Video;
import com.hd.videoplayer.player.hd.permission.PermissionCallback;
import com.hd.videoplayer.player.hd.permission.PermissionHelper;
import com.hd.videoplayer.player.hd.util.PermissionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.AppSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SharedRulesTest {
    final Application app = RuntimeEnvironment.getApplication();
    final AppSettings settings = AppSettings.getInstance(app);

    static Video video(String path) {
        Video video = new Video();
        video.setFullPath(path);
        return video;
    }

    static List<String> paths(List<Video> videos) {
        List<String> paths = new ArrayList<>();
        videos.forEach(video -> paths.add(video.getFullPath()));
        return paths;
    }

    @Test
    public void valuesSavedUnderOneNameAreReadUnderTheOther() {
        settings.saveVideoList(List.of(video("/m/a.mp4"), video("/m/b.mp4")));
        assertEquals(List.of("/m/a.mp4", "/m/b.mp4"), paths(AppSettings.getInstance(app).getVideoList()));

        settings.saveFloatingVideo(video("/m/c.mp4"));
        // saveFloatingVideo and getCurrentVideo are the writer and the reader of the same stored
        // video.
        assertEquals("/m/c.mp4", AppSettings.getInstance(app).getCurrentVideo().getFullPath());

        settings.setFloatingVideoPlaying(true);
        // Both setFloatingVideoPlaying and setFloatingActive write the floating_active preference,
        // read here directly.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("floating_active", false));
        settings.setFloatingActive(false);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("floating_active", true));

        settings.addContinueWatchingVideo(video("/m/a.mp4"));
        settings.addContinueWatchingVideo(video("/m/b.mp4"));
        // Adding /m/a.mp4 a second time must not give it a second entry, because the history holds
        // each path once.
        settings.addContinueWatchingVideo(video("/m/a.mp4"));
        assertEquals(List.of("/m/a.mp4", "/m/b.mp4"), paths(settings.getRecentVideos()));
    }

    @Test
    public void playbackPositionsMerge() {
        settings.savePlaybackPositions(new HashMap<>(Map.of("/m/a.mp4", 1000, "/m/b.mp4", 2000)));
        // The second save names only /m/a.mp4: its 3000 replaces 1000 while /m/b.mp4 keeps 2000,
        // so a save merges into what is stored.
        settings.savePlaybackPositions(new HashMap<>(Map.of("/m/a.mp4", 3000)));
        assertEquals(Map.of("/m/a.mp4", 3000, "/m/b.mp4", 2000), settings.getPlaybackPositions());
    }

    @Test
    public void durationsAndSizesAreFormatted() {
        assertEquals("00:00", PermissionUtils.formatDuration(0));
        // 3599 is one second under an hour and stays in mm:ss; 3600 is the first value with an
        // hours field.
        assertEquals("59:59", PermissionUtils.formatDuration(3599));
        assertEquals("1:00:00", PermissionUtils.formatDuration(3600));
        // 43325 is 12 h (43200) plus 125 s, that is 2 min 5 s, and the hours are not padded.
        assertEquals("12:02:05", PermissionUtils.formatDuration(43325));
        assertEquals("1023 B", PermissionUtils.formatSize(1023));
        // 1023 stays in bytes; 1536 / 1024 is 1.5, shown with one decimal.
        assertEquals("1.5 KB", PermissionUtils.formatSize(1536));
        assertEquals("2.0 MB", PermissionUtils.formatSize(2 * 1024 * 1024));
        // The 3L keeps the shift in long, since the int 3 << 30 would overflow past
        // Integer.MAX_VALUE. The value is divided by 1024 three times to reach GB.
        assertEquals("3.0 GB", PermissionUtils.formatSize(3L << 30));
    }

    @Test
    public void permissionResultCallsOnGrantedOnlyWhenAllWereGranted() {
        List<String> outcomes = new ArrayList<>();
        // The callback is a static field, so it is set before handleResult is called.
        PermissionHelper.callback = new PermissionCallback() {
            public void onGranted() {
                outcomes.add("granted");
            }

            public void onDenied() {
                outcomes.add("denied");
            }
        };
        int ok = PackageManager.PERMISSION_GRANTED;
        int no = PackageManager.PERMISSION_DENIED;
        PermissionHelper.handleResult(PermissionHelper.REQUEST_CODE, new int[]{ok, ok});
        PermissionHelper.handleResult(PermissionHelper.REQUEST_CODE, new int[]{ok, no});
        // An empty result array counts as denied, and a foreign request code reaches neither
        // callback, so only three outcomes are recorded.
        PermissionHelper.handleResult(PermissionHelper.REQUEST_CODE, new int[0]);
        PermissionHelper.handleResult(PermissionHelper.REQUEST_CODE + 1, new int[]{ok});
        assertEquals(List.of("granted", "denied", "denied"), outcomes);
    }
}
