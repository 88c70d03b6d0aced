/*
 * Runnable that, on each run, either closes the captured DeferrableSurface (tag 0) or, for any
 * other tag, decrements its use count by one.
 */
package androidx.camera.core.processing;

import androidx.camera.core.impl.DeferrableSurface;

public final class m implements Runnable {
    public final int taskType;
    public final DeferrableSurface target;

    public m(DeferrableSurface deferrableSurface, int type) {
        this.taskType = type;
        this.target = deferrableSurface;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0 -> this.target.close();
            default -> this.target.decrementUseCount();
        }
    }
}
