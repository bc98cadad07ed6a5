package com.hd.videoplayer.player.hd.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Applies the theme that h() names before the content is set, and again, by recreating, when
 * h() names another theme on return to the screen.
 */
public abstract class BaseNavigationActivity extends AppCompatActivity implements f.a.a.q.a {
    public int appliedTheme;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        appliedTheme = h();
        setTheme(appliedTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (h() != appliedTheme) {
            recreate();
        }
    }
}
