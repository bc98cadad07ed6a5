/*
 * Rate dialog star that sets the shared count to two, filling the first two views.
 */
package com.hd.videoplayer.player.hd.ui.activity;

import android.widget.ImageView;

public class StarTwoListener extends StarListener {
    public StarTwoListener(MainActivity mainActivity, int[] starCount, ImageView... starViews) {
        super(mainActivity, 2, starCount, starViews);
    }
}
