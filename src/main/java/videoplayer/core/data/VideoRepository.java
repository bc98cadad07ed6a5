/*
 * Queries MediaStore for video rows, newest DATE_TAKEN first, and turns each row whose file is
 * still on disk into a Video with its id, path and title. Observable.fromCallable wraps the query,
 * so nothing is read until a subscriber arrives, and the query runs on whatever thread that
 * subscription uses.
 */
package videoplayer.core.data;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.hd.videoplayer.player.hd.mvp.model.Video;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Reads the videos that MediaStore lists.
 */
public class VideoRepository {

    /**
     * Emits, on subscription, the MediaStore videos whose files exist, newest first.
     */
    public static Observable<List<Video>> loadVideos(Context context) {
        return Observable.fromCallable(() -> {
            List<Video> videos = new ArrayList<>();
            // The column indices read below (0 for _ID, 1 for DATA, 2 for DISPLAY_NAME) follow
            // this projection's order.
            Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME},
                    null, null, MediaStore.Video.Media.DATE_TAKEN + " DESC");
            // A null cursor gives an empty list rather than an error.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    if (new File(cursor.getString(1)).exists()) {
                        Video video = new Video();
                        video.setId(cursor.getLong(0));
                        video.setFullPath(cursor.getString(1));
                        video.setTitle(cursor.getString(2));
                        videos.add(video);
                    }
                }
                cursor.close();
            }
            return videos;
        });
    }
}
