/*
 * Lets a GUI callback cancel the BackgroundTask bound to it. taskCancel stores the task, and
 * cancel and isCancelled forward to it. Before any task is bound, cancel does nothing and
 * isCancelled returns false.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.callback;

import android.content.Context;

import com.minonia.android.tasks.BackgroundTask;

public abstract class AbstractCloudAppGuiCallback<T> extends AbstractGuiCallback<T>
        implements CloudAppGuiCallback<T> {

    Context mApplicationContext;
    private BackgroundTask task;


    /**
     * Cancels the attached task if possible.
     */
    public void cancel()
    {
        if (task != null) {
            task.cancelTask();
        }
    }

    public boolean isCancelled()
    {
        return task != null && task.isCancelled();
    }

    /**
     * for deferred acquisition of application context
     * from Activity context
     */
    public void setApplicationContext( Context context )
    {
        mApplicationContext = context;
    }

    /**
     * Only binds the task, despite the name; a later call replaces the earlier one.
     */
    public void taskCancel(BackgroundTask task) {
        this.task = task;
    }
}
