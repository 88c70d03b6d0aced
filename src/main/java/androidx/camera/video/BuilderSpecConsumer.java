/*
 * Turns an int setting into a Consumer that applies it to a builder given at accept time. Kind
 * chooses one of three Recorder.Builder static helpers.
 */
package androidx.camera.video;

import androidx.core.util.Consumer;

public final class BuilderSpecConsumer implements Consumer {
    public final int kind;
    public final int value;

    public BuilderSpecConsumer(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        int kind = this.kind;
        int value = this.value;
        // Kind 1 expects an AudioSpec.Builder, while kind 0 and every other kind expect a
        // VideoSpec.Builder. Passing the wrong builder fails with ClassCastException.
        switch (kind) {
            case 0:
                Recorder.Builder.c(value, (VideoSpec.Builder) obj);
                return;
            case 1:
                Recorder.Builder.b(value, (AudioSpec.Builder) obj);
                return;
            default:
                Recorder.Builder.d(value, (VideoSpec.Builder) obj);
                return;
        }
    }
}
