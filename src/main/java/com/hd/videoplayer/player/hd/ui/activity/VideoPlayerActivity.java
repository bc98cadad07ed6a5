/*
 * Plays a list of local videos full screen and keeps the stored playback state in step with the
 * player. onCreate reads the settings flags and the launching intent's extras into fields, falling
 * back to the stored list, then setupPlayer starts playback through playWithResume and loads
 * native ads. playWithResume picks the seek offset from those fields, so they must be set before
 * it runs. On pause, the current offset may be handed to the audio service. On destroy, it is
 * written to the stored positions and the continue-watching list, and two events are emitted on
 * the app event bus.
 */
package com.hd.videoplayer.player.hd.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import cn.jzvd.JzvdStd;

import com.hd.videoplayer.player.hd.FloatingWidgetService;
import com.hd.videoplayer.player.hd.R;
import com.hd.videoplayer.player.hd.VideoPlayAsAudioService;
import com.hd.videoplayer.player.hd.VideoPlayerApp;
import app.AppEventBus;
import app.ads.AdManager;
import app.event.RefreshEvent;
import app.event.VideoListChangedEvent;
import app.util.AppSettings;
import com.hd.videoplayer.player.hd.databinding.ActivityVideoPlayerBinding;
import com.hd.videoplayer.player.hd.mvp.model.Video;

import f.g.b.d.h.a.k0;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class VideoPlayerActivity extends AppCompatActivity {

    /**
     * Data-binding object for the layout; it gives access to the player view and the inline ad
     * views.
     */
    public ActivityVideoPlayerBinding binding;
    /**
     * Filled in onDestroy with the current video's full path and offset, then passed to
     * savePlaybackPositions.
     */
    public HashMap<String, Integer> lastPositions = new HashMap<>();
    /**
     * Replaced in onCreate by the list unwrapped from the intent or, failing that, by the stored
     * list; every index read uses videoPosition.
     */
    public List<Video> videoList;
    public int videoPosition;
    /**
     * Offset in milliseconds passed to setSeekTo; playWithResume and playCurrentVideo reset it
     * before choosing a value.
     */
    public int seekPosition;
    /**
     * Map from a video's full path to its saved offset, reloaded from the store by both play
     * methods; playWithResume reads it only when rememberPlayback is set.
     */
    public HashMap<String, Integer> savedPositions = new HashMap();
    public AppSettings videoStore;
    public boolean rememberPlayback = false;
    public boolean autoPlay = true;
    public boolean isFloatingVideo = false;
    public boolean isContinueWatching = false;
    public AdManager adManager;
    public boolean isAdLoaded = false;
    public String adProvider;
    public boolean isDarkTheme;

    public View adDialogView;
    public AlertDialog adDialog;
    public AlertDialog.Builder adDialogBuilder;

    /**
     * Copied from the background-play setting; startBackgroundPlayback does nothing while it is
     * false.
     */
    public boolean isBackgroundPlaying = false;
    public boolean isBackgroundVideo = false;

    /**
     * Builds the plain launch intent; the list goes through Parceler and is read back with
     * Parcels.unwrap in onCreate.
     */
    public static Intent createListIntent(Context context, List<Video> videos, int position) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("video_list", Parcels.wrap(videos));
        intent.putExtra("video_position", position);
        return intent;
    }

    /**
     * Carries no list, so onCreate takes the list and index from the store; seekTime becomes the
     * start offset through the "floating_video" extra.
     */
    public static Intent createFloatingIntent(Context context, int seekTime, boolean isFloating) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("floating_video", seekTime);
        intent.putExtra("is_floating_video", isFloating);
        return intent;
    }

    /**
     * With the flag set and rememberPlayback off, playWithResume starts from the video's own last
     * play position, e.g. 30000 ms.
     */
    public static Intent createContinueWatchingIntent(Context context, List<Video> videos, int position, boolean isContinueWatching) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("video_position", position);
        intent.putExtra("video_list", Parcels.wrap(videos));
        intent.putExtra("is_continue_watching_video", isContinueWatching);
        return intent;
    }

    /**
     * The flag makes onCreate copy the stored video position into seekPosition.
     */
    public static Intent createBackgroundIntent(Context context, List<Video> videos, int position, boolean isBackgroundVideo) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("video_list", Parcels.wrap(videos));
        intent.putExtra("video_position", position);
        intent.putExtra("background_video_play_position", isBackgroundVideo);
        return intent;
    }

    /**
     * Order matters here: settings flags and intent extras are read before setupPlayer, because
     * playWithResume reads rememberPlayback, isContinueWatching, isFloatingVideo and
     * videoPosition.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(VideoPlayerActivity.this, R.layout.activity_video_player);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // isDarkTheme is true only when the string from k0.a equals "dark_theme" exactly;
        // createAdDialog uses it to pick the ad background colour.
        isDarkTheme = k0.a(this).equals("dark_theme");
        adManager = AdManager.getInstance(this);

        adProvider = VideoPlayerApp.getPlatformId(this);

        videoList = new ArrayList<>();
        videoStore = AppSettings.getInstance(this);
        rememberPlayback = videoStore.isRememberPlaybackEnabled();
        autoPlay = videoStore.isAutoPlayEnabled();
        isBackgroundPlaying = videoStore.isBackgroundPlayEnabled();

        // Sends VideoPlayAsAudioService the "notification_click" action each time onCreate runs,
        // before any extras are read.
        startService(new Intent(this, VideoPlayAsAudioService.class)
                .setAction("notification_click"));


        if (getIntent() != null) {
            // Unwrapping replaces the empty list set above; if it yields null, the check below
            // falls back to the stored list.
            videoList = Parcels.unwrap(getIntent().getParcelableExtra("video_list"));
            videoPosition = getIntent().getIntExtra("video_position", 0);
        }
        if (videoList == null) {
            videoList = videoStore.getVideoList();
        }

        isFloatingVideo = getIntent().getBooleanExtra("is_floating_video", false);
        // A floating relaunch takes the index saved by saveProgress; e.g. stored index 3 with
        // seekTime 42000 plays video 3 from 42000 ms.
        if (isFloatingVideo) {
            videoPosition = videoStore.getVideoPosition();
            seekPosition = getIntent().getIntExtra("floating_video", 0);
        }

        isContinueWatching = getIntent().getBooleanExtra("is_continue_watching_video", false);

        isBackgroundVideo = getIntent().getBooleanExtra("background_video_play_position", false);
        if (isBackgroundVideo) {
            seekPosition = videoStore.getVideoPosition();
        }

        setupPlayer();
    }

    /**
     * A method to setup video player. It will play the current video and load the ads.
     */
    public void setupPlayer() {
        playWithResume();

        // The listener's a() does the handover only when overlays are allowed or not
        // runtime-checked; otherwise the activity stays open.
        binding.videoPlayer.setOnVideoCompleteListener(new JzvdStd.g_2() {
            @Override
            public void a() {
                // Hands playback over to the floating widget.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // Below API 23 overlay drawing is not granted at runtime, so the handover goes
                    // ahead without a check.
                    saveProgress();
                    startService(new Intent(VideoPlayerActivity.this, FloatingWidgetService.class));
                    finish();
                } else {
                    // Progress is saved before the service starts, and finish() comes last, so the
                    // stored list, index and offset are already in place for the widget.
                    if (Settings.canDrawOverlays(VideoPlayerActivity.this)) {
                        saveProgress();
                        startService(new Intent(VideoPlayerActivity.this, FloatingWidgetService.class));
                        finish();
                    } else {
                        startOverlayPermissionRequest();
                        Toast.makeText(VideoPlayerActivity.this, "System Alert Window Permission Is Required For Floating Widget.", Toast.LENGTH_LONG).show();
                    }
                }
            }

            // b() is left empty, so nothing happens on that callback.
            @Override
            public void b() {
            }
        });

        // setupPlayer runs from onCreate on the main thread, where runOnUiThread runs the block at
        // once rather than queuing it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showAd(VideoPlayerActivity.this);
                // The provider is matched case-insensitively; any value other than the three names
                // loads no inline ad, though showAd has already built the dialog.
                if (adProvider.equalsIgnoreCase("admob")) {
                    adManager.loadAdMobNativeAdWithLayout(binding.adLayout, binding.adCard, 0, 0, R.layout.ads_unified);
                } else if (adProvider.equalsIgnoreCase("facebook")) {
                    adManager.loadFacebookNativeAd(binding.adLayout, binding.adCard, 0, R.layout.ads_unified_facebook);
                } else if (adProvider.equalsIgnoreCase("appnext")) {
                    adManager.loadAppnextNativeAdWithLayout(binding.adLayout, binding.adCard, 0, 0, R.layout.ads_unified_app_next);
                }
            }
        });

    }

    /**
     * Precondition: videoPosition must index videoList. The offset is truncated to int and stored
     * with the index and the whole list, and the floating flag is set so the overlay can pick up
     * from there.
     */
    public void saveProgress() {
        Video video = videoList.get(videoPosition);
        video.setVideoLastPlayPosition((int) binding.videoPlayer.getCurrentDuration());
        videoStore.saveFloatingVideo(video);
        videoStore.saveVideoPosition(videoPosition);
        videoStore.saveVideoList(videoList);
        videoStore.setFloatingVideoPlaying(true);
    }

    /**
     * A method to pick random video to play.
     */
    public void pickRandomVideo() {
        // nextInt(size) yields 0 to size-1 and throws IllegalArgumentException for an empty list;
        // only the index changes, so a play method must follow.
        Random randomGenerator = new Random();
        videoPosition = randomGenerator.nextInt(videoList.size());
    }

    /**
     * A method to play video from beginning.
     */
    public void playCurrentVideo() {
        // Unlike playWithResume, the start offset is always 0, whatever the saved positions hold.
        seekPosition = 0;
        if (videoList.size() > videoPosition) {
            savedPositions = videoStore.getPlaybackPositions();
            int savedState = binding.videoPlayer.currentState;
            binding.videoPlayer.setUp(videoList.get(videoPosition).getFullPath()
                    , videoList.get(videoPosition).getTitle(), 0);
            binding.videoPlayer.startVideo();
            binding.videoPlayer.setSeekTo(seekPosition);

            // Restore the earlier player state once the new source is set up.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (savedState != -1) {
                        binding.videoPlayer.currentState = savedState;
                    }
                }
            }, 500);
        }
    }

    /**
     * A method to play video and resume from the point where it was stopped earlier.
     */
    public void playWithResume() {
        // This reset runs after onCreate may have set seekPosition, so the seek used here comes
        // from the saved positions or the continue-watching value, or for a floating relaunch
        // from the overlay's position.
        seekPosition = 0;
        if (videoList.size() > videoPosition) {
            savedPositions = videoStore.getPlaybackPositions();
            // Precedence: rememberPlayback wins over isContinueWatching, and a floating relaunch
            // overrides both. E.g. a saved 1500 for this path gives 1500, but a floating extra of
            // 42000 gives 42000.
            if (rememberPlayback) {
                if (savedPositions.containsKey(videoList.get(videoPosition).getFullPath())) {
                    String s = String.valueOf(savedPositions.get(videoList.get(videoPosition).getFullPath()));
                    // The value goes through its string form and Double.parseDouble, so both
                    // "1500" and "1500.0" end up as 1500.
                    seekPosition = (int) Double.parseDouble(s);
                }
            } else if (isContinueWatching) {
                String s = String.valueOf(videoList.get(videoPosition).getVideoLastPlayPosition());
                seekPosition = (int) Double.parseDouble(s);
            }
            if (isFloatingVideo) {
                seekPosition = getIntent().getIntExtra("floating_video", 0);
            }
            int savedState = binding.videoPlayer.currentState;
            binding.videoPlayer.setUp(videoList.get(videoPosition).getFullPath()
                    , videoList.get(videoPosition).getTitle(), 0);
            binding.videoPlayer.startVideo();
            binding.videoPlayer.setSeekTo(seekPosition);
            // Restore the earlier player state once the new source is set up.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (savedState != -1) {
                        binding.videoPlayer.currentState = savedState;
                    }
                }
            }, 500);
        }
    }

    @Override
    public void onBackPressed() {

        // When screenMode is 1, playback keeps running while the exit dialog is shown.
        if (binding.videoPlayer.screenMode != 1) {
            binding.videoPlayer.pause();
        }
        confirmExit();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (binding.videoPlayer != null) {
            // Pausing first means startBackgroundPlayback reads the offset at the point where the
            // video stopped.
            binding.videoPlayer.pause();
            binding.videoPlayer.refreshState();
        }

        startBackgroundPlayback();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding.videoPlayer != null) {
            // Also runs right after onCreate, on the video setupPlayer has just started.
            binding.videoPlayer.resume();
            binding.videoPlayer.refreshState();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Fullscreen is reapplied on every focus change, in either direction, for example when a
        // dialog takes focus or gives it back.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * A dialog to confirm leaving the player.
     */
    public void confirmExit() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(VideoPlayerActivity.this);
        alertDialogBuilder.setMessage(getString(R.string.message_leave_video_player_screen));
        // Not cancelable, so the user must press Yes or No to close it.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(getString(R.string.action_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The interstitial is shown only while MainActivity.isResumed is false, and the
                // flag is then set, so repeated exits show it once until that flag is cleared
                // again.
                if (!MainActivity.isResumed) {
                    adManager.showInterstitial(1, VideoPlayerActivity.this);
                    MainActivity.isResumed = true;
                }
                finish();
            }
        });
        alertDialogBuilder.setNegativeButton(getString(R.string.action_no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // Choosing No resumes playback, including the case where onBackPressed did
                        // not pause it.
                        binding.videoPlayer.resume();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setTitle(getString(R.string.title_leave_video_player_screen));
        alertDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // As in playWithResume, nothing was played when the position lies outside the list.
        if (binding.videoPlayer != null && videoList.size() > videoPosition) {
            // A video whose offset equals its duration is left out of continue watching. E.g. a
            // duration of 60000 with an offset of 60000 is skipped, while an offset of 30000 is
            // added with 30000.
            if (videoList.get(videoPosition).getVideoDuration() != binding.videoPlayer.getCurrentDuration()) {
                Video video = videoList.get(videoPosition);
                video.setVideoLastPlayPosition((int) binding.videoPlayer.getCurrentDuration());
                videoStore.addContinueWatchingVideo(video);
            }
            lastPositions.put(videoList.get(videoPosition).getFullPath(), (int) binding.videoPlayer.getCurrentDuration());
            videoStore.savePlaybackPositions(lastPositions);
            // Both events go through the bus subject's onNext so other screens can react to the
            // updated positions and lists.
            AppEventBus.getInstance().bus.subject.onNext(new RefreshEvent());
            AppEventBus.getInstance().bus.subject.onNext(new VideoListChangedEvent());
            binding.videoPlayer.pause();
        }
    }

    public View createAdDialog() {
        // Inflated without a parent; the view becomes the dialog content below.
        View v = getLayoutInflater().inflate(R.layout.dialog_ads, null);
        ImageView close = v.findViewById(R.id.closeAd);
        RelativeLayout ad_view = v.findViewById(R.id.adView);
        if (isDarkTheme) {
            ad_view.setBackgroundColor(ContextCompat.getColor(this, R.color.window_background_dark));
        } else {
            ad_view.setBackgroundColor(ContextCompat.getColor(this, R.color.window_background));
        }
        // The listener reads the adDialog field at click time; because the dialog is not
        // cancelable, this close image is the only way to dismiss it.
        close.setOnClickListener(v1 -> adDialog.dismiss());
        adDialogBuilder = new AlertDialog.Builder(this);
        adDialogBuilder.setView(v);
        adDialogBuilder.setCancelable(false);
        adDialog = adDialogBuilder.create();
        return v;
    }

    /**
     * Each call replaces adDialogView and the dialog fields. These loads pass 1 where
     * setupPlayer's inline loads pass 0, and the Facebook call takes one int argument fewer.
     */
    public static void showAd(VideoPlayerActivity videoPlayerActivity) {
        videoPlayerActivity.adDialogView = videoPlayerActivity.createAdDialog();
        if (videoPlayerActivity.adProvider.equalsIgnoreCase("admob")) {
            videoPlayerActivity.adManager.loadAdMobNativeAdWithLayout(videoPlayerActivity.adDialogView.findViewById(R.id.adLayout)
                    , videoPlayerActivity.adDialogView.findViewById(R.id.adcard)
                    , 0, 1, R.layout.ads_unified);
        } else if (videoPlayerActivity.adProvider.equalsIgnoreCase("facebook")) {
            videoPlayerActivity.adManager.loadFacebookNativeAd(videoPlayerActivity.adDialogView.findViewById(R.id.adLayout)
                    , videoPlayerActivity.adDialogView.findViewById(R.id.adcard), 1, R.layout.ads_unified_facebook);
        } else if (videoPlayerActivity.adProvider.equalsIgnoreCase("appnext")) {
            videoPlayerActivity.adManager.loadAppnextNativeAdWithLayout(videoPlayerActivity.adDialogView.findViewById(R.id.adLayout)
                    , videoPlayerActivity.adDialogView.findViewById(R.id.adcard)
                    , 0, 1, R.layout.ads_unified_app_next);
        }
    }

    private void startOverlayPermissionRequest() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                // Opens the system overlay-permission screen for this package; the result returns
                // with request code 123.
                Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri
                        .parse("package:" + getPackageName()));
                startActivityForResult(myIntent, 123);
            }
        }
    }

    /**
     * This does nothing unless isBackgroundPlaying is set and the position lies inside the list.
     * The current offset is written into the list before it is stored, so the audio service
     * resumes from there.
     */
    public void startBackgroundPlayback() {
        // The same bounds check as playWithResume keeps the list access in range when nothing was
        // played.
        if (isBackgroundPlaying && videoList.size() > videoPosition) {
            Video video = videoList.get(videoPosition);
            video.setVideoLastPlayPosition((int) binding.videoPlayer.getCurrentDuration());
            videoList.set(videoPosition, video);

            videoStore.saveVideoList(videoList);

            // Stopping first makes the service start again, so it receives the new video_position
            // extra.
            stopService(new Intent(VideoPlayerActivity.this, VideoPlayAsAudioService.class));
            // From API 26 a service started while the app leaves the foreground has to go through
            // startForegroundService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(VideoPlayerActivity.this, VideoPlayAsAudioService.class)
                        .putExtra("video_position", videoPosition));
            } else {
                startService(new Intent(VideoPlayerActivity.this, VideoPlayAsAudioService.class)
                        .putExtra("video_position", videoPosition));
            }
        }
    }
}
