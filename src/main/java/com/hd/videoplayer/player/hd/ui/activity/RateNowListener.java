package com.hd.videoplayer.player.hd.ui.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.hd.videoplayer.player.hd.VideoPlayerApp;

/**
 * With no star chosen asks for one. Up to three stars opens the feedback mail; four or five open
 * the store and record that the app was rated.
 */
public class RateNowListener implements View.OnClickListener {
    public final MainActivity mainActivity;
    public final int[] starCount;
    public final Dialog dialog;

    public RateNowListener(MainActivity mainActivity, int[] starCount, Dialog dialog) {
        this.mainActivity = mainActivity;
        this.starCount = starCount;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (starCount[0] == 0) {
            Toast.makeText(mainActivity, "Please select a rating", Toast.LENGTH_SHORT).show();
            return;
        }
        dialog.dismiss();
        if (starCount[0] <= 3) {
            MainActivity.launchFeedback(mainActivity);
        } else {
            mainActivity.rateApp();
            VideoPlayerApp.setRated(true, mainActivity);
        }
    }
}
