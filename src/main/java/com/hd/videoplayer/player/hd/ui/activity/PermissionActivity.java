/*
 * Entry screen that asks for storage access before the main screen opens. The allow button goes
 * straight to startMainActivity when runtime permissions are not needed or both are already
 * granted. Otherwise it shows a rationale snackbar or requests read and write access with
 * permissionCallback, whose grant path also leads to startMainActivity while a denial finishes the
 * activity. The cancel button simply finishes. startMainActivity starts VideoDataService, closes
 * this screen and opens MainActivity.
 */
package com.hd.videoplayer.player.hd.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;
import com.hd.videoplayer.player.hd.R;
import com.hd.videoplayer.player.hd.VideoDataService;
import com.hd.videoplayer.player.hd.databinding.ActivityPermissionBinding;
import com.hd.videoplayer.player.hd.permission.PermissionCallback;
import com.hd.videoplayer.player.hd.permission.PermissionHelper;
import com.hd.videoplayer.player.hd.util.PermissionUtils;

import f.g.b.d.h.a.k0;

public class PermissionActivity extends AppCompatActivity {

    public ActivityPermissionBinding binding;

    /**
     * {@link PermissionCallback} instance to listen for permission grant result.
     */
    public final PermissionCallback permissionCallback = new PermissionCallback() {
        @Override
        public void onGranted() {
            startMainActivity();
        }

        @Override
        public void onDenied() {
            finish();
        }
    };
    public boolean isDarkTheme;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_permission);

        // Picks the button background for the dark or light look, depending on whether k0.a
        // returns the string "dark_theme".
        isDarkTheme = k0.a(PermissionActivity.this).equals("dark_theme");
        if (isDarkTheme) {
            binding.allowButton.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_round_corner_dark_color_primary));
        } else {
            binding.allowButton.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_round_corner_color_primary));
        }
        binding.allowButton.setOnClickListener(v -> {
            if (PermissionUtils.needsRuntimePermissions()) {

                if (PermissionHelper.isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE) &&
                        PermissionHelper.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    startMainActivity();
                } else {
                    // When the rationale applies, the request is left to
                    // PermissionRationaleListener on the snackbar's OK action.
                    if (PermissionHelper.shouldShowRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        Snackbar snackbar = Snackbar.make(binding.getRoot(),
                                "Video hd will need to read external storage to display videos on your device.", Snackbar.LENGTH_INDEFINITE);

                        snackbar.setAction(android.R.string.ok, new PermissionRationaleListener(this));
                        snackbar.show();
                    } else {
                        PermissionHelper.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionCallback);
                    }
                }
            } else {
                startMainActivity();
            }
        });
        binding.cancelButton.setOnClickListener(v -> finish());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the grant results to PermissionHelper, which was handed permissionCallback when
        // the request was made.
        PermissionHelper.handleResult(requestCode, grantResults);
    }

    /**
     * Starts {@link VideoDataService} and fires off intent to {@link MainActivity}.
     */
    public void startMainActivity() {
        // From Android O the service is started with startForegroundService, which requires the
        // service to call startForeground soon after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(new Intent(this, VideoDataService.class));
        } else {
            startService(new Intent(this, VideoDataService.class));
        }
        // Finishing this activity keeps it out of the back stack, so back from MainActivity does
        // not return to the permission screen.
        finish();
        startActivity(new Intent(this, MainActivity.class));
    }
}
