/*
 * A Runnable that hands its SessionReplayMonitor to one of three static monitor routines, chosen
 * by a type code. This lets one class stand in for several distinct background tasks.
 */
package com.instabug.library.sessionreplay.monitoring;

public final class SessionLifecycleRunnable implements Runnable {
    public final int type;
    public final SessionReplayMonitor finalizer;

    public SessionLifecycleRunnable(SessionReplayMonitor finalizer, int type) {
        this.type = type;
        this.finalizer = finalizer;
    }

    @Override
    public final void run() {
        SessionReplayMonitor monitor;
        int taskType;
        taskType = this.type;
        monitor = this.finalizer;
        // Type 0 calls runDisable and 1 calls runSessionEnded. Any other value calls runCleanse.
        switch (taskType) {
            case 0:
                SessionReplayMonitor.runDisable(monitor);
                return;
            case 1:
                SessionReplayMonitor.runSessionEnded(monitor);
                return;
            default:
                SessionReplayMonitor.runCleanse(monitor);
                return;
        }

    }

}
