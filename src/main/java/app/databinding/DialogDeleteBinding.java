/*
 * Holds the summary text and the cancel and ok views of the delete dialog layout, each looked up
 * once from the root view when the binding is built.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.hd.videoplayer.player.hd.R;

/**
 * The views of R.layout.dialog_delete, found by id once.
 */
public class DialogDeleteBinding extends ViewDataBinding {
    public final TextView summary;
    public final TextView cancel;
    public final TextView ok;

    public DialogDeleteBinding(View root) {
        super(root);
        summary = root.findViewById(R.id.summary);
        cancel = root.findViewById(R.id.cancel);
        ok = root.findViewById(R.id.ok);
    }
}
