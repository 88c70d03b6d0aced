/*
 * No-op cloud callback: cancel and taskCancel do nothing, so isCancelled stays false as inherited
 * from SimpleGuiCallback.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.callback;

import com.minonia.android.tasks.BackgroundTask;

public class CloudAppSimpleGuiCallback<T> extends SimpleGuiCallback<T>
        implements CloudAppGuiCallback<T> {

    public void cancel() {

    }

    @Override
    public void taskCancel(BackgroundTask task) {

    }
}
