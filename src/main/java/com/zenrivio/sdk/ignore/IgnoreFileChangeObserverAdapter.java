/*
 * Bridges ignore-list changes from the IgnoreManager callback to a VSM ignore-file observer: each
 * onIgnoreChanged event is logged, its IgnoredFileInfo is converted by IgnoreFileConverter into a
 * VSMIgnoredFile, and the result is forwarded.
 */
package com.zenrivio.sdk.ignore;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.sdk.vsm.manager.VSMIgnoreFileManager;

import app.callback.IgnoreManager;

/**
 * Ignore List Observer adapter to inform change in ignore list.
 */
public final class IgnoreFileChangeObserverAdapter implements IgnoreManager.IgnoreListener {

    /**
     * May be null; events are then only logged and dropped.
     */
    private final VSMIgnoreFileManager.VSMIgnoreFileChangeObserver observer;

    public IgnoreFileChangeObserverAdapter(VSMIgnoreFileManager.VSMIgnoreFileChangeObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onIgnoreChanged(IgnoreManager.IgnoredFileInfo fileInfo) {
        McLog.INSTANCE.d("McsTrustedObsAdapter", "Notifying onIgnoreFileChange:"
                + (observer != null)
                + ", with:"
                + fileInfo);
        if (observer != null) {
            // Notify observer of ignore-file change.
            observer.onIgnoreFileChange(IgnoreFileConverter.toIgnoredFile(fileInfo));
        }
    }
}
