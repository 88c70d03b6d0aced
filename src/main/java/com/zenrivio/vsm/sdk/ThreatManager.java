package com.zenrivio.vsm.sdk;

import com.zenrivio.dsf.scan.core.Threat;

import java.util.HashMap;
import java.util.List;

/**
 * The threat records as the security scan screens see them: counts, threats by object and
 * listeners on added, updated and removed threats. Backed by the engine's threat manager.
 */
public final class ThreatManager {

    /** Told of threat changes; getThreatKeys names the content types it cares for (null: all). */
    public interface ThreatListener {
        void onThreatAdded(Threat threat);

        void onThreatUpdated(Threat oldThreat, Threat newThreat);

        void onThreatRemoved(Threat threat);

        List<String> getThreatKeys();
    }

    private final com.zenrivio.dsf.threat.ThreatManager threats;
    private final HashMap<ThreatListener, com.zenrivio.dsf.threat.ThreatManager.ThreatObserver> observers =
            new HashMap<ThreatListener, com.zenrivio.dsf.threat.ThreatManager.ThreatObserver>();

    ThreatManager(com.zenrivio.dsf.threat.ThreatManager threats) {
        this.threats = threats;
    }

    /** The number of infected objects. */
    public int getThreatCount() {
        return threats.getInfectedObjCount();
    }

    public int count() {
        return getThreatCount();
    }

    /** The number of threats not yet dealt with (the infected objects). */
    public int getActiveThreatCount() {
        return getThreatCount();
    }

    public List<Threat> getThreats(String objUri) {
        return threats.getThreats(objUri);
    }

    public Threat getThreat(String objUri) {
        return threats.getThreat(objUri);
    }

    /** Drops the records of threats whose objects have gone; listeners hear of each removal. */
    public void refresh() {
        // Listing the infected objects prunes the vanished ones first.
        threats.getInfectedObjs();
    }

    public void addListener(final ThreatListener listener) {
        if (listener == null) {
            return;
        }
        com.zenrivio.dsf.threat.ThreatManager.ThreatObserver observer;
        synchronized (observers) {
            if (observers.containsKey(listener)) {
                return;
            }
            observer = new com.zenrivio.dsf.threat.ThreatManager.ThreatObserver() {
                public void changed(Threat oldThreat, Threat newThreat) {
                    listener.onThreatUpdated(oldThreat, newThreat);
                }

                public void added(Threat threat) {
                    listener.onThreatAdded(threat);
                }

                public void removed(Threat threat) {
                    listener.onThreatRemoved(threat);
                }

                public List<String> getCaredContentTypes() {
                    return listener.getThreatKeys();
                }
            };
            observers.put(listener, observer);
        }
        threats.addThreatObserver(observer);
    }

    public void removeListener(ThreatListener listener) {
        com.zenrivio.dsf.threat.ThreatManager.ThreatObserver observer;
        synchronized (observers) {
            observer = observers.remove(listener);
        }
        if (observer != null) {
            threats.removeThreatObserver(observer);
        }
    }

    public void registerListener(ThreatListener listener) {
        addListener(listener);
    }

    public void unregisterListener(ThreatListener listener) {
        removeListener(listener);
    }
}
