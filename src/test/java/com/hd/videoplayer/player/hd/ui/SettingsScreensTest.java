/*
 * Covers the settings, theme, about and privacy screens. The switch test clicks the first four
 * preference rows and checks that each flips the value its reader returns. The theme test builds
 * activities under both values of "dark_theme" and compares resource ids for the window and button
 * backgrounds. The remaining tests check the about texts, and that the privacy page loads a
 * bundled asset and that up finishes it.
 */
package com.hd.videoplayer.player.hd.ui;

import android.content.Context;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hd.videoplayer.player.hd.R;
import com.hd.videoplayer.player.hd.ui.activity.AboutUsActivity;
import com.hd.videoplayer.player.hd.ui.activity.MainActivity;
import com.hd.videoplayer.player.hd.ui.activity.PermissionActivity;
import com.hd.videoplayer.player.hd.ui.activity.Privacy_Activity;
import com.hd.videoplayer.player.hd.ui.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.util.AppSettings;
import f.g.b.d.h.a.k0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    /**
     * The application context is shared by the settings screen and the readers, so values the
     * screen writes are the ones the readers see.
     */
    final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void eachSwitchChangesWhatItsReaderReads() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = ((PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.container)).getListView();
        AppSettings reader = AppSettings.getInstance(app);
        // Starting values: "light_theme" from k0.a, exit on back off, remember playback on,
        // background play off. One click on each of the first four rows must flip all four.
        assertEquals("light_theme", k0.a(app));
        assertFalse(reader.shouldExitOnBack());
        assertTrue(reader.isRememberPlaybackEnabled());
        assertFalse(reader.isBackgroundPlayEnabled());
        // findViewHolderForAdapterPosition needs rows 0 to 3 laid out; the idle above lets the
        // preference list bind them.
        for (int i = 0; i < 4; i++) {
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        assertEquals("dark_theme", k0.a(app));
        assertTrue(reader.shouldExitOnBack());
        assertFalse(reader.isRememberPlaybackEnabled());
        assertTrue(reader.isBackgroundPlayEnabled());
    }

    @Test
    public void themeFollowsTheDarkThemeSetting() {
        // The light button background is recorded first. After "dark_theme" is committed as true,
        // a new MainActivity must resolve the dark window background and a new PermissionActivity
        // a different button background.
        int lightButton = background(Robolectric.buildActivity(PermissionActivity.class).setup().get());
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("dark_theme", true).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(R.color.window_background_dark, windowBackground(controller.get()));
        assertNotEquals(lightButton, background(Robolectric.buildActivity(PermissionActivity.class).setup().get()));

        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("dark_theme", false).commit();
        // With the setting back to false, pausing and resuming the same controller must bring back
        // the light window background without building a new controller.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.color.window_background, windowBackground(controller.get()));
    }

    static int background(PermissionActivity activity) {
        // getCreatedFromResId gives the resource id the drawable came from, so backgrounds are
        // compared as resources.
        return shadowOf(activity.binding.allowButton.getBackground()).getCreatedFromResId();
    }

    static int windowBackground(MainActivity activity) {
        TypedValue value = new TypedValue();
        // Passing false for resolveRefs leaves the reference in data, so the result is a color
        // resource id, not a color value.
        activity.getTheme().resolveAttribute(android.R.attr.windowBackground, value, false);
        return value.data;
    }

    @Test
    public void aboutShowsNameAndVersion() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // Only the visible texts of the two views are compared.
        assertEquals("HD Video Player", ((TextView) about.findViewById(R.id.about_app_name)).getText().toString());
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
    }

    @Test
    public void privacyLoadsTheShippedPageAndUpFinishes() throws Exception {
        Privacy_Activity privacy = Robolectric.buildActivity(Privacy_Activity.class).setup().get();
        String url = shadowOf(privacy.webView).getLastLoadedUrl();
        assertEquals("file:///android_asset/privacy_policy.html", url);
        // Opening the path after the asset prefix proves the page is bundled; a missing asset
        // throws and fails the test.
        privacy.getAssets().open(url.substring("file:///android_asset/".length())).close();
        shadowOf(privacy).clickMenuItem(android.R.id.home);
        assertTrue(privacy.isFinishing());
    }
}
