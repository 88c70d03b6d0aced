/*
 * Receives the media scanner's completion callback with the scanned path and its Uri, and forwards
 * both unchanged to Recorder.RecordingRecord.b. It holds no state.
 */
package androidx.camera.video;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    public ScanCompletedListener() {
    }

    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
    public final void onScanCompleted(String str, Uri uri) {
        Recorder.RecordingRecord.b(str, uri);
    }
}
