/*
 * Handles the rationale's OK button on the main screen by asking again for storage read and write
 * access.
 */
package com.hd.videoplayer.player.hd.ui.activity;

import android.Manifest;
import android.view.View;

import com.hd.videoplayer.player.hd.permission.PermissionHelper;

/**
 * The OK of the storage rationale: asks for the permissions again.
 */
public class SnackbarOkListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public SnackbarOkListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // The result given to PermissionHelper.handleResult reaches
        // mainActivity.permissionCallback, the only callback kept.
        PermissionHelper.requestPermissions(mainActivity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, mainActivity.permissionCallback);
    }
}
