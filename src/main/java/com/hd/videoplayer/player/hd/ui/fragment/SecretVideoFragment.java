package com.hd.videoplayer.player.hd.ui.fragment;

import android.os.Bundle;

import app.ui.fragment.VideoListFragment;

/**
 * Lists the videos kept in the app's private "secret" folder.
 */
public class SecretVideoFragment extends VideoListFragment {
    public SecretVideoFragment() {
        Bundle args = new Bundle();
        args.putInt("page", PAGE_SECRET);
        setArguments(args);
    }
}
