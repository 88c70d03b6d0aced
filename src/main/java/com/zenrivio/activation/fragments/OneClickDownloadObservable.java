package com.zenrivio.activation.fragments;

import android.content.Context;

import java.util.Observable;

/**
 * Holds the result of the last one-click download action and tells its observers (with the
 * result as an Integer) when it changes. -1 means no action has run yet.
 */
public final class OneClickDownloadObservable extends Observable {

    private static OneClickDownloadObservable sInstance;

    private int mActionResult = -1;

    private OneClickDownloadObservable() {
    }

    public static synchronized OneClickDownloadObservable getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new OneClickDownloadObservable();
        }
        return sInstance;
    }

    public synchronized int getActionResult() {
        return mActionResult;
    }

    public void setActionResult(int result) {
        synchronized (this) {
            mActionResult = result;
        }
        setChanged();
        notifyObservers(Integer.valueOf(result));
    }
}
