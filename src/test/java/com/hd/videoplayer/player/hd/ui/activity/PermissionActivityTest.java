/*
 * Checks the permission screen's allow and cancel buttons against storage permission states.
 * allow() builds the activity and clicks allow. When storage is available it must start the data
 * service, open MainActivity and finish. When storage is denied it requests both permissions with
 * the helper's code, finishes if any is denied and goes on only when both are granted. When a
 * rationale is due, a bar added at the bottom of the content asks again.
 */
package com.hd.videoplayer.player.hd.ui.activity;

import android.app.Application;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.Button;

import com.hd.videoplayer.player.hd.VideoDataService;
import com.hd.videoplayer.player.hd.permission.PermissionHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {
    Application app;

    @Before
    public void init() {
        app = RuntimeEnvironment.getApplication();
        // Runs before each test so that every activity sees the helper set up with this
        // application.
        PermissionHelper.init(app);
    }

    PermissionActivity allow() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        activity.binding.allowButton.performClick();
        return activity;
    }

    void assertOpensHome(PermissionActivity activity) {
        // Both queues are popped in order, so the service start and the MainActivity start are
        // each checked once, followed by the finish.
        assertEquals(VideoDataService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void allowWithStorageGrantedOpensHome() {
        PermissionActivity activity = allow();
        assertOpensHome(activity);
    }

    @Test
    public void allowWithoutStorageAsksThenFinishesOnDenialAndGoesOnOnGrant() {
        shadowOf(app).denyPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        String[] asked = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
        PermissionActivity denied = allow();
        ShadowActivity.PermissionsRequest request = shadowOf(denied).getLastRequestedPermission();
        assertEquals(PermissionHelper.REQUEST_CODE, request.requestCode);
        // One denial out of two is enough: the activity finishes and the data service is never
        // started.
        denied.onRequestPermissionsResult(request.requestCode, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertTrue(denied.isFinishing());
        assertNull(shadowOf(denied).getNextStartedService());

        // A fresh activity with both results granted must take the same path as the granted case.
        PermissionActivity granted = allow();
        granted.onRequestPermissionsResult(PermissionHelper.REQUEST_CODE, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertOpensHome(granted);

        // Cancel finishes without asking for anything.
        PermissionActivity cancelled = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        cancelled.binding.cancelButton.performClick();
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void rationaleOkAsksAgain() {
        shadowOf(app).denyPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(READ_EXTERNAL_STORAGE, true);
        PermissionActivity activity = allow();
        // When a rationale is due, allow requests nothing at first.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Relies on the layout: the rationale bar is the last child of the content view, and its
        // button at index 1 is the OK action.
        ViewGroup bar = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        Button ok = (Button) bar.getChildAt(1);
        ok.performClick();
        assertEquals(PermissionHelper.REQUEST_CODE, shadowOf(activity).getLastRequestedPermission().requestCode);
        // OK repeats the request with the helper's code and keeps the screen open.
        assertFalse(activity.isFinishing());
    }
}
