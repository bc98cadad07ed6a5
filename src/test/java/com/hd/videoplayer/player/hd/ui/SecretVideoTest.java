/*
 * Checks the secret-video screen, which lists files from a "secret" folder under the app's files
 * directory. With two files it shows two rows, and tapping the second starts the player on the
 * whole list at position 1, with each path built from that folder. With no files written it shows
 * the empty text and an adapter with no rows. open() builds the activity and idles the main looper
 * so that loading posted there has finished before any check.
 */
package com.hd.videoplayer.player.hd.ui;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hd.videoplayer.player.hd.R;
import com.hd.videoplayer.player.hd.mvp.model.Video;
import com.hd.videoplayer.player.hd.ui.activity.SecretVideo;
import com.hd.videoplayer.player.hd.ui.activity.VideoPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SecretVideoTest {
    /**
     * Same location the screen reads, built from the application's files directory.
     */
    final File secret = new File(RuntimeEnvironment.getApplication().getFilesDir(), "secret");

    SecretVideo open() {
        SecretVideo activity = Robolectric.buildActivity(SecretVideo.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void listsTheSecretFilesAndPlaysTheTappedOne() throws Exception {
        // Files.write does not create parent folders, so the folder must exist before the two
        // files are written.
        secret.mkdirs();
        Files.write(new File(secret, "a.mp4").toPath(), new byte[10]);
        Files.write(new File(secret, "b.mp4").toPath(), new byte[20]);
        SecretVideo activity = open();
        RecyclerView list = activity.findViewById(R.id.list);
        // The adapter count, not the laid-out children, shows that both files were listed.
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        row.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        List<Video> videos = Parcels.unwrap(intent.getParcelableExtra("video_list"));
        assertEquals(1, intent.getIntExtra("video_position", -1));
        assertEquals(2, videos.size());
        Video tapped = videos.get(1);
        // The row's title equals the video title, and the path is the secret folder plus that
        // title, so the title is the file name.
        assertEquals(((TextView) row.findViewById(R.id.title)).getText().toString(), tapped.getTitle());
        assertEquals(new File(secret, tapped.getTitle()).getPath(), tapped.getFullPath());
    }

    @Test
    public void anEmptyFolderShowsTheEmptyText() {
        // Nothing is written here, so the list must be empty and the empty view visible.
        SecretVideo activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.list)).getAdapter().getItemCount());
    }
}
