/*
 * List callback base that logs each cancel before setting the inherited flag and can clear that
 * flag again. It also holds an application context set later, and leaves onError and onProgress
 * empty so subclasses override only what they need.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.callback;

import android.content.Context;

import com.minonia.android.util.Log;

public abstract class AbstractCloudAppListGuiCallback<T> extends AbstractListGuiCallback<T>
        implements CloudAppListGuiCallback<T> {

    private static final String LOG_TAG = "AbstractCloudAppListGuiCallback";
    Context mApplicationContext;

    public AbstractCloudAppListGuiCallback(Log log) {
        super(log);
    }

    @Override
    public void cancel() {
        mLog.d(LOG_TAG, "cancel.called");
        super.cancel();
    }

    /**
     * for deferred acquisition of application context
     * from Activity context
     */
    public void setApplicationContext(Context context) {
        mApplicationContext = context;
    }

    /**
     * Clears the flag set by cancel, so isCancelled reports false again and the callback can be
     * reused.
     */
    @Override
    public void resetCancelFlag() {
        mCanceled = false;

    }

    @Override
    public void onError(Exception ex) {

    }

    @Override
    public void onProgress(ProgressAction action, String info, Object tag) {

    }

}
