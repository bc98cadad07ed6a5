/*
 * Shows one list of videos or folders in a RecyclerView, taking its data according to the page:
 * the AppSettings history, the files in the app's private secret folder, or VideoDataService's
 * scanned lists. load picks the source and polls every 200 ms while a scan is unfinished. show
 * copies the data into items and sorts video pages by the saved settings. Bus events and the sort
 * dialog lead back to show or rescan. Rows open the player, a folder or an action menu.
 */
package app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hd.videoplayer.player.hd.R;
import com.hd.videoplayer.player.hd.VideoDataService;
import com.hd.videoplayer.player.hd.mvp.model.FolderInfo;
import com.hd.videoplayer.player.hd.mvp.model.Video;
import com.hd.videoplayer.player.hd.ui.activity.MainActivity;
import com.hd.videoplayer.player.hd.ui.activity.VideoPlayerActivity;
import com.hd.videoplayer.player.hd.util.PermissionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import app.AppEventBus;
import app.SortListener;
import app.event.RefreshEvent;
import app.event.ReloadEvent;
import app.event.VideoDeletedEvent;
import app.ui.dialog.DeleteVideoDialog;
import app.ui.dialog.RenameVideoDialog;
import app.ui.dialog.SortMenuDialog;
import app.ui.dialog.VideoDetailsDialog;
import app.util.AppSettings;
import rx.Subscription;

/**
 * One list page: all videos, the folders, the history, one folder's videos, or the secret videos.
 * Scanned pages show VideoDataService's results once loaded is true; refresh and reload events,
 * a capture result and refreshPending start a new scan.
 */
public class VideoListFragment extends Fragment implements SortListener {
    /**
     * PAGE_VIDEOS and PAGE_FOLDER are the sortable pages, with the sort menu and long-press
     * actions; PAGE_HISTORY and PAGE_SECRET are read directly and never scanned.
     */
    public static final int PAGE_VIDEOS = 0;
    public static final int PAGE_FOLDERS = 1;
    public static final int PAGE_HISTORY = 2;
    public static final int PAGE_FOLDER = 3;
    public static final int PAGE_SECRET = 4;

    /**
     * Set when the videos changed while the list was hidden; the list rescans when shown.
     */
    public static boolean refreshPending = false;

    public int page;
    /**
     * Only used on PAGE_FOLDER, as the key into VideoDataService.videosByFolder.
     */
    public String folder;
    /**
     * Holds FolderInfo or Video objects; the adapter reads it directly, so every change is
     * followed by a notify through show.
     */
    public final List<Object> items = new ArrayList<>();
    /**
     * Carries load's 200 ms retry; load clears it before posting, so at most one retry is queued.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public TextView emptyView;
    /**
     * Null until onCreateView runs; until then show skips the redraw.
     */
    public RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    /**
     * Opened in onCreateView and closed in onDestroyView, so bus events only act while the view
     * exists.
     */
    public Subscription busSubscription;
    public Subscription resultSubscription;

    public static VideoListFragment newInstance(int page, String folder) {
        VideoListFragment fragment = new VideoListFragment();
        Bundle args = new Bundle();
        args.putInt("page", page);
        args.putString("folder", folder);
        // Arguments let page and folder survive the system recreating the fragment; onCreate reads
        // them back.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = requireArguments().getInt("page");
        folder = requireArguments().getString("folder");
        setHasOptionsMenu(page == PAGE_VIDEOS || page == PAGE_FOLDER);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_list, container, false);
        emptyView = view.findViewById(R.id.empty);
        RecyclerView list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                bindRow(holder.itemView, position);
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        };
        list.setAdapter(adapter);
        // Every object posted on the shared bus reaches onEvent; any activity result, whatever its
        // Uri, triggers a rescan.
        busSubscription = AppEventBus.getInstance().bus.subject.subscribe(this::onEvent);
        resultSubscription = AppEventBus.getInstance().subjects.activityResult.subscribe(event -> rescan());
        load();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is static, so the first list fragment to resume clears it and rescans;
        // fragments resumed after it do not.
        if (refreshPending) {
            refreshPending = false;
            rescan();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without these steps, a queued load retry or a bus event could still run against the
        // destroyed view.
        busSubscription.unsubscribe();
        resultSubscription.unsubscribe();
        handler.removeCallbacksAndMessages(null);
    }

    public void onEvent(Object event) {
        if (event instanceof VideoDeletedEvent) {
            // Removes every Video with that id without rescanning; show copies items before
            // clearing it, so passing items itself keeps them.
            long videoId = ((VideoDeletedEvent) event).videoId;
            items.removeIf(item -> item instanceof Video && ((Video) item).getId() == videoId);
            show(items);
        } else if (event instanceof RefreshEvent || event instanceof ReloadEvent) {
            rescan();
        } else {
            show(items);
        }
    }

    /**
     * Starts a new scan unless one is running, then loads its result.
     */
    public void rescan() {
        // Starts a scan only on scanned pages, and only if the previous scan finished; clearing
        // loaded first makes load poll until it is true again.
        if (page != PAGE_HISTORY && page != PAGE_SECRET && VideoDataService.loaded) {
            VideoDataService.loaded = false;
            requireContext().startService(new Intent(requireContext(), VideoDataService.class));
        }
        load();
    }

    /**
     * Shows the page's items; a scanned page waits until the scan has loaded.
     */
    public void load() {
        // Dropping any queued retry first keeps repeated calls from stacking up polling loops.
        handler.removeCallbacksAndMessages(null);
        if (page == PAGE_HISTORY) {
            show(AppSettings.getInstance(requireContext()).getRecentVideos());
        } else if (page == PAGE_SECRET) {
            List<Video> videos = new ArrayList<>();
            // Each file in the secret folder, created on first use, becomes a Video with only its
            // path, title, size and last-modified milliseconds set.
            File secret = new File(requireContext().getFilesDir(), "secret");
            secret.mkdirs();
            for (File file : secret.listFiles()) {
                Video video = new Video();
                video.setFullPath(file.getPath());
                video.setTitle(file.getName());
                video.setSize(file.length());
                video.setModifiyDate(String.valueOf(file.lastModified()));
                videos.add(video);
            }
            show(videos);
        } else if (!VideoDataService.loaded) {
            // Retries on the main thread every 200 ms until VideoDataService.loaded is true.
            handler.postDelayed(this::load, 200);
        } else if (page == PAGE_FOLDERS) {
            show(VideoDataService.folderInfos);
        } else if (page == PAGE_FOLDER) {
            List<Video> videos = VideoDataService.videosByFolder.get(folder);
            // A folder missing from the map shows as an empty list.
            show(videos == null ? new ArrayList<>() : videos);
        } else {
            show(VideoDataService.allVideos);
        }
    }

    public void show(List<?> newItems) {
        // The copy keeps a shared source list from VideoDataService or AppSettings, or items
        // itself, from being sorted in place.
        List<Object> sorted = new ArrayList<>(newItems);
        if (page == PAGE_VIDEOS || page == PAGE_FOLDER) {
            sortVideos(sorted);
        }
        items.clear();
        items.addAll(sorted);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            // The empty message shows exactly when no items remain.
            emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Orders the videos by the saved sort option, as its label in R.array.sort_array names it,
     * in the saved direction.
     */
    @SuppressWarnings("unchecked")
    public void sortVideos(List<Object> videos) {
        AppSettings settings = AppSettings.getInstance(requireContext());
        // Read on every call, so an option saved by the sort dialog applies at the next show.
        int sort = settings.getSort();
        // Only the last played option reads the history.
        List<String> recentPaths = new ArrayList<>();
        // The paths keep the history's newest-first order, since addContinueWatchingVideo inserts
        // each play at index 0.
        for (Video video : sort == 7 ? settings.getRecentVideos() : new ArrayList<Video>()) {
            recentPaths.add(video.getFullPath());
        }
        // Every item is cast to Video, and all keys of one option share a type, so compareTo is
        // valid.
        Comparator<Object> comparator = (a, b) -> sortKey((Video) a, sort, recentPaths).compareTo(sortKey((Video) b, sort, recentPaths));
        // With the defaults, option 2 and descending, larger modification values come first.
        videos.sort(settings.isAscending() ? comparator : comparator.reversed());
    }

    /**
     * Title, duration, date, resolution (in pixels), size, location, frame rate, last played
     * (later plays are greater, unplayed least) and type (the file extension).
     */
    @SuppressWarnings("rawtypes")
    public static Comparable sortKey(Video video, int sort, List<String> recentPaths) {
        // Keys are Strings for title, location and type, and numbers for every other option.
        switch (sort) {
            case 0:
                return video.getTitle().toLowerCase();
            case 1:
                return (long) video.getVideoDuration();
            case 2:
                return parseLong(video.getModifiyDate());
            case 3:
                // Splits on runs of non-digits: "1920x1080" gives 1920 × 1080 = 2073600, and text
                // without exactly two numbers gives 0.
                String[] sides = String.valueOf(video.getResolution()).split("\\D+");
                return sides.length == 2 ? parseLong(sides[0]) * parseLong(sides[1]) : 0L;
            case 4:
                return video.getSize();
            case 5:
                return video.getFullPath();
            case 6:
                return (long) video.getFrameRate();
            case 7:
                int index = recentPaths.indexOf(video.getFullPath());
                // With three recent paths, the newest gets 3 and the oldest gets 1, while an
                // unplayed video gets 0 and sorts first when ascending.
                return index < 0 ? 0L : (long) (recentPaths.size() - index);
            default:
                // Any other option, 8 included, keys on the text after the last dot; with no dot,
                // lastIndexOf gives -1 and the whole name is used.
                String name = new File(video.getFullPath()).getName();
                return name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        }
    }

    /**
     * Null or unparseable text counts as 0, since parseLong throws NumberFormatException for both.
     */
    private static long parseLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * Rows are reused, so every bind resets both click listeners.
     */
    public void bindRow(View row, int position) {
        Object item = items.get(position);
        TextView title = row.findViewById(R.id.title);
        TextView subtitle = row.findViewById(R.id.subtitle);
        if (item instanceof FolderInfo) {
            FolderInfo folderInfo = (FolderInfo) item;
            title.setText(folderInfo.name);
            subtitle.setText(getResources().getQuantityString(R.plurals.video_count, folderInfo.videoCount, folderInfo.videoCount));
            // Opens that folder as a new PAGE_FOLDER list; the cast needs MainActivity as the host
            // activity.
            row.setOnClickListener(v -> ((MainActivity) requireActivity()).replaceFragment(newInstance(PAGE_FOLDER, folderInfo.name)));
            row.setOnLongClickListener(null);
            return;
        }
        Video video = (Video) item;
        title.setText(video.getTitle());
        // Shows the size alone when the duration text is null; otherwise it shows the duration,
        // two spaces and the size.
        subtitle.setText(video.getDuration() == null ? PermissionUtils.formatSize(video.getSize())
                : video.getDuration() + "  " + PermissionUtils.formatSize(video.getSize()));
        row.setOnClickListener(v -> play(position));
        // History and secret rows get no long-press action.
        row.setOnLongClickListener(page == PAGE_VIDEOS || page == PAGE_FOLDER ? v -> showActions(video, position) : null);
    }

    public void play(int position) {
        // Only video rows call play, so each item is cast to Video, and the player gets the whole
        // current order along with the tapped index.
        List<Video> videos = new ArrayList<>();
        for (Object item : items) {
            videos.add((Video) item);
        }
        // History rows use the continue-watching intent; all other pages use the plain list
        // intent.
        startActivity(page == PAGE_HISTORY
                ? VideoPlayerActivity.createContinueWatchingIntent(requireContext(), videos, position, true)
                : VideoPlayerActivity.createListIntent(requireContext(), videos, position));
    }

    /**
     * Offers rename, delete and details for the video at that position.
     */
    public boolean showActions(Video video, int position) {
        // Choices follow R.array.video_actions: 0 renames, 1 deletes, and any other index shows
        // details.
        new AlertDialog.Builder(requireContext())
                .setTitle(video.getTitle())
                .setItems(R.array.video_actions, (dialog, which) -> {
                    if (which == 0) {
                        RenameVideoDialog rename = new RenameVideoDialog();
                        // Each dialog takes its inputs as public fields set before show.
                        rename.context = requireContext();
                        rename.filePath = video.getFullPath();
                        rename.fileName = video.getTitle();
                        rename.videoId = video.getId();
                        rename.position = position;
                        rename.video = video;
                        rename.notifyChanges = true;
                        rename.show(getParentFragmentManager(), "rename");
                    } else if (which == 1) {
                        DeleteVideoDialog delete = new DeleteVideoDialog();
                        delete.context = requireContext();
                        delete.videoPath = video.getFullPath();
                        // Delete takes an array of ids, here holding only this video's id.
                        delete.videoIds = new long[]{video.getId()};
                        delete.position = position;
                        delete.show(getParentFragmentManager(), "delete");
                    } else {
                        VideoDetailsDialog details = new VideoDetailsDialog();
                        details.video = video;
                        details.show(getParentFragmentManager(), "details");
                    }
                })
                .show();
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_video_list, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_sort) {
            SortMenuDialog sortMenu = new SortMenuDialog();
            sortMenu.context = requireContext();
            sortMenu.sortListener = this;
            // This fragment is both the sort listener and the dialog's target fragment.
            sortMenu.setTargetFragment(this, 0);
            sortMenu.show(getParentFragmentManager(), "sort");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSortCriteriaApplied(int sort, boolean ascendingChanged, boolean changed) {
        // The dialog has already saved the choice, so show re-sorts the current items; the
        // arguments go unused.
        show(items);
    }
}
