package com.hd.videoplayer.player.hd.ui.activity;

import android.app.Dialog;

/**
 * Closes the rate dialog without rating, as CloseListener does.
 */
public class LaterListener extends CloseListener {
    public LaterListener(MainActivity mainActivity, Dialog dialog) {
        super(mainActivity, dialog);
    }
}
