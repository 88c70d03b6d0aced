package com.zenrivio.sdk.trusted;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.sdk.vsm.manager.VSMTrustedThreatManager;

import app.callback.TrustedThreatManager;

/**
 * Adapts the app-side trusted-threat listener callback onto a VSMTrustedChangeObserver; a null
 * observer turns every notification into a log line only.
 */
public final class TrustedChangeObserverAdapter implements TrustedThreatManager.TrustedThreatListener {
    private final VSMTrustedThreatManager.VSMTrustedChangeObserver observer;

    /**
     * Initialize with a VSMTrustedChangeObserver instance that is notified of trusted app changes.
     *
     * @param observer The VSMTrustedChangeObserver, may be null
     */
    public TrustedChangeObserverAdapter(VSMTrustedThreatManager.VSMTrustedChangeObserver observer) {
        this.observer = observer;
    }

    @Override
    public final void notifyTrustedAppChange() {
        McLog.INSTANCE.d("McsTrustedObsAdapter", "Notifying onTrustedAppChange:" + (observer != null));
        // Copies the field into a local so the null check and the call read the same reference.
        VSMTrustedThreatManager.VSMTrustedChangeObserver observer = this.observer;
        if (observer != null) {
            observer.onTrustedAppChange();
        }
    }
}
