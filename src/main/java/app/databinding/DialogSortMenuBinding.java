/*
 * Holds the views of the sort menu dialog layout: the option list, the ascending and descending
 * rows with their icons, and the cancel and ok buttons, all looked up from one root view.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hd.videoplayer.player.hd.R;

/**
 * The views of R.layout.dialog_sort_menu, found by id once.
 */
public class DialogSortMenuBinding extends ViewDataBinding {
    public final RecyclerView sortList;
    public final LinearLayout btnAscending;
    public final ImageView ivAscending;
    public final LinearLayout btnDescending;
    public final ImageView ivDescending;
    public final Button cancelButton;
    public final Button okButton;

    /**
     * Each lookup runs once here, so the final fields stay tied to this root; a view missing from
     * the layout leaves its field null rather than failing.
     */
    public DialogSortMenuBinding(View root) {
        super(root);
        sortList = root.findViewById(R.id.sortList);
        btnAscending = root.findViewById(R.id.btnAscending);
        ivAscending = root.findViewById(R.id.ivAscending);
        btnDescending = root.findViewById(R.id.btnDescending);
        ivDescending = root.findViewById(R.id.ivDescending);
        cancelButton = root.findViewById(R.id.cancelButton);
        okButton = root.findViewById(R.id.okButton);
    }
}
