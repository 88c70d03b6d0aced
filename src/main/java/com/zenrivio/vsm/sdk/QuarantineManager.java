package com.zenrivio.vsm.sdk;

import com.zenrivio.sdk.quarantine.QuarantineChangeObserverAdapter;
import com.zenrivio.sdk.vsm.manager.VSMQuarantineManager;
import com.zenrivio.utils.LicenseChangeListener;

import app.callback.QuarantineManager2;

import java.util.HashMap;

/**
 * The quarantined apps as the security scan screens see them. Backed by the engine's quarantine
 * manager; a listener's onLicenseChanged is called when the quarantined list changes, so the
 * entry screens redraw their state.
 */
public final class QuarantineManager {

    private final QuarantineManager2 quarantine;
    private final HashMap<LicenseChangeListener, QuarantineChangeObserverAdapter> observers =
            new HashMap<LicenseChangeListener, QuarantineChangeObserverAdapter>();

    QuarantineManager(QuarantineManager2 quarantine) {
        this.quarantine = quarantine;
    }

    /** The number of quarantined apps. */
    public int getCount() {
        return quarantine.getQuarantinedCount();
    }

    public void addListener(final LicenseChangeListener listener) {
        if (listener == null) {
            return;
        }
        QuarantineChangeObserverAdapter adapter;
        synchronized (observers) {
            if (observers.containsKey(listener)) {
                return;
            }
            adapter = new QuarantineChangeObserverAdapter(new VSMQuarantineManager.VSMQuarantineChangeObserver() {
                public void onQuarantinedChanged() {
                    listener.onLicenseChanged();
                }
            });
            observers.put(listener, adapter);
        }
        quarantine.addObserver(adapter);
    }

    public void removeListener(LicenseChangeListener listener) {
        QuarantineChangeObserverAdapter adapter;
        synchronized (observers) {
            adapter = observers.remove(listener);
        }
        if (adapter != null) {
            quarantine.removeObserver(adapter);
        }
    }
}
