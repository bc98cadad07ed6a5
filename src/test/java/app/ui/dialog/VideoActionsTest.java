/*
 * Robolectric tests of the actions on the home list: rename, delete, details and the sort dialog.
 * The shared temp folder is set as ListedVideosApp.folder before any test, so the app Robolectric
 * creates for each test lists the folder's files in MediaStore when it starts. home() then fills
 * in resolution and duration, runs a scan and opens MainActivity. Each test drives the long-press
 * menu or the sort menu and checks that the files on disk, the MediaStore rows, the shown rows and
 * the recent-video history agree.
 */
package app.ui.dialog;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hd.videoplayer.player.hd.ListedVideosApp;
import com.hd.videoplayer.player.hd.R;
import com.hd.videoplayer.player.hd.VideoDataServiceTest;
import com.hd.videoplayer.player.hd.mvp.model.Video;
import com.hd.videoplayer.player.hd.ui.activity.MainActivity;
import com.hd.videoplayer.player.hd.ui.fragment.VideoListFragment2;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import app.ui.fragment.VideoListFragment;
import app.util.AppSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoActionsTest {
    static File dir;
    ActivityController<MainActivity> screen;
    MainActivity main;
    VideoListFragment list;
    AppSettings settings;

    @BeforeClass
    public static void listVideos() throws Exception {
        // The absolute file is kept so that paths built from dir match the absolute paths
        // ListedVideosApp stores in MediaStore.
        dir = ListedVideosApp.folder = Files.createTempDirectory("videos").toFile().getAbsoluteFile();
        makeFiles();
    }

    /** Each test starts on the same three files: b.mp4 newest and largest, then c.mp4, the smallest, then a.mkv. */
    @After
    public void restore() throws Exception {
        makeFiles();
    }

    static void makeFiles() throws Exception {
        // Emptying the folder first also removes any file a test added, such as clip.mp4 from the
        // rename test.
        for (File file : dir.listFiles()) {
            file.delete();
        }
        String[] names = {"b.mp4", "c.mp4", "a.mkv"};
        int[] kb = {6, 2, 4};
        for (int i = 0; i < 3; i++) {
            File file = new File(dir, names[i]);
            Files.write(file.toPath(), new byte[1024 * kb[i]]);
            // Each file is one day older than the one before: b.mp4 at 1_600_000_000_000 ms, c.mp4
            // a day earlier and a.mkv two days earlier, which gives the starting order b, c, a.
            file.setLastModified(1_600_000_000_000L - i * 86_400_000L);
        }
    }

    static void idle() {
        // One second of main-looper time lets posted work and short delays finish before a check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void scan() throws Exception {
        VideoDataServiceTest.scan();
        idle();
    }

    /** Scans the files, with the resolution and duration MediaStore would hold, and opens the home screen. */
    void home() throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.RESOLUTION, "1280x720");
        values.put(MediaStore.Video.Media.DURATION, 95000);
        // With no selection, this update touches every row, so all three videos carry 1280x720 and
        // 95000 ms; it comes before the scan so the scan sees these values.
        RuntimeEnvironment.getApplication().getContentResolver().update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values, null, null);
        scan();
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        main = screen.get();
        // This is the tag format FragmentPagerAdapter gives its pages; the trailing 0 picks the
        // first page, the list fragment.
        list = (VideoListFragment) main.getSupportFragmentManager().findFragmentById(R.id.container)
                .getChildFragmentManager().findFragmentByTag("android:switcher:" + VideoListFragment2.viewPager.getId() + ":0");
        settings = AppSettings.getInstance(main);
    }

    List<String> titles() {
        List<String> titles = new ArrayList<>();
        RecyclerView rows = list.requireView().findViewById(R.id.list);
        // Only rows the RecyclerView has laid out are its children, so this reads what is on
        // screen, in display order.
        for (int i = 0; i < rows.getChildCount(); i++) {
            titles.add(((TextView) rows.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    Set<String> storeRows() {
        // The paths are collected into a set, so checks ignore the order MediaStore returns rows
        // in.
        Set<String> paths = new HashSet<>();
        try (Cursor cursor = main.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        }
        return paths;
    }

    /** Long-presses the first row and picks an action of R.array.video_actions. */
    <T> T action(int which, String tag) {
        ((RecyclerView) list.requireView().findViewById(R.id.list)).getChildAt(0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
        idle();
        // The dialog is looked up by tag in the fragment manager that holds the list fragment. The
        // cast to T is unchecked, so the caller's type must match the tag.
        return (T) list.getParentFragmentManager().findFragmentByTag(tag);
    }

    String path(String name) {
        // This is the path as MediaStore holds it, since dir is absolute.
        return new File(dir, name).getPath();
    }

    @Test
    public void renameChangesFileStoreRowListRowAndHistory() throws Exception {
        home();
        // b.mp4, the first row, goes into the recent history so the rename can be checked there
        // too.
        settings.addContinueWatchingVideo((Video) list.items.get(0));
        RenameVideoDialog rename = action(0, "rename");
        // The name field shows the title without its extension, and the extension is kept on
        // rename, so 'clip' gives clip.mp4.
        assertEquals("b", rename.binding.videoName.getText().toString());
        rename.binding.videoName.setText("clip");
        rename.binding.ok.performClick();
        // A new scan makes the service's lists reflect the renamed file before the rows are
        // compared.
        scan();
        assertTrue(new File(dir, "clip.mp4").exists());
        assertEquals(Set.of(path("clip.mp4"), path("c.mp4"), path("a.mkv")), storeRows());
        assertEquals(List.of("clip.mp4", "c.mp4", "a.mkv"), titles());
        Video recent = settings.getRecentVideos().get(0);
        assertEquals(List.of("clip.mp4", path("clip.mp4")), List.of(recent.getTitle(), recent.getFullPath()));
    }

    @Test
    public void renameRefusesEmptyNameDotSpaceTakenNameAndMissingFile() throws Exception {
        home();
        settings.addContinueWatchingVideo((Video) list.items.get(0));
        RenameVideoDialog rename = action(0, "rename");
        // The cases are empty, a dot, a space and the name of c.mp4, which already exists, each
        // with the toast it must show.
        String[][] cases = {{"", "Please enter video name"}, {"a.b", "please enter valid characters only"},
                {"a b", "please enter valid characters only"}, {"c", "Could not rename the video"}};
        for (String[] refused : cases) {
            rename.binding.videoName.setText(refused[0]);
            rename.binding.ok.performClick();
            idle();
            assertEquals(refused[1], ShadowToast.getTextOfLatestToast());
        }
        // None of the refused names changed the disk, MediaStore, the list or the history.
        assertEquals(Set.of(path("b.mp4"), path("c.mp4"), path("a.mkv")), storeRows());
        assertEquals(3, dir.listFiles().length);
        assertEquals(List.of("b.mp4", "c.mp4", "a.mkv"), titles());
        assertEquals(path("b.mp4"), settings.getRecentVideos().get(0).getFullPath());
        // With b.mp4 gone from disk, even a valid name fails, and the history keeps the old path.
        new File(dir, "b.mp4").delete();
        rename.binding.videoName.setText("clip");
        rename.binding.ok.performClick();
        idle();
        assertEquals("Could not rename the video", ShadowToast.getTextOfLatestToast());
        assertEquals(path("b.mp4"), settings.getRecentVideos().get(0).getFullPath());
    }

    @Test
    public void deleteRemovesFileStoreRowListRowAndHistory() throws Exception {
        home();
        // c.mp4 and then b.mp4 go into the history, so deleting both must empty it.
        settings.addContinueWatchingVideo((Video) list.items.get(1));
        settings.addContinueWatchingVideo((Video) list.items.get(0));
        DeleteVideoDialog delete = action(1, "delete");
        // The dialog was opened for the first row only; replacing its ids makes one confirm delete
        // both b.mp4 and c.mp4.
        delete.videoIds = new long[]{((Video) list.items.get(0)).getId(), ((Video) list.items.get(1)).getId()};
        delete.binding.ok.performClick();
        idle();
        assertTrue(!new File(dir, "b.mp4").exists() && !new File(dir, "c.mp4").exists());
        assertEquals(Set.of(path("a.mkv")), storeRows());
        assertEquals(List.of("a.mkv"), titles());
        assertEquals(List.of(), settings.getRecentVideos());
    }

    @Test
    public void detailsShowNamePathDateResolutionSizeAndDuration() throws Exception {
        // A fixed zone keeps the shown date stable: 1_600_000_000_000 ms is 13/09/2020 12:26 PM in
        // UTC.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        home();
        VideoDetailsDialog details = action(2, "details");
        List<String> shown = new ArrayList<>();
        for (TextView view : new TextView[]{details.binding.tvName, details.binding.tvPath, details.binding.tvDate,
                details.binding.tvResolution, details.binding.tvSize, details.binding.tvDuration}) {
            shown.add(view.getText().toString());
        }
        // 6.0 KB is b.mp4's 6144 bytes divided once by 1024, and 01:35 is the 95000 ms set in
        // home() taken as 95 seconds.
        assertEquals(List.of("b.mp4", path("b.mp4"), "13/09/2020 12:26 PM", "1280x720", "6.0 KB", "01:35"), shown);
    }

    /** As on rotation, the screen is made again with the dialogs open on it, which keep their video. */
    @Test
    public void dialogsKeepTheirVideoWhenTheScreenIsMadeAgain() throws Exception {
        home();
        // All four dialogs are opened on the same screen, the first three for the first row,
        // b.mp4.
        action(2, "details");
        action(0, "rename");
        action(1, "delete");
        sortMenu();
        screen.recreate();
        // The new screen puts a new home over the one that holds the dialogs.
        screen.get().getSupportFragmentManager().popBackStackImmediate();
        // The dialogs were shown in the child fragment manager of the container fragment, so they
        // are looked up there after recreation.
        FragmentManager dialogs = screen.get().getSupportFragmentManager().findFragmentById(R.id.container).getChildFragmentManager();
        assertEquals(path("b.mp4"), ((VideoDetailsDialog) dialogs.findFragmentByTag("details")).binding.tvPath.getText().toString());
        assertEquals("b", ((RenameVideoDialog) dialogs.findFragmentByTag("rename")).binding.videoName.getText().toString());
        ((DeleteVideoDialog) dialogs.findFragmentByTag("delete")).binding.ok.performClick();
        ((SortMenuDialog) dialogs.findFragmentByTag("sort")).binding.okButton.performClick();
        idle();
        // Only b.mp4 is gone, so the recreated delete dialog kept the video it was opened for.
        assertEquals(Set.of(path("c.mp4"), path("a.mkv")), storeRows());
    }

    SortMenuDialog sortMenu() {
        // This opens the sort dialog from the toolbar menu; idling lets the dialog fragment be
        // added.
        shadowOf(main).clickMenuItem(R.id.action_sort);
        idle();
        return (SortMenuDialog) list.getParentFragmentManager().findFragmentByTag("sort");
    }

    @Test
    public void sortAppliesTappedOptionInChosenDirection() throws Exception {
        home();
        SortMenuDialog sort = sortMenu();
        // Option 4 in ascending order gives c, a, b, the files ordered by size (2, 4 and 6 KB);
        // descending turns this round.
        sort.binding.sortList.getChildAt(4).performClick();
        sort.binding.btnAscending.performClick();
        sort.binding.okButton.performClick();
        idle();
        assertEquals(List.of("c.mp4", "a.mkv", "b.mp4"), titles());
        // The reopened dialog keeps option 4, so only the direction changes here.
        sort = sortMenu();
        sort.binding.btnDescending.performClick();
        sort.binding.okButton.performClick();
        idle();
        assertEquals(List.of("b.mp4", "a.mkv", "c.mp4"), titles());
    }

    @Test
    public void sortOkWithoutTapKeepsCurrentSort() throws Exception {
        home();
        sortMenu().binding.okButton.performClick();
        idle();
        // OK with no tap keeps the starting order b, c, a.
        assertEquals(List.of("b.mp4", "c.mp4", "a.mkv"), titles());
    }

    @Test
    public void sortCancelRestoresSortAndDirection() throws Exception {
        home();
        SortMenuDialog sort = sortMenu();
        sort.binding.sortList.getChildAt(4).performClick();
        sort.binding.btnAscending.performClick();
        sort.binding.cancelButton.performClick();
        idle();
        // Cancel must leave the saved sort at 2 and descending, the values before the dialog
        // opened.
        assertEquals(List.of(2, false), List.of(settings.getSort(), settings.isAscending()));
        assertEquals(List.of("b.mp4", "c.mp4", "a.mkv"), titles());
    }

    /** Each option orders by what its label names: lo before hi in every option. */
    @Test
    public void sortKeyOfEachOption() {
        // Each field of lo is below hi's only under the intended comparison. 'a' comes before 'B'
        // only when case is ignored, and '9' before '10' only as numbers. 640x480 comes before
        // 320x2000 by pixel count (307200 against 640000) but not by width, and avi before MP4
        // only when case is ignored.
        Video lo = video("a", 1, "9", "640x480", 5, "/a/x.avi", 24);
        Video hi = video("B", 2, "10", "320x2000", 40, "/b/x.MP4", 30);
        List<String> recent = List.of(hi.getFullPath(), lo.getFullPath());
        for (int sort = 0; sort < 9; sort++) {
            assertTrue("option " + sort, VideoListFragment.sortKey(lo, sort, recent).compareTo(VideoListFragment.sortKey(hi, sort, recent)) < 0);
        }
        // Option 7 is also checked with an empty recent list, where a video's key is 0.
        assertEquals(0L, VideoListFragment.sortKey(lo, 7, List.of()));
    }

    static Video video(String title, int duration, String date, String resolution, long size, String path, int frameRate) {
        Video video = new Video();
        video.setTitle(title);
        video.setVideoDuration(duration);
        video.setModifiyDate(date);
        video.setResolution(resolution);
        video.setSize(size);
        video.setFullPath(path);
        video.setFrameRate(frameRate);
        return video;
    }
}
