/*
 * Holds the player screen's JzvdStd player view and the adCard and adLayout containers, each found
 * once under the inflated root. A field whose id is missing from activity_video_player stays null.
 */
package com.hd.videoplayer.player.hd.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import cn.jzvd.JzvdStd;
import com.hd.videoplayer.player.hd.R;

/**
 * The views of R.layout.activity_video_player, found by id once.
 */
public class ActivityVideoPlayerBinding extends ViewDataBinding {
    public final JzvdStd videoPlayer;
    public final CardView adCard;
    public final FrameLayout adLayout;

    public ActivityVideoPlayerBinding(View root) {
        super(root);
        videoPlayer = root.findViewById(R.id.videoPlayer);
        adCard = root.findViewById(R.id.adCard);
        adLayout = root.findViewById(R.id.adLayout);
    }
}
