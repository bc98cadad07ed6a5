/*
 * Handles the rate dialog's close button by dismissing the dialog and nothing more; LaterListener
 * reuses it unchanged.
 */
package com.hd.videoplayer.player.hd.ui.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the rate dialog without rating.
 */
public class CloseListener implements View.OnClickListener {
    public final MainActivity mainActivity;
    public final Dialog dialog;

    public CloseListener(MainActivity mainActivity, Dialog dialog) {
        this.mainActivity = mainActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
