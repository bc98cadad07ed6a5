/*
 * Checks that the application's start-up work finishes without an uncaught exception on any
 * thread, passes both seeded videos to the media scanner, and leaves the checks on "light_theme"
 * and "dark_theme" true. Class setup creates the two files and installs a default
 * uncaught-exception handler before the test reads the application. Failures on the background
 * thread therefore land in a shared list that the test asserts is empty.
 */
package com.hd.videoplayer.player.hd;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerAppTest {
    /**
     * Filled by the default handler from any thread, so a crash off the test thread fails the
     * equality check instead of going unseen.
     */
    static final List<Throwable> uncaught = new ArrayList<>();
    static File first;
    static File second;

    @BeforeClass
    public static void listVideos() throws Exception {
        // A fresh temporary folder with exactly two files, so the scanner's saved paths must equal
        // exactly these two absolute paths.
        ListedVideosApp.folder = Files.createTempDirectory("videos").toFile();
        first = new File(ListedVideosApp.folder, "first.mp4");
        second = new File(ListedVideosApp.folder, "second.mp4");
        Files.write(first.toPath(), new byte[100]);
        Files.write(second.toPath(), new byte[200]);
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
    }

    @Test
    public void startRunsEveryStepOfTheBackgroundThread() throws Exception {
        VideoPlayerApp app = (VideoPlayerApp) RuntimeEnvironment.getApplication();
        assertNotNull(app.getAppComponent());
        // Polls at most 100 times at 50 ms each, about five seconds, until the "dark_theme" check
        // passes and two paths are saved. The extra 200 ms sleep lets any remaining step run
        // before the assertions.
        for (int i = 0; i < 100 && !(f.a.a.b.a(app, "dark_theme").b() && ShadowMediaScannerConnection.getSavedPaths().size() == 2); i++) {
            Thread.sleep(50);
        }
        Thread.sleep(200);
        assertEquals(new ArrayList<Throwable>(), uncaught);
        assertEquals(app, app.getAppComponent().context());
        assertEquals(new HashSet<>(List.of(first.getAbsolutePath(), second.getAbsolutePath())), ShadowMediaScannerConnection.getSavedPaths());
        assertTrue(f.a.a.b.a(app, "light_theme").b());
        assertTrue(f.a.a.b.a(app, "dark_theme").b());
    }
}
