/*
 * Robolectric tests of VideoDataService's scan. list() writes a small file and its MediaStore row
 * with a duration, and scan() runs the service and waits on its static loaded flag. The tests then
 * read the service's static results: allVideos, videosByFolder and folderInfos. They check that
 * overlapping scans and deleted files leave each existing video listed once, grouped by folder
 * name, with durations formatted and a notification channel created.
 */
package com.hd.videoplayer.player.hd;

import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.os.Looper;
import android.provider.MediaStore;

import com.hd.videoplayer.player.hd.mvp.model.FolderInfo;
import com.hd.videoplayer.player.hd.mvp.model.Video;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoDataServiceTest {

    static String list(File folder, String name, Long durationMs) throws Exception {
        // mkdirs lets callers use subfolders that do not exist yet; the file's 10 bytes only need
        // to exist on disk.
        folder.mkdirs();
        File file = new File(folder, name);
        Files.write(file.toPath(), new byte[10]);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Video.Media.DURATION, durationMs);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        // The absolute path is returned, matching the DATA value the row was given.
        return file.getAbsolutePath();
    }

    /** Runs a scan as the service does and waits until it has loaded. */
    public static void scan() throws Exception {
        Robolectric.buildService(VideoDataService.class).create().startCommand(0, 1);
        // This waits at most 100 times 50 ms, idling the main looper each time, then fails if the
        // scan never set loaded.
        for (int i = 0; i < 100 && !VideoDataService.loaded; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(VideoDataService.loaded);
    }

    /** A scan started while another runs: the lists end with each video once, as from one scan. */
    @Test
    public void overlappingScansHoldEachVideoOnce() throws Exception {
        File root = Files.createTempDirectory("videos").toFile();
        list(root, "a.mp4", 1000L);
        list(root, "b.mp4", 1000L);
        // This first scan is started without waiting, so the scan() call below overlaps it.
        Robolectric.buildService(VideoDataService.class).create().startCommand(0, 1);
        scan();
        // loaded is a single static flag that either run can set, so the test waits and idles once
        // more to let the other run end before counting.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, VideoDataService.allVideos.size());
        // videosByFolder is keyed by the folder's name, not its full path.
        assertEquals(2, VideoDataService.videosByFolder.get(root.getName()).size());
    }

    @Test
    public void scanHoldsEachExistingFileOnceGroupedByFolder() throws Exception {
        File root = Files.createTempDirectory("videos").toFile();
        String a = list(new File(root, "Movies"), "a.mp4", 95000L);
        String b = list(new File(root, "Movies"), "b.mp4", 3725000L);
        String c = list(new File(root, "Trips"), "c.mp4", 5000L);
        // gone.mp4 keeps its MediaStore row but its file is deleted, so the scan must drop it.
        new File(list(new File(root, "Trips"), "gone.mp4", 1000L)).delete();

        scan();

        Map<String, String> durations = new TreeMap<>();
        for (Video video : VideoDataService.allVideos) {
            durations.put(video.getFullPath(), video.getDuration());
        }
        assertEquals(3, VideoDataService.allVideos.size());
        // Durations come from the rows' milliseconds: 95000 gives 01:35, 3725000 gives 1:02:05 and
        // 5000 gives 00:05.
        assertEquals(Map.of(a, "01:35", b, "1:02:05", c, "00:05"), durations);

        Map<String, TreeSet<String>> byFolder = new TreeMap<>();
        VideoDataService.videosByFolder.forEach((folder, videos) -> {
            byFolder.put(folder, new TreeSet<>());
            videos.forEach(video -> byFolder.get(folder).add(video.getFullPath()));
        });
        assertEquals(Map.of("Movies", new TreeSet<>(List.of(a, b)), "Trips", new TreeSet<>(List.of(c))), byFolder);

        Map<String, Integer> counts = new TreeMap<>();
        for (FolderInfo info : VideoDataService.folderInfos) {
            counts.put(info.name, info.videoCount);
        }
        assertEquals(2, VideoDataService.folderInfos.size());
        assertEquals(Map.of("Movies", 2, "Trips", 1), counts);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The scan's service is also expected to have created its notification channel.
        assertNotNull(manager.getNotificationChannel("video_player_channel"));
    }
}
