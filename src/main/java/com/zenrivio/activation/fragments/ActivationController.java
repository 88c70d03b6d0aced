package com.zenrivio.activation.fragments;

import android.content.Context;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.license.LicenseManagerDelegate;

import java.util.Observable;
import java.util.Observer;

/**
 * Checks, off the UI thread, whether the app is activated (the licence holds a subscription
 * type), and tells its observers when a check ends. A check can be stopped; its result is then
 * dropped.
 */
public class ActivationController extends Observable {

    private static ActivationController sInstance;

    private Context mContext;
    private boolean mCheckPending;
    private int mGeneration;
    private boolean mActivated;

    public static synchronized ActivationController getInstance() {
        if (sInstance == null) {
            sInstance = new ActivationController();
        }
        return sInstance;
    }

    /** The context the checks read the licence from; set once by the app or the first screen. */
    public synchronized void init(Context context) {
        if (mContext == null && context != null) {
            mContext = context.getApplicationContext();
        }
    }

    public void registerObserver(Observer observer) {
        addObserver(observer);
    }

    public void unregisterObserver(Observer observer) {
        deleteObserver(observer);
    }

    public synchronized boolean isCheckPending() {
        return mCheckPending;
    }

    public synchronized boolean isActivated() {
        return mActivated;
    }

    /** Starts a check unless one is running. */
    public synchronized void startCheck() {
        if (mCheckPending || mContext == null) {
            return;
        }
        mCheckPending = true;
        final int generation = ++mGeneration;
        final Context context = mContext;
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean activated = new LicenseManagerDelegate(context).getSubscriptionType() != 0;
                synchronized (ActivationController.this) {
                    if (generation != mGeneration) {
                        return;
                    }
                    mActivated = activated;
                    mCheckPending = false;
                    setChanged();
                }
                notifyObservers(activated);
            }
        });
    }

    /** Stops the running check; its result is dropped. */
    public synchronized void stopCheck() {
        if (mCheckPending) {
            mCheckPending = false;
            mGeneration++;
        }
    }
}
