/*
 * Empty marker; VideoListFragment re-sorts and redraws its current items.
 */
package app.event;

public class VideoListChangedEvent {
}
