/*
 * Collects the selected IDs into one IN clause, reads their file paths from the media store,
 * deletes the store rows and then each file on disk. It then drops the same IDs from the cached
 * video list and the recent list in AppSettings, one ID at a time. It posts a deletion event per
 * ID and four refresh events, dismisses itself, sets the list fragment's refresh flag, and closes
 * the host when it is the player.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.hd.videoplayer.player.hd.R;
import com.hd.videoplayer.player.hd.mvp.model.Video;
import com.hd.videoplayer.player.hd.ui.activity.VideoPlayerActivity;

import f.g.b.d.h.a.k0;
import app.AppEventBus;
import app.databinding.DialogDeleteBinding;
import app.event.VideoDeletedEvent;
import app.event.VideoListChangedEvent;
import app.event.VideoSortedEvent;
import app.event.RefreshEvent;
import app.event.ReloadEvent;
import app.ui.fragment.VideoListFragment;
import app.util.AppSettings;
import app.ads.AdManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Confirms deleting one or more videos, removes them from the media store, the disk and the cached
 * lists, then broadcasts refresh events. The caller sets context, videoPath, videoIds and position
 * before showing; they are saved with the dialog's state, and the context is its host's again.
 */
public class DeleteVideoDialog extends DialogFragment {

    public DialogDeleteBinding binding;

    /**
     * Used for every resolver call, toast and string in the OK handler; set by the caller, or
     * taken from requireContext in onCreate after a restore.
     */
    public Context context;

    /**
     * Static, so every instance shares it; reassigned from AppSettings.getInstance each time a
     * view is created, before the OK handler reads it.
     */
    public static AppSettings videoCache;

    public String videoPath;
    /**
     * Media store _ID values; each becomes one entry in the IN clause and one VideoDeletedEvent.
     */
    public long[] videoIds;
    /**
     * Sent unchanged in every VideoDeletedEvent; stays -1 unless the caller sets it.
     */
    public int position = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated dialog reads the bundle; on first show the caller has already filled
        // the fields.
        if (savedInstanceState != null) {
            // A recreated fragment is a new instance whose public fields start empty, so the host
            // supplies the context.
            context = requireContext();
            videoPath = savedInstanceState.getString("videoPath");
            videoIds = savedInstanceState.getLongArray("videoIds");
            position = savedInstanceState.getInt("position");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("videoPath", videoPath);
        outState.putLongArray("videoIds", videoIds);
        outState.putInt("position", position);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AdManager.getInstance(context);
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_delete, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        videoCache = AppSettings.getInstance(context);
        binding.ok.setTextColor(k0.d(context));
        binding.summary.setText(context.getString(R.string.delete_video_summary) + " "+videoPath+ " ?");

        binding.cancel.setOnClickListener(v -> requireDialog().dismiss());

        binding.ok.setOnClickListener(view1 -> {

            // Builds the WHERE clause once for both the query and the delete; for videoIds {12,
            // 40} it reads _id IN (12,40), with commas only between items.
            StringBuilder selection = new StringBuilder();
            selection.append(MediaStore.Video.Media._ID).append(" IN (");
            for (int i = 0; i < videoIds.length; i++) {
                selection.append(videoIds[i]);
                if (i < videoIds.length - 1) {
                    selection.append(",");
                }
            }
            selection.append(")");

            // The query runs before the delete to collect the DATA path of each row about to be
            // removed; DATA is column index 1 in this projection.
            final Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA},
                    selection.toString(),
                    null,
                    null);
            // When the query returns null, neither store rows nor files are removed, yet the
            // toast, cache updates and events below still run.
            if (cursor != null) {
                context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        selection.toString(),

                        null);

            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                String path = cursor.getString(1);
                File file = new File(path);
                try {
                    // File.delete returns false instead of throwing on an ordinary failure, so
                    // only a log line is written and the loop moves to the next path.
                    if (!file.delete()) {
                        Log.e("VideoUtils", "Failed to delete file " + path);
                    }
                } catch (SecurityException ex) {
                    // files that may not be deleted are skipped
                }
            }

            cursor.close();
        }
            Toast.makeText(context, "Video delete successfully", Toast.LENGTH_SHORT).show();

            context.getContentResolver().notifyChange(Uri.parse("content://media"), null);

            // delete each video from both cached video list and recent videos
                for (long videoId : videoIds) {
                List<Video> tempVideoList = new ArrayList<Video>();

                // Both lists are read anew for each ID and written back at once, so each pass sees
                // the removals made for earlier IDs.
                tempVideoList = videoCache.getVideoList();
                Iterator<Video> iterator = tempVideoList.iterator();
                while (iterator.hasNext()){
                    Video video = iterator.next();
                    if (video.getId() == videoId) {
                        // Removing through the iterator avoids the ConcurrentModificationException
                        // a list remove inside the loop would raise; every entry with this ID is
                        // dropped, not only the first.
                        iterator.remove();
                    }
                }
                videoCache.setVideoList(tempVideoList);

                List<Video> tempRecentVideos = new ArrayList<>();
                tempRecentVideos = videoCache.getRecentVideos();
                Iterator<Video> recentIterator = tempRecentVideos.iterator();
                while (recentIterator.hasNext()){
                    Video video = recentIterator.next();
                    if (video.getId() == videoId) {
                        recentIterator.remove();
                    }
                }
                videoCache.setRecentVideos(tempRecentVideos);

                // Posted once per ID, each carrying the same position.
                AppEventBus.getInstance().bus.subject.onNext(new VideoDeletedEvent(position, videoId));
                }
                // These four events are posted once, after all IDs, in this order.
                AppEventBus.getInstance().bus.subject.onNext(new VideoListChangedEvent());
                AppEventBus.getInstance().bus.subject.onNext(new VideoSortedEvent());
                AppEventBus.getInstance().bus.subject.onNext(new RefreshEvent());
                AppEventBus.getInstance().bus.subject.onNext(new ReloadEvent());

            requireDialog().dismiss();
            // Set after the dismissal and all events, just before the host check.
            VideoListFragment.refreshPending = true;
            // finish the player if the dialog was opened from it
                    if (context instanceof VideoPlayerActivity){
                        ((Activity) context).finish();
            }
        });

    }
}
