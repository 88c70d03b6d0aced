/*
 * Keeps one process-wide record of whether the screen is on and passes each change to registered
 * observers. The single instance, built lazily by getInstance, registers receivers for the
 * screen-on and screen-off broadcasts and takes its starting state from
 * PowerManager.isInteractive. Each broadcast stores the new flag under the instance lock and then
 * notifies the observers; addObserver both subscribes and returns the current flag.
 */
package com.zenrivio.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.PowerManager;

import com.zenrivio.android.concurrent.SnapshotArrayList;

public final class ScreenStateMonitor {

    public interface OnScreenStateChangedObserver {
        void onScreenStateChanged(boolean isScreenOn);
    }

    /**
     * Volatile so the unlocked first check in getInstance sees a fully built instance without
     * taking the class lock.
     */
    private static volatile ScreenStateMonitor sInstance;
    private final SnapshotArrayList<OnScreenStateChangedObserver> mObservers =
            new SnapshotArrayList<>(4);
    private boolean mIsScreenOn;

    /**
     * Receivers are registered before isInteractive is read, so a change landing between the two
     * is either already in that read or delivered afterwards; the lock makes a receiver's write
     * wait until the starting value is stored.
     */
    private ScreenStateMonitor(Context context) {
        synchronized (this) {
            BroadcastReceiver screenOnReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    onScreenStateChanged(true);
                }
            };
            IntentFilter screenOnFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
            // Up to TIRAMISU the two-argument overload is used; later versions pass an explicit
            // export flag.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(screenOnReceiver, screenOnFilter);
            } else {
                context.registerReceiver(screenOnReceiver, screenOnFilter, Context.RECEIVER_EXPORTED);
            }

            BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    onScreenStateChanged(false);
                }
            };
            IntentFilter screenOffFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(screenOffReceiver, screenOffFilter);
            } else {
                context.registerReceiver(screenOffReceiver, screenOffFilter, Context.RECEIVER_EXPORTED);
            }

            PowerManager powerManager =
                    (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            mIsScreenOn = powerManager.isInteractive();
        }
    }

    /**
     * Only the context from the first call is used; later callers get the same instance whatever
     * context they pass.
     */
    public static ScreenStateMonitor getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ScreenStateMonitor.class) {
                if (sInstance == null) {
                    sInstance = new ScreenStateMonitor(context);
                }
            }
        }
        return sInstance;
    }

    private void onScreenStateChanged(boolean isScreenOn) {
        synchronized (this) {
            mIsScreenOn = isScreenOn;
        }

        // Observers are called after the lock is released, iterating the list's snapshot rather
        // than the live list.
        for (OnScreenStateChangedObserver observer : mObservers.getSnapshot()) {
            observer.onScreenStateChanged(isScreenOn);
        }
    }

    /**
     * To get the current screen state
     * @param observer observer for screen state changed event
     * @return true if screen is on in the point of time that this method is invoked.
     */
    public final boolean addObserver(OnScreenStateChangedObserver observer) {
        // Subscribing before reading the flag means any change after this point reaches the
        // observer, even if the returned value is already out of date.
        mObservers.add(observer);

        synchronized (this) {
            return mIsScreenOn;
        }
    }

    public final void removeObserver(OnScreenStateChangedObserver observer) {
        mObservers.remove(observer);
    }
}
