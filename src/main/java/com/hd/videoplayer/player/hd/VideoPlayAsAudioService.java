package com.hd.videoplayer.player.hd;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;

import com.hd.videoplayer.player.hd.mvp.model.Video;
import com.hd.videoplayer.player.hd.ui.activity.VideoPlayerActivity;

import java.util.List;

import app.util.AppSettings;

/**
 * Plays the sound of a video after the player is left with background play on. The video is the
 * one at the started position in the list that VideoPlayerActivity stored, from its last play
 * position. The service runs in the foreground, and its notification reopens the player, whose
 * start (action notification_click) stops this service.
 */
public class VideoPlayAsAudioService extends Service {
    public static final String ACTION_NOTIFICATION_CLICK = "notification_click";
    public static final String EXTRA_VIDEO_POSITION = "video_position";
    public static final String CHANNEL_ID = "video_play_as_audio_channel";
    public static final int NOTIFICATION_ID = 2;
    private static final String TAG = "VideoPlayAsAudio";

    public MediaPlayer mediaPlayer;
    public Video currentVideo;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || ACTION_NOTIFICATION_CLICK.equals(intent.getAction())
                || !intent.hasExtra(EXTRA_VIDEO_POSITION)) {
            stopSelf();
            return START_NOT_STICKY;
        }

        List<Video> videoList = AppSettings.getInstance(this).getVideoList();
        int position = intent.getIntExtra(EXTRA_VIDEO_POSITION, 0);
        currentVideo = position >= 0 && position < videoList.size() ? videoList.get(position) : null;

        // A service started with startForegroundService must reach startForeground even when it
        // then stops, so the notification comes before any check of the video.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }
        startForeground(NOTIFICATION_ID, buildNotification(videoList, position));

        if (currentVideo == null) {
            Log.e(TAG, "No stored video at position " + position);
            stopSelf();
        } else {
            play(currentVideo);
        }
        return START_NOT_STICKY;
    }

    /**
     * Plays the video's file from its last play position. A file that can't be played stops the
     * service.
     */
    public void play(Video video) {
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(player -> stopSelf());
        try {
            mediaPlayer.setDataSource(video.getFullPath());
            mediaPlayer.prepare();
            mediaPlayer.seekTo(video.getVideoLastPlayPosition());
            mediaPlayer.start();
        } catch (Exception e) {
            Log.e(TAG, "Can't play " + video.getFullPath(), e);
            stopSelf();
        }
    }

    /**
     * NotificationChannel exists only from API 26, and onStartCommand calls this only there.
     */
    public void createNotificationChannel() {
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Background play",
                NotificationManager.IMPORTANCE_LOW);
        channel.setSound(null, null);
        channel.setShowBadge(false);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(channel);
    }

    public Notification buildNotification(List<Video> videoList, int position) {
        // NEW_TASK is required because a Service context has no task.
        Intent playerIntent = VideoPlayerActivity.createBackgroundIntent(this, videoList, position, true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, playerIntent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        String title = currentVideo != null ? currentVideo.getTitle() : getString(R.string.app_name);
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(title)
                .setSmallIcon(R.drawable.hplib_ic_play_download)
                .setContentIntent(contentIntent)
                .setOngoing(true)
                .build();
    }

    public void releasePlayer() {
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            } catch (IllegalStateException e) {
                // A player that failed to prepare can't be asked, and release alone is enough.
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE);
        super.onDestroy();
    }
}
