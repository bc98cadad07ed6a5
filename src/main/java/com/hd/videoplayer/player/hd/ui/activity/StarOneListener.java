/*
 * Rate dialog star that sets the shared count to one, filling only the first view.
 */
package com.hd.videoplayer.player.hd.ui.activity;

import android.widget.ImageView;

public class StarOneListener extends StarListener {
    public StarOneListener(MainActivity mainActivity, int[] starCount, ImageView... starViews) {
        super(mainActivity, 1, starCount, starViews);
    }
}
