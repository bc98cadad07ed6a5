package com.hd.videoplayer.player.hd.ui.activity;

import android.view.View;
import android.widget.ImageView;

import com.hd.videoplayer.player.hd.R;

/**
 * Sets the rate dialog's shared star count to this star's number and fills the stars up to it.
 */
public class StarListener implements View.OnClickListener {
    public final MainActivity mainActivity;
    public final int stars;
    public final int[] starCount;
    public final ImageView[] starViews;

    public StarListener(MainActivity mainActivity, int stars, int[] starCount, ImageView... starViews) {
        this.mainActivity = mainActivity;
        this.stars = stars;
        this.starCount = starCount;
        this.starViews = starViews;
    }

    @Override
    public void onClick(View v) {
        starCount[0] = stars;
        for (int i = 0; i < starViews.length; i++) {
            starViews[i].setImageResource(i < stars ? R.drawable.star_filled : R.drawable.star_empty);
        }
    }
}
