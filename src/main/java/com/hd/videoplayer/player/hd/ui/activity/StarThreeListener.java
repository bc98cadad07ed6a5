/*
 * Rate dialog star that sets the shared count to three, filling the first three views.
 */
package com.hd.videoplayer.player.hd.ui.activity;

import android.widget.ImageView;

public class StarThreeListener extends StarListener {
    public StarThreeListener(MainActivity mainActivity, int[] starCount, ImageView... starViews) {
        super(mainActivity, 3, starCount, starViews);
    }
}
