package com.ixsarix.fragments;

import java.util.Observable;

/**
 * Counts the buddies that the last alert SMS went to, for the banner that reports it; observers
 * hear of every change.
 */
public final class BuddySMSSentTracker extends Observable {

    private static final BuddySMSSentTracker INSTANCE = new BuddySMSSentTracker();

    private int count;

    private BuddySMSSentTracker() {
    }

    public static BuddySMSSentTracker getInstance() {
        return INSTANCE;
    }

    /** The number of buddies the SMS was sent to and not yet acknowledged. */
    public synchronized int getCount() {
        return count;
    }

    /** Clears the count, once the user has seen it. */
    public void reset() {
        synchronized (this) {
            if (count == 0) {
                return;
            }
            count = 0;
            setChanged();
        }
        notifyObservers();
    }
}
