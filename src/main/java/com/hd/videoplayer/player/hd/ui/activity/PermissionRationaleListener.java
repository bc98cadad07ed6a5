/*
 * Handles the rationale's OK button on the permission screen by asking again for storage read and
 * write access.
 */
package com.hd.videoplayer.player.hd.ui.activity;

import android.Manifest;
import android.view.View;

import com.hd.videoplayer.player.hd.permission.PermissionHelper;

/**
 * The OK of the storage rationale: asks for the permissions again.
 */
public class PermissionRationaleListener implements View.OnClickListener {
    public final PermissionActivity permissionActivity;

    public PermissionRationaleListener(PermissionActivity permissionActivity) {
        this.permissionActivity = permissionActivity;
    }

    @Override
    public void onClick(View v) {
        // PermissionHelper keeps only this latest callback, so the result given to handleResult
        // with REQUEST_CODE reaches PermissionActivity's permissionCallback.
        PermissionHelper.requestPermissions(permissionActivity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionActivity.permissionCallback);
    }
}
