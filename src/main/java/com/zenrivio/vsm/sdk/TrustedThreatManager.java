package com.zenrivio.vsm.sdk;

import com.zenrivio.sdk.trusted.TrustedChangeObserverAdapter;
import com.zenrivio.sdk.vsm.manager.VSMTrustedThreatManager;

import java.util.HashMap;
import java.util.List;

/**
 * The apps the user trusts despite their threats, as the security scan screens see them. Backed by
 * the engine's trusted-threat manager.
 */
public final class TrustedThreatManager {

    /** Told when the trusted list changes. */
    public interface TrustedThreatListener {
        void onTrustedThreatsChanged();
    }

    public interface Listener extends TrustedThreatListener {
    }

    private final app.callback.TrustedThreatManager trusted;
    private final HashMap<TrustedThreatListener, TrustedChangeObserverAdapter> observers =
            new HashMap<TrustedThreatListener, TrustedChangeObserverAdapter>();

    TrustedThreatManager(app.callback.TrustedThreatManager trusted) {
        this.trusted = trusted;
    }

    /** The trusted entries (app.callback.TrustedThreatManager.TrustedThreat); never null. */
    public List getTrustedThreats() {
        List list = trusted.getTrustedApps();
        return list != null ? list : new java.util.ArrayList();
    }

    public void addListener(final TrustedThreatListener listener) {
        if (listener == null) {
            return;
        }
        TrustedChangeObserverAdapter adapter;
        synchronized (observers) {
            if (observers.containsKey(listener)) {
                return;
            }
            adapter = new TrustedChangeObserverAdapter(new VSMTrustedThreatManager.VSMTrustedChangeObserver() {
                public void onTrustedAppChange() {
                    listener.onTrustedThreatsChanged();
                }
            });
            observers.put(listener, adapter);
        }
        trusted.addObserver(adapter);
    }

    public void removeListener(TrustedThreatListener listener) {
        TrustedChangeObserverAdapter adapter;
        synchronized (observers) {
            adapter = observers.remove(listener);
        }
        if (adapter != null) {
            trusted.removeObserver(adapter);
        }
    }

    public void registerListener(TrustedThreatListener listener) {
        addListener(listener);
    }

    public void unregisterListener(TrustedThreatListener listener) {
        removeListener(listener);
    }

    /** Takes the app (its package name) off the trusted list; true when it was on it. */
    public boolean removeTrustedThreat(String id) {
        return trusted.removeTrustedApp(id);
    }
}
