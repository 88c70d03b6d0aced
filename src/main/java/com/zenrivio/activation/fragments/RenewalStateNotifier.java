package com.zenrivio.activation.fragments;

import java.util.Observable;

/**
 * Whether a renewal has just succeeded; observers (the renewal banners) are told each time the
 * state changes.
 */
public final class RenewalStateNotifier extends Observable {

    private static final RenewalStateNotifier sInstance = new RenewalStateNotifier();

    private boolean mRenewalSucceeded = false;

    private RenewalStateNotifier() {
    }

    public static RenewalStateNotifier getInstance() {
        return sInstance;
    }

    public synchronized boolean isRenewalSucceeded() {
        return mRenewalSucceeded;
    }

    public void setRenewalSucceeded(boolean succeeded) {
        synchronized (this) {
            if (mRenewalSucceeded == succeeded) {
                return;
            }
            mRenewalSucceeded = succeeded;
        }
        setChanged();
        notifyObservers();
    }
}
