/*
 * Single-result callback that can be bound to a BackgroundTask through taskCancel and then
 * cancelled.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.callback;

import com.minonia.android.tasks.BackgroundTask;

public interface CloudAppGuiCallback<T> extends GuiCallback<T> {
    public void cancel();

    public boolean isCancelled();

    void taskCancel(BackgroundTask task);
}
