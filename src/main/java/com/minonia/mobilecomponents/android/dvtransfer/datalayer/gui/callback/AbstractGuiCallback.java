/*
 * Links a GUI callback to a BackgroundTask through init and passes cancel and cancellation checks
 * on to that task. Before init, or with a null task, cancel does nothing and isCancelled returns
 * false. onError returns false, and subclasses must supply onSuccess.
 */
package com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback;

import android.content.Context;

import com.minonia.android.tasks.BackgroundTask;

public abstract class AbstractGuiCallback<T> implements DvtGuiCallback<T> {

    Context applicationContext;

    private BackgroundTask<T> task;

    public void cancel() {
        if (null != task) {
            task.cancelTask();
        }
    }

    public void init(BackgroundTask<T> task) {
        this.task = task;
    }

    public boolean isCancelled() {
        boolean isCancelled = false;
        if (null != task) {
            isCancelled = task.isCancelled();
        }
        return isCancelled;
    }

    public boolean onError(Exception e) {
        return false;
    }

    public void setApplicationContext(Context applicationContext) {
        this.applicationContext = applicationContext;
    }
}
