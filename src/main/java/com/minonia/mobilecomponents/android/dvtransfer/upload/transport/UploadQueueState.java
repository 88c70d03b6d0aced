/*
 * Singleton holder of two volatile flags, running and foregroundStarted, plus a lock object that
 * callers hold when they change both together. The getters and setters take no lock themselves, so
 * volatile alone makes single reads and writes visible across threads.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * This class stores the state of upload service.
 */
@Singleton
public class UploadQueueState {
    private volatile boolean running;
    private volatile boolean foregroundStarted;
    public final Object stateLock = new Object();


    @Inject
    public UploadQueueState () {

    }

    public Object getStateLock() {
        return stateLock;
    }

    public boolean isForegroundStarted() {
        return foregroundStarted;
    }

    public boolean isRunning() {
        return running;
    }

    public void setForegroundStarted(boolean foregroundStarted) {
        this.foregroundStarted = foregroundStarted;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }
}
