/*
 * Extends the cancellation check with task binding, a cancel request, and success and error
 * delivery for a background task.
 */
package com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback;

import com.minonia.android.tasks.BackgroundTask;

public interface DvtGuiCallback<T> extends Callback<T> {

    public void cancel();

    public void init(BackgroundTask<T> task);

    public boolean onError(Exception ex);

    public void onSuccess(T t);
}
