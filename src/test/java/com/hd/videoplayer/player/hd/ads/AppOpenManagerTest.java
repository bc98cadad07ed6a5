/*
 * Checks that bringing an activity to the foreground logs "onStart" under the AppOpenManager tag
 * exactly once: the count is zero before a PermissionActivity is set up and one after.
 */
package com.hd.videoplayer.player.hd.ads;

import com.hd.videoplayer.player.hd.ui.activity.PermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    @Test
    public void comingToTheForegroundReachesOnStart() {
        assertEquals(0, ShadowLog.getLogsForTag("AppOpenManager").stream().filter(log -> log.msg.equals("onStart")).count());
        Robolectric.buildActivity(PermissionActivity.class).setup();
        assertEquals(1, ShadowLog.getLogsForTag("AppOpenManager").stream().filter(log -> log.msg.equals("onStart")).count());
    }
}
