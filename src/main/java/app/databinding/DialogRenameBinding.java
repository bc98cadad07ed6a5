/*
 * Holds the editable name field and the cancel and ok views of the rename dialog layout, each
 * found once from the given root; an id missing from the layout leaves that field null.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.hd.videoplayer.player.hd.R;

/**
 * The views of R.layout.dialog_rename, found by id once.
 */
public class DialogRenameBinding extends ViewDataBinding {
    public final EditText videoName;
    public final TextView cancel;
    public final TextView ok;

    public DialogRenameBinding(View root) {
        super(root);
        videoName = root.findViewById(R.id.videoName);
        cancel = root.findViewById(R.id.cancel);
        ok = root.findViewById(R.id.ok);
    }
}
