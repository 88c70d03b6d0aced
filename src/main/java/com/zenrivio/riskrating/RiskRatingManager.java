package com.zenrivio.riskrating;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

/**
 * Keeps the risk level that each registered status (by tag) reports. Observers are told, with the
 * highest level of all statuses, whenever a status is added, changed or removed.
 */
public class RiskRatingManager extends Observable {
    private static RiskRatingManager sInstance;

    private final Map<String, RiskLevel> levels = new HashMap<String, RiskLevel>();

    private RiskRatingManager() {
    }

    public static synchronized RiskRatingManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new RiskRatingManager();
        }
        return sInstance;
    }

    /** Adds a status at {@link RiskLevel#Safe} if it is not there yet. */
    public void register(String tag) {
        synchronized (levels) {
            if (levels.containsKey(tag)) {
                return;
            }
            levels.put(tag, RiskLevel.Safe);
        }
        changed();
    }

    public void unregister(String tag) {
        synchronized (levels) {
            if (levels.remove(tag) == null) {
                return;
            }
        }
        changed();
    }

    /** Sets the level of a status, adding the status if needed. */
    public void update(String tag, RiskLevel level) {
        synchronized (levels) {
            if (level == levels.put(tag, level)) {
                return;
            }
        }
        changed();
    }

    /** Whether any status is registered. */
    public boolean isActive() {
        synchronized (levels) {
            return !levels.isEmpty();
        }
    }

    /** The highest level of all statuses; {@link RiskLevel#Safe} when there are none. */
    public RiskLevel getRiskLevel() {
        RiskLevel highest = RiskLevel.Safe;
        synchronized (levels) {
            for (RiskLevel level : levels.values()) {
                if (level.ordinal() > highest.ordinal()) {
                    highest = level;
                }
            }
        }
        return highest;
    }

    private void changed() {
        RiskLevel highest = getRiskLevel();
        setChanged();
        notifyObservers(highest);
    }
}
