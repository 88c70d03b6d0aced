/*
 * Captures a receiver and two arguments so that a setup call can run later as a Runnable, with
 * kind picking one of three static targets. The field names fit kinds 0 and 1, which pass a
 * SurfaceRequest and a Timebase. The fallback reuses the same slots for an AtomicBoolean, a
 * SessionConfig.Builder and a CameraCaptureCallback.
 */
package androidx.camera.video;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.Timebase;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SetupRunnable implements Runnable {
    public final int kind;
    public final Object request;
    public final Object timebase;
    public final Object value;

    /**
     * Parameters run value, kind, request, timebase, which is not the field order, so callers must
     * pass kind second.
     */
    public SetupRunnable(Object value, int kind, Object request, Object timebase) {
        this.kind = kind;
        this.value = value;
        this.request = request;
        this.timebase = timebase;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                Recorder.SetupVideoTask.a((Recorder.SetupVideoTask) this.value, (SurfaceRequest) this.request, (Timebase) this.timebase);
                return;
            case 1:
                Recorder.e((Recorder) this.value, (SurfaceRequest) this.request, (Timebase) this.timebase);
                return;
            default:
                VideoCapture.e((AtomicBoolean) this.value, (SessionConfig.Builder) this.request, (CameraCaptureCallback) this.timebase);
                return;
        }
    }
}
