/*
 * Names a deleted video; VideoListFragment drops list items with that id.
 */
package app.event;

public class VideoDeletedEvent {
    public final int position;
    public final long videoId;

    public VideoDeletedEvent(int position, long videoId) {
        this.position = position;
        this.videoId = videoId;
    }
}
