package com.minonia.mobilecomponents.android.messageminder.model.datalayer.gui.endpoints.tasks;

/**
 * Handles the logic for handling pause restore background task.
 */
public interface RestorePauseHandler {

    /**
     * Reports whether the restore task is currently paused.
     */
    boolean isPaused();

    void setPausedNotification();

    void doWait() throws InterruptedException;

    /**
     * Returns the monitor that doWait and its notifier synchronize on.
     */
    Object getLockObject();
}
