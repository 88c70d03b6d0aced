/*
 * Wraps a UiTracesManagerImpl and a selector so that one Runnable type can run either of two
 * static calls on that manager: variant 0 runs a, and any other value runs c.
 */
package app.milatia;

import com.instabug.apm.milatia.manager.UiTracesManagerImpl;

public final class MilaTiaTask implements Runnable {
    public final int variant;
    public final UiTracesManagerImpl manager;

    public MilaTiaTask(UiTracesManagerImpl uiTracesManagerImpl, int i) {
        this.variant = i;
        this.manager = uiTracesManagerImpl;
    }

    @Override
    public final void run() {
        switch (variant) {
            case 0:
                UiTracesManagerImpl.a(manager);
                return;
            default:
                UiTracesManagerImpl.c(manager);
                return;
        }
    }
}
