package videoplayer.core;

import android.media.MediaScannerConnection;
import android.net.Uri;

import timber.log.Timber;

/**
 * Logs each file that the media scanner has indexed for the scan that the action started.
 */
public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final Object scan;

    public ScanCompletedListener(Object scan) {
        this.scan = scan;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Timber.d("Scanned %s -> %s", path, uri);
    }
}
