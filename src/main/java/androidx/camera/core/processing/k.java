/*
 * Runnable that applies one of two static SurfaceEdge helpers to a captured edge: tag 0 selects
 * the first, and any other value the second.
 */
package androidx.camera.core.processing;

public final class k implements Runnable {
    public final int typeTag;
    public final SurfaceEdge obj;

    public k(SurfaceEdge surfaceEdge, int taskType) {
        this.typeTag = taskType;
        this.obj = surfaceEdge;
    }

    @Override
    public final void run() {
        int tag = this.typeTag;
        SurfaceEdge surfaceEdge = this.obj;

        switch (tag) {
            case 0 -> SurfaceEdge.a(surfaceEdge);
            default -> SurfaceEdge.b(surfaceEdge);
        }
    }
}
