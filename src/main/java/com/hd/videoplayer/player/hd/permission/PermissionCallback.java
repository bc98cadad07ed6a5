package com.hd.videoplayer.player.hd.permission;

/**
 * Told the outcome of a permission request made through PermissionHelper.
 */
public interface PermissionCallback {
    void onGranted();

    void onDenied();
}
