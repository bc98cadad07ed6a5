/*
 * Wraps the application's default SharedPreferences. Each getter reads one key with a fixed
 * default, and each setter writes it with apply, which returns before the value reaches disk.
 * Video lists and the current video are stored as JSON text through toJson and fromJson, and
 * playback positions as a JSON object keyed by path. Reads survive missing or broken data by
 * returning empty or default values, while a failure to build JSON on write throws
 * IllegalStateException.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.hd.videoplayer.player.hd.mvp.model.Video;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The app's one settings store, the default SharedPreferences, which the settings screen writes
 * too. Videos are kept as JSON.
 */
public class AppSettings {
    /**
     * Renaming a key orphans any value already stored under the old name.
     */
    public static final String KEY_DARK_THEME = "dark_theme";
    public static final String KEY_EXIT_ON_BACK = "exit_on_back";
    public static final String KEY_REMEMBER_PLAYBACK = "remember_playback";
    public static final String KEY_BACKGROUND_PLAY = "background_play";
    public static final String KEY_AUTO_PLAY = "auto_play";
    public static final String KEY_VIDEO_LIST = "video_list";
    public static final String KEY_RECENT_VIDEOS = "recent_videos";
    public static final String KEY_CURRENT_VIDEO = "current_video";
    public static final String KEY_VIDEO_POSITION = "video_position";
    public static final String KEY_FLOATING_ACTIVE = "floating_active";
    public static final String KEY_PLAYBACK_POSITIONS = "playback_positions";
    public static final String KEY_SORT = "sort";
    public static final String KEY_ASCENDING = "ascending";

    private final SharedPreferences preferences;

    private AppSettings(Context context) {
        // Using the application context means the store holds no reference to an activity.
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * Every instance reads and writes the same preferences, so none needs to be kept.
     */
    public static AppSettings getInstance(Context context) {
        return new AppSettings(context);
    }

    public boolean shouldExitOnBack() {
        return preferences.getBoolean(KEY_EXIT_ON_BACK, false);
    }

    public boolean isRememberPlaybackEnabled() {
        return preferences.getBoolean(KEY_REMEMBER_PLAYBACK, true);
    }

    public boolean isBackgroundPlayEnabled() {
        return preferences.getBoolean(KEY_BACKGROUND_PLAY, false);
    }

    public boolean isAutoPlayEnabled() {
        return preferences.getBoolean(KEY_AUTO_PLAY, true);
    }

    public int getSort() {
        // With nothing saved, the sort option is 2 and the direction is descending, since
        // isAscending defaults to false.
        return preferences.getInt(KEY_SORT, 2);
    }

    public void setSort(int sort) {
        preferences.edit().putInt(KEY_SORT, sort).apply();
    }

    public boolean isAscending() {
        return preferences.getBoolean(KEY_ASCENDING, false);
    }

    public void setAscending(boolean ascending) {
        preferences.edit().putBoolean(KEY_ASCENDING, ascending).apply();
    }

    public List<Video> getVideoList() {
        return readVideos(KEY_VIDEO_LIST);
    }

    public void setVideoList(List<Video> videos) {
        writeVideos(KEY_VIDEO_LIST, videos);
    }

    public void saveVideoList(List<Video> videos) {
        setVideoList(videos);
    }

    public List<Video> getRecentVideos() {
        return readVideos(KEY_RECENT_VIDEOS);
    }

    public void setRecentVideos(List<Video> videos) {
        writeVideos(KEY_RECENT_VIDEOS, videos);
    }

    /**
     * Puts the video first in the recent list, replacing any entry for the same path.
     */
    public void addContinueWatchingVideo(Video video) {
        // Removes every entry with the same full path, then inserts at index 0, so the list stays
        // newest first with each path once and no size cap; for example [A, B, C] after playing B
        // becomes [B, A, C].
        List<Video> recent = getRecentVideos();
        Iterator<Video> iterator = recent.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getFullPath().equals(video.getFullPath())) {
                iterator.remove();
            }
        }
        recent.add(0, video);
        setRecentVideos(recent);
    }

    public void saveFloatingVideo(Video video) {
        try {
            preferences.edit().putString(KEY_CURRENT_VIDEO, toJson(video).toString()).apply();
        } catch (JSONException e) {
            // A JSON error becomes an unchecked exception instead of being ignored.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The video saved by saveFloatingVideo, or null when none was saved.
     */
    public Video getCurrentVideo() {
        String json = preferences.getString(KEY_CURRENT_VIDEO, null);
        try {
            // Stored text that no longer parses also yields null rather than an exception.
            return json == null ? null : fromJson(new JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
    }

    public void saveVideoPosition(int position) {
        preferences.edit().putInt(KEY_VIDEO_POSITION, position).apply();
    }

    public int getVideoPosition() {
        // Defaults to 0 when no position was saved.
        return preferences.getInt(KEY_VIDEO_POSITION, 0);
    }

    public void setFloatingVideoPlaying(boolean playing) {
        // The playing state and the active state share the one floating_active key.
        setFloatingActive(playing);
    }

    public void setFloatingActive(boolean active) {
        preferences.edit().putBoolean(KEY_FLOATING_ACTIVE, active).apply();
    }

    public HashMap<String, Integer> getPlaybackPositions() {
        HashMap<String, Integer> positions = new HashMap<>();
        try {
            // A missing key reads as an empty object and so an empty map; on a parse error, any
            // entries read before it are still returned.
            JSONObject json = new JSONObject(preferences.getString(KEY_PLAYBACK_POSITIONS, "{}"));
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String path = keys.next();
                positions.put(path, json.getInt(path));
            }
        } catch (JSONException e) {
            return positions;
        }
        return positions;
    }

    /**
     * Merges the given path to position entries into the stored ones.
     */
    public void savePlaybackPositions(HashMap<String, Integer> positions) {
        // A stored path keeps its position unless the new map also has it; for example stored {a:
        // 10} merged with {b: 5} stores {a: 10, b: 5}.
        HashMap<String, Integer> merged = getPlaybackPositions();
        merged.putAll(positions);
        preferences.edit().putString(KEY_PLAYBACK_POSITIONS, new JSONObject(merged).toString()).apply();
    }

    private List<Video> readVideos(String key) {
        List<Video> videos = new ArrayList<>();
        try {
            // A missing key reads as "[]"; on a parse error the videos read so far are returned,
            // so a damaged entry drops itself and every entry after it.
            JSONArray array = new JSONArray(preferences.getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                videos.add(fromJson(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            return videos;
        }
        return videos;
    }

    private void writeVideos(String key, List<Video> videos) {
        JSONArray array = new JSONArray();
        try {
            // Each write replaces the whole stored array, so callers pass the complete list.
            for (Video video : videos) {
                array.put(toJson(video));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        preferences.edit().putString(key, array.toString()).apply();
    }

    private static JSONObject toJson(Video video) throws JSONException {
        // Keys must match the ones fromJson reads; a null value leaves its key out, because
        // JSONObject.put with null removes the key.
        return new JSONObject()
                .put("id", video.getId())
                .put("fullPath", video.getFullPath())
                .put("title", video.getTitle())
                .put("layoutType", video.getLayoutType())
                .put("modifiyDate", video.getModifiyDate())
                .put("duration", video.getDuration())
                .put("videoDuration", video.getVideoDuration())
                .put("size", video.getSize())
                .put("resolution", video.getResolution())
                .put("frameRate", video.getFrameRate())
                .put("videoLastPlayPosition", video.getVideoLastPlayPosition());
    }

    private static Video fromJson(JSONObject json) {
        Video video = new Video();
        // Missing numeric keys read as 0 and missing text keys as null, so entries lacking a field
        // still load.
        video.setId(json.optLong("id"));
        video.setFullPath(json.optString("fullPath", null));
        video.setTitle(json.optString("title", null));
        video.setLayoutType(json.optInt("layoutType"));
        video.setModifiyDate(json.optString("modifiyDate", null));
        video.setDuration(json.optString("duration", null));
        video.setVideoDuration(json.optInt("videoDuration"));
        video.setSize(json.optLong("size"));
        video.setResolution(json.optString("resolution", null));
        video.setFrameRate(json.optInt("frameRate"));
        video.setVideoLastPlayPosition(json.optInt("videoLastPlayPosition"));
        return video;
    }
}
