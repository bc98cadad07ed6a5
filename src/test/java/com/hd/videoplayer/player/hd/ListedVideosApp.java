package com.hd.videoplayer.player.hd;

import android.Manifest;
import android.content.ContentValues;
import android.provider.MediaStore;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.android.providers.media.MediaProvider;

import org.robolectric.Robolectric;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app as a device with storage granted starts it: the manifest's provider is installed and
 * the files of {@link #folder}, if set, are listed in MediaStore before VideoPlayerApp starts.
 */
public class ListedVideosApp extends VideoPlayerApp {
    public static File folder;

    @Override
    public void onCreate() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        File[] files = folder == null ? new File[0] : folder.listFiles(File::isFile);
        for (File file : files) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
            getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        }
        shadowOf(this).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        super.onCreate();
    }
}
