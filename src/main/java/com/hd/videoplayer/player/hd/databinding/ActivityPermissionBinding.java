/*
 * Holds the permission screen's allow and cancel buttons, found once from the inflated root;
 * either field is null if its id is missing there.
 */
package com.hd.videoplayer.player.hd.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.hd.videoplayer.player.hd.R;

/**
 * The views of R.layout.activity_permission, found by id once.
 */
public class ActivityPermissionBinding extends ViewDataBinding {
    public final Button allowButton;
    public final Button cancelButton;

    public ActivityPermissionBinding(View root) {
        super(root);
        allowButton = root.findViewById(R.id.allowButton);
        cancelButton = root.findViewById(R.id.cancelButton);
    }
}
