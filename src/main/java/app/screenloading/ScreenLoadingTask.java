/*
 * Runs one of three static ScreenLoadingManagerImpl methods on the stored manager, chosen by kind:
 * 0 calls c, 1 calls d and any other value calls e, each with the manager as its only argument.
 */
package app.screenloading;

import com.instabug.apm.screenloading.manager.ScreenLoadingManagerImpl;

public final class ScreenLoadingTask implements Runnable {
    // Selects which manager call this task runs.
    public final int kind;

    public final ScreenLoadingManagerImpl manager;

    public ScreenLoadingTask(ScreenLoadingManagerImpl screenLoadingManagerImpl, int i) {
        this.kind = i;
        this.manager = screenLoadingManagerImpl;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        ScreenLoadingManagerImpl screenLoadingManagerImpl = this.manager;
        switch (i) {
            case 0:
                ScreenLoadingManagerImpl.c(screenLoadingManagerImpl);
                return;
            case 1:
                ScreenLoadingManagerImpl.d(screenLoadingManagerImpl);
                return;
            // Any kind other than 0 or 1, including negatives, ends up here.
            default:
                ScreenLoadingManagerImpl.e(screenLoadingManagerImpl);
                return;
        }
    }
}
