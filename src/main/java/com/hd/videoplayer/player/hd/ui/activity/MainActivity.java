/*
 * Main screen that hosts the video list fragment in a container, with a navigation drawer, an
 * options menu and dialogs for exiting, rating and feedback. onCreate builds the exit dialog, gets
 * the ad manager and settings, sets up the toolbar and drawer, and then checks storage permissions
 * before placing VideoListFragment2; permissionCallback places the list on grant and finishes on
 * denial. Back presses go through a fixed chain: close the drawer, send the task to the background
 * if the settings ask for it, return to the list, and finally show the exit dialog or a
 * star-rating dialog. Drawer items go through navigateTo, which either changes the page of the
 * list fragment's static viewPager or starts another activity. Successful video captures are
 * published on the app event bus.
 */
package com.hd.videoplayer.player.hd.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.hd.videoplayer.player.hd.AppState;
import com.hd.videoplayer.player.hd.R;
import com.hd.videoplayer.player.hd.VideoPlayerApp;
import app.AppEventBus;
import app.ads.AdManager;
import app.event.ActivityResultEvent;
import app.util.AppSettings;
import com.hd.videoplayer.player.hd.databinding.ActivityMainBinding;
import com.hd.videoplayer.player.hd.permission.PermissionCallback;
import com.hd.videoplayer.player.hd.permission.PermissionHelper;
import com.hd.videoplayer.player.hd.ui.fragment.VideoListFragment2;
import com.hd.videoplayer.player.hd.util.PermissionUtils;

public class MainActivity extends BaseNavigationActivity implements NavigationView.OnNavigationItemSelectedListener, f.a.a.q.a {

    /**
     * Indicates whether the activity is currently active.
     */
    public static boolean isActive;

    public static boolean isResumed;

    /**
     * View binding for this activity. Instead of using findViewById().
     */
    public ActivityMainBinding binding;

    /**
     * Reference to the navigation drawer toggle.
     */
    public ActionBarDrawerToggle drawerToggle;
    /**
     * Built again on every showRateDialog call, so it always refers to the most recently created
     * rate dialog.
     */
    public AlertDialog rateDialog;
    /**
     * Shared by createExitDialog and showRateDialog; each of them replaces it with a fresh builder
     * before use.
     */
    public AlertDialog.Builder dialogBuilder;
    /**
     * Created once in onCreate by createExitDialog. showExitDialog and the dialog's own button
     * lambdas read it, so it must be assigned before either runs.
     */
    public AlertDialog exitDialog;
    public AdManager adManager;
    /**
     * Assigned in onCreate; onBackPressed reads it to decide whether back moves the task to the
     * background.
     */
    public AppSettings appSettings;

    /**
     * {@link PermissionCallback} instance to listen for permission grant result.
     */
    public final PermissionCallback permissionCallback = new PermissionCallback() {
        @Override
        public void onGranted() {
            // Shows the video list only after the storage permissions are granted, matching the
            // already-granted path in onCreate.
            replaceFragment(new VideoListFragment2());
        }

        @Override
        public void onDenied() {
            // Without storage access the list cannot be shown, so a denial closes the screen.
            finish();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Request code 1 is the one startVideoCapture uses, and only successful captures are
        // forwarded. result.getData() is the URI that the capture app returned.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            AppEventBus.getInstance().subjects.activityResult.onNext(new ActivityResultEvent(result.getData()));
        }
    }

    /**
     * Closes the drawer if open; on the home fragment shows the rate or exit dialog,
     * otherwise opens the home fragment.
     */
    @Override
    public void onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else if (appSettings.shouldExitOnBack()) {
            moveTaskToBack(true);
        } else if (!(getSupportFragmentManager().findFragmentById(R.id.container) instanceof VideoListFragment2)) {
            binding.navigationView.setCheckedItem(R.id.nav_video);
            binding.toolbar.setTitle(R.string.title_video);
            replaceFragment(new VideoListFragment2());
        }
        else
            {
            // Users already marked as rated get the plain exit dialog; all other users get the
            // star-rating dialog below.
            if (VideoPlayerApp.isRated(this)) {
               showExitDialog();
            } else {


                final Dialog dialog = new Dialog(this, R.style.WideDialog);
                dialog.setContentView(R.layout.dialog_rate);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                ImageView img_Close = dialog.findViewById(R.id.img_close);
                ImageView imgStar1 = dialog.findViewById(R.id.star_1);
                ImageView imgStar2 = dialog.findViewById(R.id.star_2);
                ImageView imgStar3 = dialog.findViewById(R.id.star_3);
                ImageView imgStar4 = dialog.findViewById(R.id.star_4);
                ImageView imgStar5 = dialog.findViewById(R.id.star_5);

                // A one-element array gives every star listener and RateNowListener one shared,
                // mutable count that starts at 0.
                final int[] starCount = {0};

                imgStar1.setOnClickListener(new StarOneListener(this, starCount, imgStar1, imgStar2, imgStar3, imgStar4, imgStar5));

                imgStar2.setOnClickListener(new StarTwoListener(this, starCount, imgStar1, imgStar2, imgStar3, imgStar4, imgStar5));


                imgStar3.setOnClickListener(new StarThreeListener(this, starCount, imgStar1, imgStar2, imgStar3, imgStar4, imgStar5));

                imgStar4.setOnClickListener(new StarFourListener(this, starCount, imgStar1, imgStar2, imgStar3, imgStar4, imgStar5));

                imgStar5.setOnClickListener(new StarFiveListener(this, starCount, imgStar1, imgStar2, imgStar3, imgStar4, imgStar5));

                TextView later = dialog.findViewById(R.id.later);
                TextView rate_now = dialog.findViewById(R.id.rate_btn);
                later.setOnClickListener(new LaterListener(this, dialog));
                img_Close.setOnClickListener(new CloseListener(this, dialog));
                rate_now.setOnClickListener(new RateNowListener(this, starCount, dialog));
                dialog.show();
                // Back presses and taps outside do not dismiss the dialog; it closes through the
                // listeners that were given the dialog.
                dialog.setCancelable(false);

            }

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be set before anything else touches views, including setupDrawer and the
        // permission snackbar.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        AppState.mainActivityStarted = true;

        // The exit dialog is built up front so that a later back press can show it at once through
        // showExitDialog.
        createExitDialog();

        adManager = AdManager.getInstance(MainActivity.this);
        VideoPlayerApp.getPlatformId(MainActivity.this);
        adManager.showInterstitial(1, MainActivity.this);

        appSettings = AppSettings.getInstance(this);

        binding.toolbar.setTitle(R.string.title_video);

        setSupportActionBar(binding.toolbar);
        // The drawer toggle supplies the toolbar's navigation icon, so the up arrow is turned off.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        setupDrawer();

        // On platforms without runtime permissions the list is shown straight away.
        if (PermissionUtils.needsRuntimePermissions()) {
            // Both read and write access must be granted. If either is missing, the user either
            // sees a rationale snackbar or gets the permission request directly.
            if (PermissionHelper.isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE) &&
                    PermissionHelper.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                replaceFragment(new VideoListFragment2());
            } else {
                if (PermissionHelper.shouldShowRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // The snackbar stays until its OK action is tapped, and SnackbarOkListener
                    // handles that action.
                    Snackbar snackbar = Snackbar.make(binding.mainLayout,
                            "Video Player will need to read external storage to display videos on your device.", Snackbar.LENGTH_INDEFINITE);

                    snackbar.setAction(android.R.string.ok, new SnackbarOkListener(this));
                    snackbar.show();
                } else {
                    PermissionHelper.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionCallback);
                }
            }
        } else {
            replaceFragment(new VideoListFragment2());
        }
    }

    /**
     * Connects the drawer toggle to the toolbar and listens for navigation item selection.
     */
    public void setupDrawer() {
        // Passing the toolbar lets the toggle draw the drawer icon and open or close the drawer
        // when the icon is tapped.
        drawerToggle = new ActionBarDrawerToggle(MainActivity.this, binding.drawerLayout, binding.toolbar, 0, 0) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };
        drawerToggle.setDrawerIndicatorEnabled(true);
        binding.drawerLayout.addDrawerListener(drawerToggle);
        // syncState makes the indicator match the drawer's current open or closed state.
        drawerToggle.syncState();
        // Item taps arrive at onNavigationItemSelected.
        binding.navigationView.setNavigationItemSelectedListener(this);
    }


    /**
     * Inflates the exit layout and builds a non-cancelable AlertDialog from it. Cancel only
     * dismisses the dialog, while Exit dismisses it and finishes the activity. The lambdas read
     * exitDialog when they are clicked, so assigning it after the listeners are wired is fine.
     */
    public View createExitDialog() {


        View view = getLayoutInflater().inflate(R.layout.dialog_exit, null);
        TextView cancel = view.findViewById(R.id.actionCancel);
        TextView exit = view.findViewById(R.id.actionExit);

        cancel.setOnClickListener(v -> {
            exitDialog.dismiss();
        });
        exit.setOnClickListener(v1 -> {
            exitDialog.dismiss();
            finish();
        });

        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(view);
        dialogBuilder.setCancelable(false);
        exitDialog = dialogBuilder.create();


        return view;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The capture item starts the camera; every other item goes to the superclass.
        if (item.getItemId() == R.id.action_capture_video) {
            startVideoCapture();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the request code and grant results to PermissionHelper, which received
        // permissionCallback in requestPermissions.
        PermissionHelper.handleResult(requestCode, grantResults);
    }

    @Override
    public void onDestroy() {
        // Clears the static flag so other code can tell this activity has been destroyed.
        isActive = false;
        super.onDestroy();
    }

    @Override
    public String t() {
        return f.g.b.d.h.a.k0.a(this);
    }

    @Override
    public int h() {
        // Uses the light theme when the dark_theme preference is unset.
        boolean darkTheme = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("dark_theme", false);
        return darkTheme ? R.style.AppThemeDark : R.style.AppThemeLight;
    }


    /**
     * Builds a fresh non-cancelable dialog on each call. Rate opens the store and then dismisses
     * the dialog, and Cancel only dismisses it.
     */
    public void showRateDialog() {

        View view = getLayoutInflater().inflate(R.layout.dialog_rate_us, null);

        TextView cancel = view.findViewById(R.id.btnCancel);
        TextView rate = view.findViewById(R.id.btnRateUs);

        rate.setOnClickListener(v1 -> {
            openPlayStore();
            rateDialog.dismiss();
        });

        cancel.setOnClickListener(v -> {
            rateDialog.dismiss();
        });
        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(view);
        dialogBuilder.setCancelable(false);
        rateDialog = dialogBuilder.create();
        rateDialog.show();


    }

    /**
     * Shares the app's store page link as plain text through ACTION_SEND.
     */
    public void shareApp() {
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.hd.videoplayer.player.hd");
            startActivity(i);

        } catch (Exception e) {
        }


    }

    /**
     * Depends on createExitDialog having run, which onCreate does first.
     */
    public void showExitDialog() {
        exitDialog.show();
    }

    /**
     * Targets the Gmail package, addresses the mail to the R.string.email resource and shows it
     * through a chooser. If starting it throws, the user sees a toast instead.
     */
    public final void sendFeedbackEmail() {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.email)});
            intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
            intent.putExtra(Intent.EXTRA_CC, new String[]{"cc@mail.example"});
            intent.setType("text/html");
            intent.setPackage("com.google.android.gm");
            startActivity(Intent.createChooser(intent, "Send mail"));
        } catch (Exception e) {
            Toast.makeText(this, "Not installed Gmail", Toast.LENGTH_SHORT).show();
        }
    }

    public static void launchFeedback(MainActivity mainActivity) {
        mainActivity.sendFeedbackEmail();
    }

    /**
     * Starts the system video capture app.
     */
    public void startVideoCapture() {
        // Request code 1 is matched in onActivityResult.
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        startActivityForResult(intent, 1);
    }

    /**
     * Shows the given fragment in the container and adds it to the back stack.
     */
    public void replaceFragment(Fragment fragment) {
        // Each replacement is recorded on the back stack under an empty name.
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.container, fragment);
        beginTransaction.addToBackStack("");
        beginTransaction.commit();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The drawer is closed before acting, so a started activity or a page change is not
        // covered by the open drawer.
        binding.drawerLayout.closeDrawer(GravityCompat.START);
        navigateTo(item.getItemId());
        // Returning false means NavigationView does not mark the tapped item as selected.
        return false;
    }

    /**
     * Video, folder and history map to pages 0, 1 and 2 of the list fragment's static viewPager.
     * The null checks skip the page change when no pager exists. Folder and history never replace
     * the fragment, so with no pager they do nothing.
     */
    public void navigateTo(int resourceId) {

        switch (resourceId) {
            case R.id.nav_video:

                if (!(getSupportFragmentManager().findFragmentById(R.id.container) instanceof VideoListFragment2)) {
                    binding.toolbar.setTitle(R.string.title_video);
                    replaceFragment(new VideoListFragment2());
                } else {
                    // Already on the list, so jump to its first page instead of rebuilding the
                    // fragment.
                    if (VideoListFragment2.viewPager != null) {
                        VideoListFragment2.viewPager.setCurrentItem(0);
                    }
                }


                break;
            case R.id.nav_folder:

                if (VideoListFragment2.viewPager != null) {
                    VideoListFragment2.viewPager.setCurrentItem(1);
                }


                break;
            case R.id.nav_history:
                if (VideoListFragment2.viewPager != null) {
                    VideoListFragment2.viewPager.setCurrentItem(2);
                }
                break;
            case R.id.nav_secrate_video:

                startActivity(new Intent(MainActivity.this, SecretVideo.class));

                break;
            case R.id.nav_setting:


                startActivity(new Intent(MainActivity.this, SettingActivity.class));


                break;
            case R.id.nav_about:


                startActivity(new Intent(MainActivity.this, AboutUsActivity.class));


                break;
            case R.id.nav_rate:


                showRateDialog();

                break;
            case R.id.nav_share:

                shareApp();


                break;
            case R.id.nav_privacy:

                startActivity(new Intent(MainActivity.this, Privacy_Activity.class));

                break;
            // Any other id falls back to showing a fresh video list.
            default:
                replaceFragment(new VideoListFragment2());
        }
    }

    /**
     * Opens the store app through a market URI as a separate document that is kept out of history.
     * If no app handles that URI, it falls back to the store's web page.
     */
    public void rateApp() {

        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }

    }


    /**
     * Same market-then-web fallback as rateApp, but without extra intent flags.
     */
    public void openPlayStore() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException ignored) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));

        }

    }

}
