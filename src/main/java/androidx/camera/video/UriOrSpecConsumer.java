/*
 * Holds only kind. Kind 0 sends the accepted object to Recorder.RecordingRecord.u as a Uri; any
 * other kind sends it to Recorder.n as a VideoSpec.Builder.
 */
package androidx.camera.video;

import android.net.Uri;

import androidx.core.util.Consumer;

public final class UriOrSpecConsumer implements Consumer {
    public final int kind;

    public UriOrSpecConsumer(int kind) {
        this.kind = kind;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                Recorder.RecordingRecord.u((Uri) obj);
                return;
            default:
                Recorder.n((VideoSpec.Builder) obj);
                return;
        }
    }
}
