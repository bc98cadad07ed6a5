/*
 * Fills the text views once, when the view is created, from the Video set by the caller: title and
 * path as they are, the modify date formatted from epoch milliseconds, and resolution, size and
 * duration. Size and duration go through PermissionUtils. The only button dismisses. After a
 * restore the Video comes back in onCreate from its Parceler wrapper, before the view is built.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.hd.videoplayer.player.hd.R;
import com.hd.videoplayer.player.hd.mvp.model.Video;

import app.databinding.DialogVideoDetailsBinding;
import com.hd.videoplayer.player.hd.util.PermissionUtils;

import org.parceler.Parcels;

import java.util.Date;

/**
 * Shows read-only details of the Video set by the caller before showing, which is saved with the
 * dialog's state.
 */
public class VideoDetailsDialog extends DialogFragment {

    public DialogVideoDetailsBinding binding;
    public Video video;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_video_details, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        binding.tvName.setText(video.getTitle());
        binding.tvPath.setText(video.getFullPath());
        String modified = video.getModifiyDate();
        String date = "";
        // A null or empty value leaves the date blank; any other value must be a whole number, or
        // Long.parseLong throws NumberFormatException.
        if (modified != null && !TextUtils.isEmpty(modified)){
            long mod = Long.parseLong(modified);
            // The pattern uses a 12-hour clock with an AM/PM marker, in the device's default time
            // zone.
            CharSequence charSequence = DateFormat.format("dd/MM/yyyy hh:mm a", new Date(mod));
            date = charSequence.toString();
        }
        binding.tvDate.setText(date);
        binding.tvResolution.setText(video.getResolution());
        binding.tvSize.setText(PermissionUtils.formatSize(video.getSize()));
        // Integer division by 1000 drops the remainder, so 125900 becomes 125 before formatting.
        long duration = video.getVideoDuration() / 1000 ;
        String formatedDuration =   PermissionUtils.formatDuration(duration);
        binding.tvDuration.setText(formatedDuration);


        binding.cancel.setOnClickListener(v -> requireDialog().dismiss());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Unwrapped with Parceler, matching the wrap saved in onSaveInstanceState.
            video = Parcels.unwrap(savedInstanceState.getParcelable("video"));
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("video", Parcels.wrap(video));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
