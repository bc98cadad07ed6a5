package com.hd.videoplayer.player.hd.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Checks and requests runtime permissions. init must run first; the callback of the latest
 * request is kept until its result arrives through handleResult.
 */
public class PermissionHelper {
    public static final int REQUEST_CODE = 101;

    public static Context context;
    public static PermissionCallback callback;

    public static void init(Context context) {
        PermissionHelper.context = context.getApplicationContext();
    }

    public static boolean isPermissionGranted(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, PermissionCallback permissionCallback) {
        callback = permissionCallback;
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    /**
     * onGranted runs only when every requested permission was granted; an empty result, as when
     * the request was interrupted, counts as denied.
     */
    public static void handleResult(int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }
}
