/*
 * Scans MediaStore for videos on a background task and publishes the results in static fields: a
 * flat list, a map of videos per bucket name, one FolderInfo per bucket and a total count. Each
 * onStartCommand clears loaded and starts a fresh LoadVideosTask; on Android O and later it also
 * enters the foreground briefly with a blank notification on a recreated channel. The task
 * replaces the collections, reads rows newest first, keeps only files present on disk, fills in
 * durations and groups by bucket, then builds the FolderInfo entries using collectFolderPath.
 * loaded becomes true only when the most recently started task finishes.
 */
package com.hd.videoplayer.player.hd;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.hd.videoplayer.player.hd.mvp.model.FolderInfo;
import com.hd.videoplayer.player.hd.mvp.model.Video;

import androidx.core.app.NotificationCompat;

import com.hd.videoplayer.player.hd.util.PermissionUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class VideoDataService extends Service {
    public static LinkedHashMap<String, ArrayList<Video>> tempFolderVideos;

    public static ArrayList<FolderInfo> folderInfos = new ArrayList<>();

    public static LinkedHashMap<String, ArrayList<Video>> videosByFolder = new LinkedHashMap<>();
    public static ArrayList<Video> allVideos = new ArrayList<>();
    public static boolean loaded = false;
    /**
     * Scratch state written by collectFolderPath; the folder loop at the end of doInBackground
     * resets both before each folder and hands them to FolderInfo, so each FolderInfo gets its own
     * list.
     */
    public static List<String> folderPathParts = new ArrayList();
    public static boolean hasParentFolder = false;
    public static int totalVideoCount = 0;
    /**
     * Set on the main thread in onPreExecute and compared in onPostExecute to decide which task
     * may set loaded.
     */
    public static LoadVideosTask latestTask;

    // Collects the names of all parent folders up to the storage root
    public static void collectFolderPath(File file) {
        // Walks upward one parent at a time. Example: for /storage/emulated/0/Movies/Clips/a.mp4
        // it adds "Clips", then "Movies", stops when the parent is /storage/emulated/0, and leaves
        // hasParentFolder true; a file directly in that root adds nothing and sets it false.
        if (file.getParent() != null) {
            if (!file.getParent().equals("/storage/emulated/0")) {
                // Only the last path segment of the parent is kept, so the list holds folder names
                // ordered from nearest to farthest.
                folderPathParts.add(file.getParent().substring(file.getParent().lastIndexOf(File.separator) + 1));
                collectFolderPath(new File(file.getParent()));
                // Set after the recursive call returns, so the false written at the root level is
                // overwritten at every level above it; a path that reaches a null parent leaves
                // the flag unchanged.
                hasParentFolder = true;
                return;
            }
            hasParentFolder = false;
        }
    }

    /**
     * Called only from the Android O branch of onStartCommand, since NotificationChannel needs API
     * 26.
     */
    public final void createNotificationChannel() {
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        int importance = NotificationManager.IMPORTANCE_HIGH;
        // The user-visible name of the channel.
        CharSequence name = "VideoPlayer Service";
        // The user-visible description of the channel.
        String description = "VideoPlayer";
        boolean showBadge = false;
        String channelId = "video_player_channel";

        NotificationChannel notificationChannel = new NotificationChannel(channelId, name, importance);
        notificationChannel.setDescription(description);
        // Clearing the sound keeps high importance from playing a tone for the short-lived
        // foreground notification.
        notificationChannel.setSound(null, null);
        notificationChannel.setShowBadge(showBadge);

        notificationManager.createNotificationChannel(notificationChannel);

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Runs the scan on a worker thread. Tasks run one after another, so each first replaces the
     * shared collections once the one before it has finished filling them.
     */
    public class LoadVideosTask extends AsyncTask<String, Integer, String> {
        @Override
        public String doInBackground(String... params) {
            // New instances are assigned rather than cleared, so each scan fills its own
            // collections from empty.
            folderInfos = new ArrayList<>();
            videosByFolder = new LinkedHashMap<>();
            tempFolderVideos = new LinkedHashMap<>();
            allVideos = new ArrayList<>();
            totalVideoCount = 0;

            // Set the columns to retrieve
            String[] projection = {
                    MediaStore.Video.Media._ID,
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.DISPLAY_NAME,
                    MediaStore.Video.Media.DATE_TAKEN,
                    MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Video.Media.DURATION,
                    MediaStore.Video.Media.SIZE,
                    MediaStore.Video.Media.RESOLUTION,
            };

            // Set the content resolver
            ContentResolver contentResolver = getContentResolver();

            // Query the MediaStore
            Cursor cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                    MediaStore.Video.Media.DATE_TAKEN + " DESC");

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Get the file path
                    long id = cursor.getLong(0);
                    String path = cursor.getString(cursor.getColumnIndex(projection[1]));
                    String title = cursor.getString(cursor.getColumnIndex(projection[2]));
                    String modifiyDate = cursor.getString(cursor.getColumnIndex(projection[3]));
                    String bucket_display_name = cursor.getString(cursor.getColumnIndex(projection[4]));
                    String duration = cursor.getString(5);
                    // The same DURATION column read as an integer and stored unformatted, separate
                    // from the display string built below.
                    int videoDuration = cursor.getInt(5);
                    long size = cursor.getLong(6);
                    String resolution = cursor.getString(7);
                    int frameRate = PermissionUtils.getFrameRate(path);
                    // Rows whose file no longer exists on disk are skipped, so all counts below
                    // cover existing files only.
                    File videoFile = new File(path);

                    // Check if the file exists
                    if (videoFile.exists()) {
                        // Create a new Video object and add it to the list
                        Video videoNew = new Video();

                        videoNew.setId(id);
                        videoNew.setFullPath(path);
                        videoNew.setTitle(title);
                        videoNew.setLayoutType(2);
                        // A missing or empty DATE_TAKEN is stored as "0" so the field is never
                        // null.
                        if (modifiyDate != null && !TextUtils.isEmpty(modifiyDate)) {
                            videoNew.setModifiyDate(modifiyDate);
                        } else {
                            videoNew.setModifiyDate("0");
                        }
                        if (duration != null) {

                            // A value without a colon is taken as milliseconds and cut to whole
                            // seconds before formatting, e.g. "125000" becomes 125.
                            if (!duration.contains(":")) {
                                duration = PermissionUtils.formatDuration(Long.parseLong(duration) / 1000);
                            }
                        } else {

                            // With no duration in MediaStore it is read from the file itself,
                            // first through a file Uri and then through a file descriptor.
                            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();

                            try {
                                mediaMetadataRetriever.setDataSource(VideoDataService.this, Uri.fromFile(new File(path)));

                            } catch (Exception e) {
                                e.printStackTrace();
                                try {
                                    File file = new File(path);
                                    // try-with-resources closes the stream once setDataSource has
                                    // taken the descriptor.
                                    try (FileInputStream stream = new FileInputStream(file)) {
                                        mediaMetadataRetriever.setDataSource(stream.getFD());
                                    }
                                } catch (Exception e2) {
                                    // release() declares IOException from API 33 on.
                                    try {
                                        mediaMetadataRetriever.release();
                                    } catch (Exception e3) {
                                        e3.printStackTrace();
                                    }
                                    e2.printStackTrace();
                                }
                            }
                            // A missing duration key or any exception here yields "00:00", so
                            // every video ends with a non-null duration string.
                            try {
                                String extractMetadata = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                mediaMetadataRetriever.release();
                                if (extractMetadata != null) {
                                    duration = PermissionUtils.formatDuration(Long.parseLong(extractMetadata) / 1000);
                                } else {
                                    duration = "00:00";
                                }
                            } catch (Exception e4) {
                                e4.printStackTrace();
                                duration = "00:00";
                            }
                        }
                        videoNew.setDuration(duration);
                        videoNew.setVideoDuration(videoDuration);
                        videoNew.setSize(size);
                        // A missing or empty resolution is stored as "0".
                        if (resolution != null&& !TextUtils.isEmpty(resolution)){
                            videoNew.setResolution(resolution);
                        }else {
                            videoNew.setResolution("0");
                        }


                        videoNew.setFrameRate(frameRate);

                        File file = new File(PermissionUtils.getFolderPath(videoNew.getFullPath()));
                        collectFolderPath(file);
                        allVideos.add(videoNew);
                        ArrayList<Video> folderVideos;
                        // Videos are grouped by bucket name; LinkedHashMap keeps buckets in order
                        // of first appearance, which under the newest-first sort means order of
                        // each bucket's newest video.
                        if (videosByFolder.containsKey(bucket_display_name)) {
                            folderVideos = videosByFolder.get(bucket_display_name);
                        } else {
                            folderVideos = new ArrayList<>();
                        }
                        folderVideos.add(videoNew);
                        videosByFolder.put(bucket_display_name, folderVideos);
                    }
                }
                // Close the cursor
                cursor.close();
            }

            Set<String> strings = videosByFolder.keySet();
            ArrayList<String> folderNames = new ArrayList<>();
            folderNames.addAll(strings);
            // Each bucket's folder path and parent chain are taken from its first, newest video.
            for (int i = 0; i < folderNames.size(); i++) {
                hasParentFolder = false;
                folderPathParts = new ArrayList<>();
                ArrayList<Video> folderVideos = videosByFolder.get(folderNames.get(i));
                collectFolderPath(new File(folderVideos.get(0).getFullPath()));
                // Summed over every bucket, this equals the number of videos added to allVideos.
                totalVideoCount += folderVideos.size();
                folderInfos.add(new FolderInfo(folderNames.get(i), PermissionUtils.getFolderPath(folderVideos.get(0).getFullPath()), folderVideos.size(), 2, hasParentFolder, folderPathParts));
            }
            Log.e("videoList 1------>", String.valueOf(allVideos.size()));
            return "";
        }

        @Override
        public void onPostExecute(String result) {
            // This runs on the main thread after doInBackground has filled every collection. A
            // task started after this one fills them again, and only it sets loaded.
            if (latestTask == this) {
                loaded=true;
            }

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so whichever task was executed last
            // is the latest one.
            latestTask = this;
        }
    }

    @Override
    public void onCreate() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // A channel's importance and sound cannot be changed once it exists, so deleting it
            // first lets createNotificationChannel apply the settings again.
            if (manager.getNotificationChannel("video_player_channel")!=null){
                manager.deleteNotificationChannel("video_player_channel");
            }
            createNotificationChannel();
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "video_player_channel");
            builder.setContentText("");
            builder.setContentTitle("");
            // Entering the foreground and leaving at once with STOP_FOREGROUND_REMOVE also removes
            // the blank notification.
            startForeground(1, builder.build());
            stopForeground(STOP_FOREGROUND_REMOVE);
        }
        // Readers see loaded false and an empty list until the new task completes.
        loaded = false;
         allVideos = new ArrayList<>();
        // AsyncTask.execute runs tasks one at a time, so repeated start commands queue scans
        // rather than overlapping them.
        new LoadVideosTask().execute(new String[0]);
        return super.onStartCommand(intent, flags, startId);
    }
}
