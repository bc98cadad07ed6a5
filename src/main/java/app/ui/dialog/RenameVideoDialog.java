/*
 * Shows the current name without its extension for editing and accepts only a non-empty name of
 * ASCII letters and digits, keeping the original extension. The file is renamed in its own folder,
 * refusing a name another file already has. Only after renameTo succeeds is the media store row
 * for the old path replaced by one for the new path, the passed Video updated, and the matching
 * entries in the cached and recent lists rewritten. It then posts the rename event when
 * notifyChanges is set, three refresh events, a toast, and dismisses itself.
 */
package app.ui.dialog;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.provider.MediaStore;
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

import f.g.b.d.h.a.k0;
import app.AppEventBus;
import app.databinding.DialogRenameBinding;
import app.event.VideoListChangedEvent;
import app.event.VideoRenamedEvent;
import app.event.VideoSortedEvent;
import app.event.RefreshEvent;
import app.util.AppSettings;

import org.parceler.Parcels;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Renames a video file on disk, then updates the media store row, the passed Video, and the cached
 * and recent lists. The caller sets context, filePath, fileName, videoId, position and video
 * before showing; they are saved with the dialog's state, and the context is its host's again.
 */
public class RenameVideoDialog extends DialogFragment {

    public DialogRenameBinding binding;

    public Context context;
    public String filePath;
    /**
     * Static, shared by every instance, and reassigned from AppSettings.getInstance whenever a
     * view is created.
     */
    public static AppSettings videoCache;
    /**
     * Display name still carrying the extension; every occurrence of the extension in it is
     * removed to fill the edit field.
     */
    public String fileName;
    /**
     * When false, only the VideoRenamedEvent is skipped; the list and refresh events are posted
     * either way. Defaults to false unless the caller sets it.
     */
    public boolean notifyChanges;
    /**
     * Matches entries in the cached and recent lists; the media store row is found by path
     * instead.
     */
    public long videoId;
    /**
     * Copied only into the VideoRenamedEvent.
     */
    public int position;
    public Video video;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_rename, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        videoCache = AppSettings.getInstance(context);
        binding.ok.setTextColor(k0.d(context));

        /*separate name and extension from path*/
        File filename = new File(filePath);
        // The extension is taken from the last dot of the full path, dot included: for
        // /sdcard/Movies/clip.mp4 it is .mp4, so fileName clip.mp4 shows as clip, and an edited
        // name holiday2 becomes holiday2.mp4.
        String fileExtension = filePath.substring(filePath.lastIndexOf("."));
        String nameWithoutExtension = fileName.replace(fileExtension,"");
        binding.videoName.setText(nameWithoutExtension+"");
        // place the cursor at the end of the name
        binding.videoName.setSelection(nameWithoutExtension.length());

        binding.cancel.setOnClickListener(view1 -> requireDialog().dismiss());

        binding.ok.setOnClickListener(view1 -> {
            // Empty text is refused first, so the pattern below only ever judges a non-empty name.
            if (!binding.videoName.getText().toString().isEmpty()) {

                // The whole name must be ASCII letters or digits: a space, dot, dash, underscore
                // or accented letter is refused with a toast and the dialog stays open.
                if(binding.videoName.getText().toString().matches("[a-zA-Z0-9]*")){
                    String newName = binding.videoName.getText().toString() + fileExtension;

                    Context context= this.context;
                    String videoPath= filePath;

                    String videoFolderPath = new File(videoPath).getParent();
                    String oldPathname = videoPath.substring(videoPath.lastIndexOf("/") + 1);
                    // Rebuilt from the parent folder and the last path segment, it names the same
                    // file as filePath.
                    File chageFile = new File(videoFolderPath, oldPathname);
                    File newNameFromEditView = new File(videoFolderPath, newName);

                    boolean success = false;
                    // A name that another file already has is refused, as renameTo would replace
                    // that file.
                    if (chageFile.exists() && (chageFile.equals(newNameFromEditView) || !newNameFromEditView.exists())) {
                        // renameTo returns false on failure rather than throwing, and nothing
                        // else is changed unless it succeeds.
                        success = chageFile.renameTo(newNameFromEditView);
                    }

                    if (success) {
                        ContentValues values = new ContentValues();

                        // The row keyed on the old absolute path is deleted and a new row inserted
                        // for the new path, rather than the old row being updated.
                        context.getContentResolver().delete(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                MediaStore.Video.Media.DATA + "=?",
                                new String[]{chageFile.getAbsolutePath()});

                        values.put(MediaStore.Video.Media.DATA, newNameFromEditView.getPath());
                        // DATE_TAKEN comes from the renamed file's lastModified, in milliseconds
                        // since the epoch.
                        values.put(MediaStore.Video.Media.DATE_TAKEN, newNameFromEditView.lastModified());
                        context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

                    } else {
                        Toast.makeText(context, "Could not rename the video", Toast.LENGTH_SHORT).show();
                        // Returning here leaves the media store, the Video and both cached lists
                        // untouched, and keeps the dialog open.
                        return;
                    }

                    VideoRenamedEvent event = new VideoRenamedEvent();
                    File file = new File(filePath);
                    String path = file.getParent();
                    // Gives the same path as newNameFromEditView, built from filePath's parent and
                    // newName.
                    File renamedFile = new File(path, newName);
                    // The Video object is changed in place before it is placed in the event.
                    video.setTitle(newName);
                    video.setFullPath(renamedFile.getPath());
                    event.video = video;
                    event.position = position;
                    if (notifyChanges) {
                        AppEventBus.getInstance().bus.subject.onNext(event);
                    }

                    String newFileName= renamedFile.getPath();


                    List<Video> tempVideoList = new ArrayList<>();
                    // Entries in the list from AppSettings are changed in place and the list is
                    // then written back; every entry with videoId gets the new title and full
                    // path.
                    tempVideoList = videoCache.getVideoList();

                    for(Video video : tempVideoList){
                        if (video.getId() == videoId) {
                            video.setTitle(newName);
                            video.setFullPath(newFileName);
                        }
                    }
                    videoCache.setVideoList(tempVideoList);

                    // save change on recent videos
                    tempVideoList = new ArrayList<>();
                    // The recent list gets the same treatment, matched by the same videoId.
                    tempVideoList = videoCache.getRecentVideos();
                    for(Video video : tempVideoList){
                        if (video.getId() == videoId) {
                            video.setTitle(newName);
                            video.setFullPath(newFileName);
                        }
                    }
                    videoCache.setRecentVideos(tempVideoList);

                    AppEventBus.getInstance().bus.subject.onNext(new VideoListChangedEvent());
                    AppEventBus.getInstance().bus.subject.onNext(new VideoSortedEvent());
                    AppEventBus.getInstance().bus.subject.onNext(new RefreshEvent());

                    Toast.makeText(context, R.string.rename_success, Toast.LENGTH_SHORT).show();
                    // The dialog closes only here; every refusal or failure above leaves it open
                    // with a toast.
                    requireDialog().dismiss();
                }else {
                    Toast.makeText(context, "please enter valid characters only", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(context, "Please enter video name", Toast.LENGTH_SHORT).show();
            }

        });


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // A recreated fragment is a new instance, so every field the caller set is read back
            // from the bundle and the host supplies the context.
            context = requireContext();
            filePath = savedInstanceState.getString("filePath");
            fileName = savedInstanceState.getString("fileName");
            notifyChanges = savedInstanceState.getBoolean("notifyChanges");
            videoId = savedInstanceState.getLong("videoId");
            position = savedInstanceState.getInt("position");
            // Unwrapped with Parceler, matching the wrap in onSaveInstanceState.
            video = Parcels.unwrap(savedInstanceState.getParcelable("video"));
        }

        // setStyle must run before the dialog is created, so it sits in onCreate and applies both
        // on first show and after a restore.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyDialog);

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("filePath", filePath);
        outState.putString("fileName", fileName);
        outState.putBoolean("notifyChanges", notifyChanges);
        outState.putLong("videoId", videoId);
        outState.putInt("position", position);
        outState.putParcelable("video", Parcels.wrap(video));
    }
}
