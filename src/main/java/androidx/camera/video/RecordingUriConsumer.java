/*
 * Binds a target into a Consumer; on accept it passes the target and the supplied value to one of
 * five static helpers chosen by kind. Three of the five treat the value as a Uri. Kind 2 expects a
 * SurfaceRequest.Result and the fallback a VideoSpec.Builder.
 */
package androidx.camera.video;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.camera.core.SurfaceRequest;
import androidx.core.util.Consumer;

public final class RecordingUriConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public RecordingUriConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        // Kinds 0 and 1 both reach Recorder.RecordingRecord but need different targets:
        // MediaStoreOutputOptions versus ParcelFileDescriptor. Any kind above 3 lands on the
        // QualitySelector branch.
        switch (kind) {
            case 0:
                Recorder.RecordingRecord.B((MediaStoreOutputOptions) target, (Uri) obj);
                return;
            case 1:
                Recorder.RecordingRecord.E((ParcelFileDescriptor) target, (Uri) obj);
                return;
            case 2:
                VideoEncoderSession.b((VideoEncoderSession) target, (SurfaceRequest.Result) obj);
                return;
            case 3:
                Recorder.a((Recorder) target, (Uri) obj);
                return;
            default:
                Recorder.Builder.a((QualitySelector) target, (VideoSpec.Builder) obj);
                return;
        }
    }
}
