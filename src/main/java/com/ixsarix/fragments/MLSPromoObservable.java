package com.ixsarix.fragments;

import java.util.Observable;

/**
 * Whether the MLS promotion page is hidden; the MLS promotion screens observe it and get the
 * hidden state (a Boolean) on each change or refresh.
 */
public class MLSPromoObservable extends Observable {
    private static final MLSPromoObservable INSTANCE = new MLSPromoObservable();

    private boolean promoHidden = false;

    private MLSPromoObservable() {
    }

    public static MLSPromoObservable getInstance() {
        return INSTANCE;
    }

    public synchronized void setPromoHidden(boolean hidden) {
        promoHidden = hidden;
        setChanged();
        notifyObservers(Boolean.valueOf(hidden));
    }

    /** Tells the observers the current state again. */
    public synchronized void refresh() {
        setChanged();
        notifyObservers(Boolean.valueOf(promoHidden));
    }
}
