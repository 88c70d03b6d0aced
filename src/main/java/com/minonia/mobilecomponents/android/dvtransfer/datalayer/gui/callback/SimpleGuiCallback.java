/*
 * Every method here does nothing: isCancelled always returns false and onError always returns
 * false. It suits callers that need no result handling and no cancellation.
 */
package com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback;

import com.minonia.android.tasks.BackgroundTask;

public class SimpleGuiCallback<T> implements DvtGuiCallback<T> {

    public void cancel() {

    }

    public void init(BackgroundTask<T> task) {

    }

    public boolean isCancelled() {
        return false;
    }

    public boolean onError(Exception e) {
        return false;
    }

    public void onSuccess(T t) {

    }
}
