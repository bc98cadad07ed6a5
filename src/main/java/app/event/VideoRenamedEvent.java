/*
 * Renamed video and position; VideoListFragment only re-sorts its current items.
 */
package app.event;

import com.hd.videoplayer.player.hd.mvp.model.Video;

public class VideoRenamedEvent {
    public Video video;
    public int position;
}
