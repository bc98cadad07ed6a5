/*
 * Holds the text views of the video details dialog layout: one each for name, path, date,
 * resolution, size and duration, plus the cancel view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.hd.videoplayer.player.hd.R;

/**
 * The views of R.layout.dialog_video_details, found by id once.
 */
public class DialogVideoDetailsBinding extends ViewDataBinding {
    public final TextView tvName;
    public final TextView tvPath;
    public final TextView tvDate;
    public final TextView tvResolution;
    public final TextView tvSize;
    public final TextView tvDuration;
    public final TextView cancel;

    /**
     * Every view is looked up once here, and later code reuses the final fields.
     */
    public DialogVideoDetailsBinding(View root) {
        super(root);
        tvName = root.findViewById(R.id.tvName);
        tvPath = root.findViewById(R.id.tvPath);
        tvDate = root.findViewById(R.id.tvDate);
        tvResolution = root.findViewById(R.id.tvResolution);
        tvSize = root.findViewById(R.id.tvSize);
        tvDuration = root.findViewById(R.id.tvDuration);
        cancel = root.findViewById(R.id.cancel);
    }
}
