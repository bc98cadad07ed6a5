/*
 * Rate dialog star that sets the shared count to four, filling the first four views.
 */
package com.hd.videoplayer.player.hd.ui.activity;

import android.widget.ImageView;

public class StarFourListener extends StarListener {
    public StarFourListener(MainActivity mainActivity, int[] starCount, ImageView... starViews) {
        super(mainActivity, 4, starCount, starViews);
    }
}
