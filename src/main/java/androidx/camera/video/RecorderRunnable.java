/*
 * Wraps a Recorder in a Runnable. Kind 0 runs its tryServicePendingRecording method, and any other
 * kind passes the recorder to the static Recorder.k.
 */
package androidx.camera.video;

public final class RecorderRunnable implements Runnable {
    public final int kind;
    public final Recorder recorder;

    public RecorderRunnable(Recorder recorder, int kind) {
        this.kind = kind;
        this.recorder = recorder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Recorder recorder = this.recorder;
        switch (kind) {
            case 0:
                recorder.tryServicePendingRecording();
                return;
            default:
                Recorder.k(recorder);
                return;
        }
    }
}
