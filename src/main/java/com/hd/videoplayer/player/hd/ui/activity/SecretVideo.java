/*
 * Hosts SecretVideoFragment in the container under a toolbar titled "Secret Video" with an up
 * arrow. onCreate places the fragment once, and both the up arrow and the back key close the
 * activity.
 */
package com.hd.videoplayer.player.hd.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.hd.videoplayer.player.hd.R;
import com.hd.videoplayer.player.hd.ui.fragment.SecretVideoFragment;

public class SecretVideo extends AppCompatActivity {

    public Toolbar toolbar;
    @Override
    public void onBackPressed() {
        // finish is called first, so the screen closes before the dispatcher runs its own back
        // handling.
        finish();
        getOnBackPressedDispatcher().onBackPressed();
    }
    /**
     * Each replacement is added to the back stack under an empty name.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.container, fragment);
        beginTransaction.addToBackStack("");
        beginTransaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secret_video);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Secret Video");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        replaceFragment(new SecretVideoFragment());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow closes the activity directly, and returning true marks the item as
            // handled.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
