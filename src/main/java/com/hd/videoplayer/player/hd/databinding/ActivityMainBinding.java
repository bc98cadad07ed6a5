/*
 * Holds the main screen's drawer, content layout, toolbar and navigation view, each looked up once
 * from the inflated root so callers reuse the fields instead of searching again.
 */
package com.hd.videoplayer.player.hd.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.hd.videoplayer.player.hd.R;

/**
 * The views of R.layout.activity_main, found by id once.
 */
public class ActivityMainBinding extends ViewDataBinding {
    public final DrawerLayout drawerLayout;
    public final LinearLayout mainLayout;
    public final Toolbar toolbar;
    public final NavigationView navigationView;

    /**
     * root must be the inflated activity_main layout; an id missing under it leaves that field
     * null, as findViewById returns null.
     */
    public ActivityMainBinding(View root) {
        super(root);
        drawerLayout = root.findViewById(R.id.drawerLayout);
        mainLayout = root.findViewById(R.id.mainLayout);
        toolbar = root.findViewById(R.id.toolbar);
        navigationView = root.findViewById(R.id.navigationView);
    }
}
