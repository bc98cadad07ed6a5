/*
 * Checks the video player: where playback resumes, the back confirmation, what is saved on
 * destroy, and the hand-off to the floating overlay and to background audio. Each test opens the
 * activity from an intent built by the activity's own factories, here over two videos with the
 * second at PATH, and then idles the main looper for 600 ms. view() takes the VideoView from the
 * player container and fires its prepared listener, which is when the player seeks to its resume
 * point. Services started along the way are popped from the application's queue and built with
 * Robolectric to follow each hand-off.
 */
package com.hd.videoplayer.player.hd.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.hd.videoplayer.player.hd.FloatingWidgetService;
import com.hd.videoplayer.player.hd.VideoPlayAsAudioService;
import com.hd.videoplayer.player.hd.mvp.model.Video;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.AppEventBus;
import app.event.RefreshEvent;
import app.event.VideoListChangedEvent;
import app.util.AppSettings;
import rx.Subscription;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {
    static final String PATH = "/sdcard/Movies/clip.mp4";
    Application app = RuntimeEnvironment.getApplication();
    AppSettings settings = AppSettings.getInstance(app);
    /**
     * Both videos last 10,000 ms and carry 2500 as their last play position. A resume at 2500
     * therefore shows the video's own field was used, not the saved map. Position 1 in the intents
     * selects PATH.
     */
    List<Video> videos = new ArrayList<>(List.of(video("/sdcard/Movies/first.mp4"), video(PATH)));
    VideoPlayerActivity shown;

    static Video video(String path) {
        Video video = new Video();
        video.setFullPath(path);
        video.setTitle(path);
        video.setVideoDuration(10000);
        video.setVideoLastPlayPosition(2500);
        return video;
    }

    ActivityController<VideoPlayerActivity> open(Intent intent) {
        ActivityController<VideoPlayerActivity> player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
        // The 600 ms idle lets delayed start-up work on the main looper run before shown is read
        // and checked.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        shown = player.get();
        return player;
    }

    ActivityController<VideoPlayerActivity> open() {
        return open(VideoPlayerActivity.createListIntent(app, videos, 1));
    }

    /** The stand-in's VideoView, prepared, so that it seeks to the player's resume point. */
    VideoView view() {
        // Expects the VideoView as the container's first child. The listener is called with a null
        // MediaPlayer and is fired again on each view() call.
        VideoView view = (VideoView) shown.binding.videoPlayer.getChildAt(0);
        shadowOf(view).getOnPreparedListener().onPrepared(null);
        return view;
    }

    void tapFloat() {
        ((ViewGroup) shown.binding.videoPlayer.getChildAt(1)).getChildAt(2).performClick();
    }

    void set(String key, boolean on) {
        // commit writes synchronously, so the activity opened next reads the new value.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(key, on).commit();
    }

    @Test
    public void resumesAtThePositionRememberedForThePath() {
        // With 1500 saved for PATH, opening at position 1 plays PATH and seeks to 1500 instead of
        // the video's 2500.
        settings.savePlaybackPositions(new HashMap<>(Map.of(PATH, 1500)));
        open();
        assertEquals(PATH, shadowOf(view()).getVideoPath());
        assertEquals(1500, view().getCurrentPosition());
    }

    @Test
    public void continueWatchingWithRememberOffResumesAtTheLastPlayPosition() {
        set("remember_playback", false);
        settings.savePlaybackPositions(new HashMap<>(Map.of(PATH, 1500)));
        open(VideoPlayerActivity.createContinueWatchingIntent(app, videos, 1, true));
        assertEquals(2500, view().getCurrentPosition());
    }

    @Test
    public void backAsksToLeaveAndNoResumes() {
        VideoPlayerActivity player = open().get();
        VideoView view = view();
        // Back pauses playback and shows a dialog. The negative button resumes and keeps the
        // player open, and the positive button finishes it.
        player.onBackPressed();
        assertFalse(view.isPlaying());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(view.isPlaying());
        assertFalse(player.isFinishing());
        player.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(player.isFinishing());
    }

    @Test
    public void destroyKeepsThePositionAndTheUnfinishedVideoAndTellsTheList() {
        // The entry for another path must survive. After seeking to 4000 and destroying, the map
        // holds both entries, the recent list starts with PATH at 4000, and the bus has received
        // RefreshEvent then VideoListChangedEvent in that order.
        settings.savePlaybackPositions(new HashMap<>(Map.of("/other.mp4", 700)));
        List<Object> events = new ArrayList<>();
        Subscription subscription = AppEventBus.getInstance().bus.subject.subscribe(events::add);
        ActivityController<VideoPlayerActivity> player = open();
        view().seekTo(4000);
        player.pause().stop().destroy();
        // Unsubscribing before the assertions stops the list from growing while it is compared.
        subscription.unsubscribe();
        assertEquals(Map.of("/other.mp4", 700, PATH, 4000), settings.getPlaybackPositions());
        assertEquals(PATH, settings.getRecentVideos().get(0).getFullPath());
        assertEquals(4000, settings.getRecentVideos().get(0).getVideoLastPlayPosition());
        assertEquals(List.of(RefreshEvent.class, VideoListChangedEvent.class), events.stream().map(Object::getClass).toList());
    }

    @Test
    public void closingWithAPositionOutsideTheListPlaysAndKeepsNothing() {
        set("background_play", true);
        // Position 0 in an empty list points at no video. Even with background play on, destroying
        // the player must leave no recent video and no saved position.
        open(VideoPlayerActivity.createListIntent(app, new ArrayList<>(), 0)).pause().stop().destroy();
        assertEquals(List.of(), settings.getRecentVideos());
        assertEquals(Map.of(), settings.getPlaybackPositions());
    }

    @Test
    public void floatingButtonHandsTheVideoToTheOverlayWhichReopensThePlayer() {
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<VideoPlayerActivity> player = open();
        view().seekTo(3000);
        tapFloat();
        assertTrue(player.get().isFinishing());
        // The first queued service start is popped and ignored; the FloatingWidgetService intent
        // is the one after it.
        shadowOf(app).getNextStartedService();
        Intent floating = shadowOf(app).getNextStartedService();
        assertEquals(FloatingWidgetService.class.getName(), floating.getComponent().getClassName());
        player.pause().stop().destroy();

        // Built from the handed-over intent, the overlay adds its view to the window manager and
        // plays PATH from the 3000 ms seek made in the player.
        FloatingWidgetService overlay = Robolectric.buildService(FloatingWidgetService.class, floating).create().get();
        ShadowWindowManagerImpl windows = Shadow.extract(overlay.windowManager);
        assertTrue(windows.getViews().contains(overlay.floatingView));
        assertEquals(PATH, shadowOf(overlay.videoView).getVideoPath());
        assertEquals(3000, overlay.videoView.getCurrentPosition());
        assertTrue(overlay.videoView.isPlaying());
        overlay.videoView.seekTo(5000);
        // Open stops the overlay and starts the player with "floating_video" set to the overlay's
        // 5000 ms. Reopening from that intent plays PATH at 5000.
        overlay.openButton.performClick();
        assertTrue(shadowOf(overlay).isStoppedBySelf());
        Intent reopen = shadowOf(app).getNextStartedActivity();
        assertEquals(5000, reopen.getIntExtra("floating_video", 0));
        open(reopen);
        assertEquals(PATH, shadowOf(view()).getVideoPath());
        assertEquals(5000, view().getCurrentPosition());

        // A second overlay built from the same intent checks that close also stops the service.
        overlay = Robolectric.buildService(FloatingWidgetService.class, floating).create().get();
        overlay.closeButton.performClick();
        assertTrue(shadowOf(overlay).isStoppedBySelf());
    }

    @Test
    public void floatingButtonWithoutOverlayPermissionAsksForIt() {
        ShadowSettings.setCanDrawOverlays(false);
        VideoPlayerActivity player = open().get();
        tapFloat();
        // Without overlay permission the tap opens the overlay-permission settings screen and
        // leaves the player running.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(player).getNextStartedActivity().getAction());
        assertFalse(player.isFinishing());
        shadowOf(app).getNextStartedService();
        // After the first queued service is popped, nothing follows, so the overlay was never
        // started.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void leavingWithBackgroundPlayPlaysTheAudioUntilThePlayerReopens() {
        set("background_play", true);
        ActivityController<VideoPlayerActivity> player = open();
        view().seekTo(4000);
        // The first queued service is popped here so that the one started by pause() is read next.
        shadowOf(app).getNextStartedService();
        player.pause();
        Intent audio = shadowOf(app).getNextStartedService();
        // The audio service receives the player's position in the list, 1, not a time.
        assertEquals(1, audio.getIntExtra("video_position", 0));

        // ShadowMediaPlayer needs media info registered for a data source before it can play it;
        // this gives PATH a 10,000 ms duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(PATH), new ShadowMediaPlayer.MediaInfo(10000, 0));
        // startCommand passes flags 0 and start id 1. The service must then be playing from the
        // 4000 ms the player reached.
        VideoPlayAsAudioService service = Robolectric.buildService(VideoPlayAsAudioService.class, audio).create().startCommand(0, 1).get();
        assertTrue(service.mediaPlayer.isPlaying());
        assertEquals(4000, service.mediaPlayer.getCurrentPosition());
        // The foreground notification's content intent reopens the player with the background
        // flag. After reopening, the next started service is a "notification_click" action, and
        // delivering it stops the audio service.
        Intent reopen = shadowOf(shadowOf(service).getLastForegroundNotification().contentIntent).getSavedIntent();
        assertEquals(VideoPlayerActivity.class.getName(), reopen.getComponent().getClassName());
        assertTrue(reopen.getBooleanExtra("background_video_play_position", false));
        open(reopen);
        assertEquals(PATH, shadowOf(view()).getVideoPath());
        Intent click = shadowOf(app).getNextStartedService();
        assertEquals("notification_click", click.getAction());
        service.onStartCommand(click, 0, 2);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
