/*
 * Shows an info screen whose toolbar up arrow finishes the activity. It sets the app name and asks
 * PackageManager for this package's version name, hiding the version line when none is found.
 */
package com.hd.videoplayer.player.hd.ui.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.hd.videoplayer.player.hd.R;

/**
 * Shows the app's name and the version name of the installed package.
 */
public class AboutUsActivity extends AppCompatActivity {

    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_about);
        setSupportActionBar(toolbar);
        // Non-null here because setSupportActionBar was just given the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        TextView appName = findViewById(R.id.about_app_name);
        appName.setText(R.string.app_name);

        TextView version = findViewById(R.id.about_version);
        String versionName = getVersionName();
        // A package without a version name shows no version line.
        if (versionName != null) {
            version.setText(getString(R.string.about_version, versionName));
        } else {
            version.setVisibility(View.GONE);
        }
    }

    public String getVersionName() {
        try {
            // Flags 0 ask for no extra package data, since only versionName is read.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The caller treats null as no version and hides the view.
            return null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id of the toolbar's up arrow; finishing returns to the previous
        // screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
