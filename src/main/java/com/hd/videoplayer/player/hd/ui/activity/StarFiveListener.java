/*
 * Rate dialog star that sets the shared count to five, filling the first five views.
 */
package com.hd.videoplayer.player.hd.ui.activity;

import android.widget.ImageView;

public class StarFiveListener extends StarListener {
    public StarFiveListener(MainActivity mainActivity, int[] starCount, ImageView... starViews) {
        super(mainActivity, 5, starCount, starViews);
    }
}
