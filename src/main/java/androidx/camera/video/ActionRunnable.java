/*
 * Packs a receiver and one argument into a Runnable so that a single deferred call can go wherever
 * a Runnable is accepted. The int kind picks which of six static targets run() forwards to. All
 * fields are final and set once, so each instance always makes the same call.
 */
package androidx.camera.video;

import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.SessionConfig;

import java.util.concurrent.Executor;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run(). It must agree with the runtime types in value and value2,
     * because each branch casts them without checking.
     */
    public final int kind;
    public final Object value;
    public final Object value2;

    public ActionRunnable(Object value, Object value2, int kind) {
        this.kind = kind;
        this.value = value;
        this.value2 = value2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kinds 0 to 4 pick a named target. Any other value, 5 or negative alike, falls to
        // VideoCapture.c, so value is then cast to VideoCapture and can throw ClassCastException.
        switch (this.kind) {
            case 0:
                Recorder.RecordingRecord.C((Recorder.RecordingRecord) this.value, (VideoRecordEvent) this.value2);
                return;
            case 1:
                VideoCapture$2.a((VideoCapture$2) this.value, (SessionConfig.Builder) this.value2);
                return;
            case 2:
                VideoEncoderSession.c((VideoEncoderSession) this.value, (Surface) this.value2);
                return;
            case 3:
                Recorder.c((Executor) this.value, (Runnable) this.value2);
                return;
            case 4:
                Recorder.g((Recorder) this.value, (VideoOutput.SourceState) this.value2);
                return;
            default:
                VideoCapture.c((VideoCapture) this.value, (DeferrableSurface) this.value2);
                return;
        }
    }
}
