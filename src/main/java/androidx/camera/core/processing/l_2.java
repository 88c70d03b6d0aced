/*
 * Runnable that performs one action on a captured SettableSurface. Tag 0 closes it, tag 1
 * decrements its use count, and any other value passes it to a static helper; each run repeats the
 * same action.
 */
package androidx.camera.core.processing;

public final class l_2 implements Runnable {

    public final int code;
    public final SurfaceEdge.SettableSurface obj;

    public l_2(SurfaceEdge.SettableSurface settableSurface, int taskType) {
        this.code = taskType;
        this.obj = settableSurface;
    }

    @Override
    public final void run() {
        int action = this.code;
        SurfaceEdge.SettableSurface surface = this.obj;

        switch (action) {
            case 0 -> surface.close();
            case 1 -> surface.decrementUseCount();
            default -> SurfaceEdge.SettableSurface.d(surface);
        }
    }
}
