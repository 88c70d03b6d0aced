/*
 * A Runnable that forwards its wrapped runnable to one PoolProvider routine, chosen by a type
 * code. This lets a task be scheduled onto a particular pool later.
 */
package com.instabug.library.util.threading;

public final class PoolProviderRunnable implements Runnable {
    public final int type;
    public final Runnable runnable;

    public PoolProviderRunnable(Runnable runnable, int type) {
        this.type = type;
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        // Type 0 uses the IO routine, 1 computation, 2 background and 3 database. Any other value
        // falls through to the main-thread routine.
        switch (this.type) {
            case 0:
                PoolProvider.runIoTask(this.runnable);
                return;
            case 1:
                PoolProvider.runComputationTask(this.runnable);
                return;
            case 2:
                PoolProvider.runBackgroundTask(this.runnable);
                return;
            case 3:
                PoolProvider.runDatabaseTask(this.runnable);
                return;
            default:
                PoolProvider.runMainThreadTask(this.runnable);
        }

    }

}
