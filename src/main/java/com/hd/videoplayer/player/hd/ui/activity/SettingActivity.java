/*
 * Hosts the preference screen. It sets a toolbar whose up arrow finishes the activity. On first
 * creation it places SettingsFragment into R.id.container, and the fragment inflates the switches
 * from XML.
 */
package com.hd.videoplayer.player.hd.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceFragmentCompat;

import com.hd.videoplayer.player.hd.R;

/**
 * Shows the app's switches from R.xml.preferences. They are stored in the default
 * SharedPreferences under the keys that app.util.AppSettings reads.
 */
public class SettingActivity extends AppCompatActivity {

    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_settings);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // After a recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            // replace rather than add, so the container holds only this one fragment.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new SettingsFragment())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow; finishing returns to the screen that opened settings.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Static, so the fragment manager can recreate it through its no-argument constructor without
     * an outer activity instance.
     */
    public static class SettingsFragment extends PreferenceFragmentCompat {

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // rootKey is null for the top screen, so the whole preferences XML is shown; a
            // non-null key shows only that nested screen.
            setPreferencesFromResource(R.xml.preferences, rootKey);
        }
    }
}
