/*
 * Drives the home screen under Robolectric: the video list before and after a scan, the folder and
 * history pages, the drawer entries, a capture result, and the back button's paths through the
 * drawer, the rating dialog and the exit dialog. Class setup writes two files into a temporary
 * folder. Before each test the loaded flag is reset and a fresh MainActivity is built. Helpers
 * find pages, read row titles and tap rows or drawer entries, then idle the main looper for one
 * second so posted work has run. Each test then pops the next started intent to see where a tap
 * led.
 */
package com.hd.videoplayer.player.hd.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hd.videoplayer.player.hd.ListedVideosApp;
import com.hd.videoplayer.player.hd.R;
import com.hd.videoplayer.player.hd.VideoDataService;
import com.hd.videoplayer.player.hd.VideoDataServiceTest;
import com.hd.videoplayer.player.hd.VideoPlayerApp;
import com.hd.videoplayer.player.hd.mvp.model.Video;
import com.hd.videoplayer.player.hd.ui.activity.AboutUsActivity;
import com.hd.videoplayer.player.hd.ui.activity.MainActivity;
import com.hd.videoplayer.player.hd.ui.activity.Privacy_Activity;
import com.hd.videoplayer.player.hd.ui.activity.SecretVideo;
import com.hd.videoplayer.player.hd.ui.activity.SettingActivity;
import com.hd.videoplayer.player.hd.ui.activity.VideoPlayerActivity;
import com.hd.videoplayer.player.hd.ui.fragment.VideoListFragment2;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.AppEventBus;
import app.event.ActivityResultEvent;
import app.ui.fragment.VideoListFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Two names, so tests can compare contents regardless of order and still check a count of two.
     */
    static final Set<String> FILES = Set.of("a.mp4", "b.mp4");
    MainActivity main;

    @BeforeClass
    public static void listVideos() throws Exception {
        ListedVideosApp.folder = Files.createTempDirectory("videos").toFile();
        for (String name : FILES) {
            Files.write(new File(ListedVideosApp.folder, name).toPath(), new byte[100]);
        }
    }

    @Before
    public void openHome() {
        // Resetting the static flag makes every test start with an unloaded list; the first list
        // assertion expects no rows until scan() runs.
        VideoDataService.loaded = false;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    /**
     * Runs the data service's own test scan, then idles so the list pages redraw with its results.
     */
    void scan() throws Exception {
        VideoDataServiceTest.scan();
        idle();
    }

    static void idle() {
        // idleFor advances the looper clock by a second, so delayed messages run as well as
        // immediate ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Settles the drawer's slide, which moves when drawn (Robolectric does not draw). */
    void slide() {
        idle();
        main.binding.drawerLayout.computeScroll();
        idle();
    }

    Fragment container() {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Searches the container's child fragments for the one whose page field matches. It returns
     * null when that page was not created, and the cast throws if any child is not a
     * VideoListFragment.
     */
    VideoListFragment page(int page) {
        for (Fragment fragment : container().getChildFragmentManager().getFragments()) {
            if (((VideoListFragment) fragment).page == page) {
                return (VideoListFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Reads only rows the RecyclerView has laid out as children, not the adapter's full count;
     * that is enough for these two-row lists.
     */
    static List<String> titles(Fragment fragment) {
        RecyclerView list = fragment.getView().findViewById(R.id.list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    static void tap(Fragment fragment, int position) {
        ((RecyclerView) fragment.getView().findViewById(R.id.list)).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * Matches drawer rows by the MenuItem kept in each row's tag and clicks each match. It idles
     * once after the loop so the page switch or started activity is visible.
     */
    void nav(int id) {
        for (int i = 0; i < main.binding.navigationView.getChildCount(); i++) {
            View row = main.binding.navigationView.getChildAt(i);
            if (((MenuItem) row.getTag()).getItemId() == id) {
                row.performClick();
            }
        }
        idle();
    }

    /**
     * Pops the queue of started intents, so repeated calls return later starts and null once
     * nothing is left.
     */
    Intent started() {
        return shadowOf(main).getNextStartedActivity();
    }

    /** Checks that the player was started on the shown rows at that position. */
    static void assertPlays(Intent intent, List<String> rows, int position) {
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        List<String> titles = new ArrayList<>();
        // The list travels as a Parceler-wrapped extra. Unwrapping it to titles lets the test
        // compare the exact order the player received against the order shown.
        for (Video video : (List<Video>) Parcels.unwrap(intent.getParcelableExtra("video_list"))) {
            titles.add(video.getTitle());
        }
        assertEquals(rows, titles);
        // A default of -1 makes a missing position extra fail instead of matching position 0.
        assertEquals(position, intent.getIntExtra("video_position", -1));
    }

    @Test
    public void listShowsTheScanOnceLoadedAndATapPlaysThatListAtThatPosition() throws Exception {
        assertEquals(List.of(), titles(page(0)));
        scan();
        List<String> rows = titles(page(0));
        // The set comparison ignores row order, and the size check catches a duplicate that the
        // set would hide. Tapping row 1 must then send the rows in their displayed order with
        // position 1.
        assertEquals(FILES, Set.copyOf(rows));
        assertEquals(2, rows.size());
        tap(page(0), 1);
        Intent intent = started();
        assertPlays(intent, rows, 1);
        // A plain list tap is not a continue-watching start, so the flag extra must be absent, not
        // merely false.
        assertFalse(intent.hasExtra("is_continue_watching_video"));
    }

    @Test
    public void foldersPageOpensAFoldersVideosAndBackReturnsToTheList() throws Exception {
        scan();
        nav(R.id.nav_folder);
        // The folder entry moves the pager to page 1. Its only row is the temporary folder's name,
        // because both files sit in that one folder.
        assertEquals(1, VideoListFragment2.viewPager.getCurrentItem());
        assertEquals(List.of(ListedVideosApp.folder.getName()), titles(page(1)));
        tap(page(1), 0);
        // Tapping the folder replaces the container with a folder-mode list of both files. Back
        // then restores the tabbed fragment and the video title in the toolbar.
        assertEquals(VideoListFragment.PAGE_FOLDER, ((VideoListFragment) container()).page);
        assertEquals(FILES, Set.copyOf(titles(container())));
        main.onBackPressed();
        idle();
        assertTrue(container() instanceof VideoListFragment2);
        assertEquals(main.getString(R.string.title_video), main.binding.toolbar.getTitle());
    }

    @Test
    public void historyPageContinuesWatching() throws Exception {
        scan();
        // Storing the first scanned video as the only recent one makes history page 2 show one
        // title. Its tap plays a one-item list at 0 with the continue-watching flag set.
        Video recent = VideoDataService.allVideos.get(0);
        app.util.AppSettings.getInstance(main).setRecentVideos(List.of(recent));
        nav(R.id.nav_history);
        assertEquals(2, VideoListFragment2.viewPager.getCurrentItem());
        assertEquals(List.of(recent.getTitle()), titles(page(2)));
        tap(page(2), 0);
        Intent intent = started();
        assertPlays(intent, List.of(recent.getTitle()), 0);
        assertTrue(intent.getBooleanExtra("is_continue_watching_video", false));
    }

    @Test
    public void drawerOpensScreensRateAndShare() {
        // Each entry is checked against the class of the next started activity. Because started()
        // pops the queue, each check sees only the start from its own tap.
        Map<Integer, Class<?>> screens = Map.of(R.id.nav_secrate_video, SecretVideo.class, R.id.nav_setting, SettingActivity.class,
                R.id.nav_about, AboutUsActivity.class, R.id.nav_privacy, Privacy_Activity.class);
        for (Map.Entry<Integer, Class<?>> screen : screens.entrySet()) {
            nav(screen.getKey());
            assertEquals(screen.getValue().getName(), started().getComponent().getClassName());
        }
        // Suffix shared by the share text, which uses a web prefix, and the rate button, which
        // uses a market: URI.
        String store = "details?id=" + main.getPackageName();
        nav(R.id.nav_share);
        Intent share = started();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/" + store, share.getStringExtra(Intent.EXTRA_TEXT));
        nav(R.id.nav_rate);
        // Rate opens a dialog. Its button starts the market link and closes the dialog.
        assertTrue(main.rateDialog.isShowing());
        main.rateDialog.findViewById(R.id.btnRateUs).performClick();
        assertEquals("market://" + store, started().getDataString());
        assertFalse(main.rateDialog.isShowing());
    }

    @Test
    public void captureResultGoesOnTheBusAndTheListRescans() throws Exception {
        scan();
        List<ActivityResultEvent> events = new ArrayList<>();
        // Subscribed before the capture so that events holds exactly what the activity publishes
        // afterwards.
        AppEventBus.getInstance().subjects.activityResult.subscribe(events::add);
        shadowOf(main).clickMenuItem(R.id.action_capture_video);
        ShadowActivity.IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.intent.getAction());
        Uri uri = Uri.parse("content://media/external/video/media/9");
        // A cancelled result with no data must publish nothing. Only the OK result carrying a URI
        // reaches the bus, after which the loaded flag is cleared and the data service is started
        // again to rescan.
        shadowOf(main).callOnActivityResult(capture.requestCode, Activity.RESULT_CANCELED, null);
        assertEquals(List.of(), events);
        // receiveResult finds the pending request by its intent, so the activity's own request
        // code is used.
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals(uri, events.get(0).data);
        assertFalse(VideoDataService.loaded);
        assertEquals(VideoDataService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void backClosesTheDrawerThenMovesTheTaskBackWhenSet() {
        // The drawer's open state changes only once its slide settles, which slide() forces by
        // computing the scroll.
        main.binding.drawerLayout.openDrawer(GravityCompat.START);
        slide();
        assertTrue(main.binding.drawerLayout.isDrawerOpen(GravityCompat.START));
        main.onBackPressed();
        slide();
        assertFalse(main.binding.drawerLayout.isDrawerOpen(GravityCompat.START));
        // commit writes synchronously, so the next back press reads true. With the drawer already
        // closed, back then moves the task to the back and shows no dialog.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("exit_on_back", true).commit();
        main.onBackPressed();
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backOnTheListAsksForStarsUntilRatedThenOffersExit() {
        // With no rating stored, back on the list shows the star dialog. Pressing rate before
        // picking a star only shows a toast and keeps the dialog open.
        main.onBackPressed();
        Dialog stars = ShadowDialog.getLatestDialog();
        stars.findViewById(R.id.rate_btn).performClick();
        assertEquals("Please select a rating", ShadowToast.getTextOfLatestToast());
        assertTrue(stars.isShowing());
        stars.findViewById(R.id.star_3).performClick();
        // Picking star 3 fills stars 1 to 3 and empties 4 and 5, compared by the drawable resource
        // each image was created from.
        int[] ids = {R.id.star_1, R.id.star_2, R.id.star_3, R.id.star_4, R.id.star_5};
        for (int i = 0; i < 5; i++) {
            ImageView star = stars.findViewById(ids[i]);
            assertEquals(i < 3 ? R.drawable.star_filled : R.drawable.star_empty, shadowOf(star.getDrawable()).getCreatedFromResId());
        }
        // With three stars, rate closes the dialog and starts a chooser whose inner intent names a
        // fixed package. The app still does not count as rated.
        stars.findViewById(R.id.rate_btn).performClick();
        assertFalse(stars.isShowing());
        Intent mail = started();
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        assertEquals("com.google.android.gm", ((Intent) mail.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
        assertFalse(VideoPlayerApp.isRated(main));
        // Each of later, close and rate, after picking four stars, closes the dialog. Across the
        // three, exactly one market start is queued, because the following started() is null.
        // Afterwards the app counts as rated.
        for (int id : new int[]{R.id.later, R.id.img_close, R.id.rate_btn}) {
            main.onBackPressed();
            stars = ShadowDialog.getLatestDialog();
            stars.findViewById(R.id.star_4).performClick();
            stars.findViewById(id).performClick();
            assertFalse(stars.isShowing());
        }
        assertEquals("market://details?id=" + main.getPackageName(), started().getDataString());
        assertNull(started());
        assertTrue(VideoPlayerApp.isRated(main));
        // Once rated, back shows the exit dialog instead, and it is the most recent dialog.
        main.onBackPressed();
        assertTrue(main.exitDialog.isShowing());
        assertEquals(main.exitDialog, ShadowDialog.getLatestDialog());
    }
}
