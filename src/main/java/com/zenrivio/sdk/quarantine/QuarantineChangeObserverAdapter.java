/*
 * Forwards a generic ChangeObserver callback to a VSM quarantine observer: each onChanged is
 * logged and, if an observer was supplied, passed on as onQuarantinedChanged.
 */
package com.zenrivio.sdk.quarantine;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.sdk.vsm.manager.VSMQuarantineManager;
import com.zenrivio.utils.ChangeObserver;

public final class QuarantineChangeObserverAdapter implements ChangeObserver {

    /**
     * Null is accepted; events are then only logged.
     */
    private final VSMQuarantineManager.VSMQuarantineChangeObserver observer;

    public QuarantineChangeObserverAdapter(VSMQuarantineManager.VSMQuarantineChangeObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onChanged() {
        McLog.INSTANCE.d("McsTrustedObsAdapter", "Notifying onQuarantinedChanged:"
                + (observer != null));
        if (observer != null) {
            observer.onQuarantinedChanged();
        }
    }

}
