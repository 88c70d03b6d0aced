/*
 * Packages a NetworkTasks object, its callbacks and a mode into a Runnable, so the work runs on
 * whatever thread invokes run. run hands both to one of NetworkTasks' static task methods.
 */
package com.instabug.library.networkv2.service;

import com.instabug.library.networkv2.request.Request;

public final class ServiceTask implements Runnable {

    public final int mode;
    public final NetworkTasks tasks;
    public final Request.Callbacks callbacks;

    public ServiceTask(NetworkTasks tasks, Request.Callbacks callbacks, int mode) {
        this.mode = mode;
        this.tasks = tasks;
        this.callbacks = callbacks;
    }

    @Override
    public final void run() {
        // mode 0 runs the sync task, any other value the async one
        switch (mode) {
            case 0:
                NetworkTasks.doSyncTask(tasks, callbacks);
                return;

            // Any mode that is not 0, negative values included, falls through to the async task.
            default:
                NetworkTasks.doAsyncTask(tasks, callbacks);
        }
    }
}
