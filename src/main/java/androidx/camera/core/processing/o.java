/*
 * Resolver that chooses by tag between two static helpers, each given the captured object and the
 * completer. Tag 0 treats the object as a SettableSurface and any other tag as a
 * SurfaceOutputImpl. The helper's return value becomes the future's debug tag.
 */
package androidx.camera.core.processing;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class o implements CallbackToFutureAdapter.Resolver {

    public final int switchingTag;
    public final Object unwrappedArg;

    public o(Object surfaceData, int tag) {
        this.switchingTag = tag;
        this.unwrappedArg = surfaceData;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        int tag = this.switchingTag;
        Object arg = this.unwrappedArg;

        // A wrongly typed object for the given tag throws a ClassCastException inside
        // attachCompleter, before either helper runs.
        return switch (tag) {
            case 0 -> SurfaceEdge.SettableSurface.e((SurfaceEdge.SettableSurface) arg, completer);
            default -> SurfaceOutputImpl.b((SurfaceOutputImpl) arg, completer);
        };
    }
}
