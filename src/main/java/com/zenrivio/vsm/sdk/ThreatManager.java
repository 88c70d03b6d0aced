package com.zenrivio.vsm.sdk;

import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.vsmandroid.ThreatActionListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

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

    /** The URIs of the infected objects, each with its threats (getThreats). */
    public List<String> getThreatSources() {
        return threats.getInfectedObjs();
    }

    /** Threats (by id) with an action still running. */
    private final Set<String> processing = new HashSet<String>();

    /**
     * Runs the action op (an ActionType string: AsyncDelete, Quarantine, Trust...) on the threat in
     * the background; the listener hears when it ended and whether it worked.
     */
    public void performAction(final String op, final Threat threat, Object context, final ThreatActionListener listener) {
        final String id = threat.getId();
        synchronized (processing) {
            processing.add(id);
        }
        threats.doAction(op, threat, context, new com.zenrivio.dsf.threat.ThreatManager.ActionResultListener() {
            @Override
            public void onActionFinished(String action, boolean success) {
                synchronized (processing) {
                    processing.remove(id);
                }
                if (listener != null) {
                    listener.onFinish(op, success);
                }
            }
        });
    }

    /** Runs the action op on the threats of the object (its URI) and waits for it; true when it worked. */
    public boolean performAction(String op, String objUri, Object context) {
        return threats.doSyncAction(op, objUri, context);
    }

    /** True while an action started by performAction runs on the threat. */
    public boolean isProcessing(Threat threat) {
        synchronized (processing) {
            return threat != null && processing.contains(threat.getId());
        }
    }

    /** True while the threat with this id (its object's URI) is recorded. */
    public boolean containsThreat(String id) {
        return id != null && threats.getThreat(id) != null;
    }

    /** Forgets every stored threat record. */
    public void clearThreats() {
        threats.clearThreatRecords();
    }

    /** Told when an action started by {@link #performAction(String, String, Object, ActionCallback)} ended. */
    public interface ActionCallback {
        void onActionComplete(String command, boolean success);
    }

    /**
     * Runs the action op on the threats of the object (its URI) in the background; the callback
     * hears whether it worked.
     */
    public void performAction(final String op, final String objUri, final Object context, final ActionCallback callback) {
        com.zenrivio.android.concurrent.BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean success = performAction(op, objUri, context);
                if (callback != null) {
                    callback.onActionComplete(op, success);
                }
            }
        });
    }
}
