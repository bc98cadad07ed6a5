/*
 * The Allow tap is followed through the intents the permission screen leaves behind. Its started
 * service is run by hand until the scan reports loaded, and its started activity is then built as
 * the home screen. The folder defaults to the working directory and is set before the application
 * is created, so ListedVideosApp lists its files in MediaStore. print walks the view tree depth
 * first.
 */
package com.hd.videoplayer.player.hd;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hd.videoplayer.player.hd.ui.activity.MainActivity;
import com.hd.videoplayer.player.hd.ui.activity.PermissionActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start: lists the video files of -Dvideos=FOLDER in MediaStore, starts the app,
 * taps Allow on the permission screen and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @BeforeClass
    public static void listVideos() {
        ListedVideosApp.folder = new File(System.getProperty("videos", "."));
    }

    @Test
    public void start() throws Exception {
        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        permission.binding.allowButton.performClick();
        Intent serviceIntent = shadowOf(permission).getNextStartedService();
        Robolectric.buildService(VideoDataService.class, serviceIntent).create().startCommand(0, 1);
        // The loop polls at most 100 times 50 ms, about five seconds, idling the main looper
        // between sleeps so work posted there runs. The run goes on even if loading never
        // finishes.
        for (int i = 0; i < 100 && !VideoDataService.loaded; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent mainIntent = shadowOf(permission).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("Home screen of " + main.getTitle() + " (" + VideoDataService.allVideos.size() + " videos found):");
        print(main.getWindow().getDecorView(), "  ");
    }

    static void print(View view, String indent) {
        // A hidden view ends the walk for its whole subtree, so children of a GONE or INVISIBLE
        // group are never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Every line gets the same indent, since the recursion passes it on unchanged, so the
            // output is a flat list in tree order.
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
