/*
 * Plays the video stored as current in AppSettings inside a small overlay window drawn over other
 * apps, resuming from its saved position. onCreate builds the overlay, adds it to the
 * WindowManager and wires its controls. Playback completion and the close button clear the
 * floating flag and stop the service; the open button passes the current position to
 * VideoPlayerActivity before stopping; play/pause toggles the VideoView. Dragging the root layout
 * moves the window by rewriting the shared layoutParams, and onDestroy removes the view that
 * onCreate added.
 */
package com.hd.videoplayer.player.hd;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.VideoView;

import com.hd.videoplayer.player.hd.mvp.model.Video;
import com.hd.videoplayer.player.hd.ui.activity.VideoPlayerActivity;

import app.util.AppSettings;

public class FloatingWidgetService extends Service {
    public View floatingView;
    public WindowManager.LayoutParams layoutParams;
    public ImageView playPauseButton;
    public ImageView closeButton;
    public ImageView openButton;
    public VideoView videoView;
    public WindowManager windowManager;
    public AppSettings playbackHelper;
    public Video currentVideo;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The parent is null because this view becomes the root of its own overlay window rather
        // than joining an existing hierarchy.
        floatingView = LayoutInflater.from(this).inflate(R.layout.floating_widget_layout, null);
        int layoutParamsType;

         playbackHelper = AppSettings.getInstance(this);
         currentVideo = playbackHelper.getCurrentVideo();
        // From Android O on, overlay windows must use TYPE_APPLICATION_OVERLAY; TYPE_PHONE serves
        // older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParamsType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParamsType = WindowManager.LayoutParams.TYPE_PHONE;
        }
         // FLAG_NOT_FOCUSABLE leaves key input and focus with whatever is underneath while touches
         // on the widget still arrive; TRANSLUCENT gives the window an alpha-capable pixel format.
         layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, layoutParamsType, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // With TOP|LEFT gravity, x and y are offsets from the screen's top-left corner, which the
        // drag handler rewrites; the window starts 100 pixels down.
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.x = 0;
        layoutParams.y = 100;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.addView(floatingView, layoutParams);
        playPauseButton = floatingView.findViewById(R.id.playPause);
        closeButton = floatingView.findViewById(R.id.closeWindow);
        openButton = floatingView.findViewById(R.id.floatingWindow);
        videoView = floatingView.findViewById(R.id.videoView);
        // With no current video the player stays empty, though every button is still wired below.
        if (currentVideo != null) {
            videoView.setVideoPath(currentVideo.getFullPath());
            // Seeking before start makes playback resume at the stored position rather than at
            // zero.
            videoView.seekTo(currentVideo.getVideoLastPlayPosition());
            videoView.start();
        }
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // stopSelf leads to onDestroy, which takes the overlay off the screen.
                playbackHelper.setFloatingActive(false);
                stopSelf();
            }
        });
        closeButton.setImageResource(R.drawable.ic_close_white_24dp);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playbackHelper.setFloatingActive(false);
                stopSelf();
            }
        });
        playPauseButton.setImageResource(R.drawable.hplib_ic_pause);
        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon follows the state: the pause icon shows while playing and the play icon
                // while paused.
                if (videoView.isPlaying()) {
                    videoView.pause();
                    playPauseButton.setImageResource(R.drawable.hplib_ic_play_download);
                } else {
                    videoView.start();
                    playPauseButton.setImageResource(R.drawable.hplib_ic_pause);
                }
            }
        });
        openButton.setImageResource(R.drawable.floating_window);
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playbackHelper.setFloatingActive(false);
                // The position is read before stopSelf, while the VideoView is still alive;
                // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a service context.
                startActivity(VideoPlayerActivity.createFloatingIntent(getApplicationContext(), videoView.getCurrentPosition(), true).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                stopSelf();
            }
        });
        // Drag the floating window around the screen
        floatingView.findViewById(R.id.mainParentRelativeLayout).setOnTouchListener(new View.OnTouchListener() {
            // Window position and raw touch point captured at ACTION_DOWN; every MOVE offsets from
            // these rather than from the previous event.
            public int initialParamX;
            public int initialParamY;
            public float initialTouchX;
            public float initialTouchY;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any action other than DOWN, UP and MOVE is left unhandled by returning false.
                int action = motionEvent.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action != MotionEvent.ACTION_UP) {
                        if (action != MotionEvent.ACTION_MOVE) {
                            return false;
                        }
                        // Raw screen coordinates are used because view-relative ones shift as the
                        // window moves. Example: window at x 0, finger down at raw x 200, moved to
                        // 250, gives x = 0 + 50 = 50.
                        layoutParams.x = this.initialParamX + ((int) (motionEvent.getRawX() - this.initialTouchX));
                        layoutParams.y = this.initialParamY + ((int) (motionEvent.getRawY() - this.initialTouchY));
                        windowManager.updateViewLayout(floatingView, layoutParams);
                    }
                    // ACTION_UP is consumed without moving the window.
                    return true;
                }
                this.initialParamX = layoutParams.x;
                this.initialParamY = layoutParams.y;
                this.initialTouchX = motionEvent.getRawX();
                this.initialTouchY = motionEvent.getRawY();
                return true;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (floatingView != null) {
            // Without this removal the overlay would stay on screen after the service has stopped.
            windowManager.removeView(floatingView);
        }
    }
}
