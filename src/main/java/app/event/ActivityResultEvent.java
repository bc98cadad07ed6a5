/*
 * Carries a result Uri; VideoListFragment rescans on any such event.
 */
package app.event;

import android.net.Uri;

public class ActivityResultEvent {
    public final Uri data;

    public ActivityResultEvent(Uri data) {
        this.data = data;
    }
}
