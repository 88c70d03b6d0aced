/*
 * Tracks the device's idle mode and lets background threads block until it ends. listen registers
 * this receiver for the idle-mode-changed broadcast on API 23 and up, and forget unregisters it.
 * Each broadcast reaches onReceive, which wakes every thread waiting on the shared lock and then
 * pushes the current idle state to registered listeners. Worker threads call waitIfIDeviceIsIdle,
 * which takes the lock and waits repeatedly while the power manager still reports idle. Below API
 * 23 nothing is registered and waiting returns at once.
 */
package com.minonia.android.networkmanager.transport.utils.marshmallow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;

import com.minonia.android.util.Log;
import com.minonia.android.util.listeners.AbstractStateReceiver;
import com.minonia.mockable.android.content.IntentFilterFactory;
import com.minonia.mockable.android.os.LooperUtils;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class IdleStateMonitor extends AbstractStateReceiver {

    private static final String LOG_TAG = "IdleStateMonitor";

    private final Context context;
    private final PowerManager powerManager;
    private final LooperUtils looperUtils;
    private final Log log;
    private final IntentFilterFactory intentFilterFactory;
    private final int apiLevel;

    /**
     * Monitor shared by waiters and notifyIdleStateChange; Java allows wait and notifyAll on it
     * only while holding it.
     */
    private final Object lock = new Object();

    @Inject
    public IdleStateMonitor(Context context,
                            PowerManager powerManager,
                            LooperUtils looperUtils,
                            Log log,
                            IntentFilterFactory intentFilterFactory,
                            @Named("api-level") int apiLevel) {
        super(log, looperUtils.getMainLooper());
        this.context = context;
        this.powerManager = powerManager;
        this.looperUtils = looperUtils;
        this.log = log;
        this.intentFilterFactory = intentFilterFactory;
        this.apiLevel = apiLevel;
     }

    /**
     * Listeners get only the new value, which must be a boxed Boolean, as notifyIdleStateChange
     * passes, or the cast fails.
     */
    @Override
    @SuppressWarnings("initialization")
    public void callListener(StateListener listener, Object oldValue, Object newValue) {
        ((OnIdleStateListener) listener).onIdleStateChanged((boolean) newValue);
    }

    /**
     * A newly added listener is told the current state at once, which is false when idle mode is
     * unsupported.
     */
    @Override
    @SuppressWarnings("initialization")
    public void callNewListenerWithInitialValue(StateListener listener) {
        ((OnIdleStateListener) listener).onIdleStateChanged(isDeviceIdle());
    }

    /**
     * Precondition: the caller must already hold lock, as waitIfIDeviceIsIdle does, because
     * lock.wait otherwise throws IllegalMonitorStateException. The loop re-reads the power manager
     * after every wake, so a spurious wakeup or a broadcast while still idle just waits again. On
     * interrupt it stops waiting and restores the thread's interrupt flag for the caller to see.
     */
    @SuppressLint("NewApi")
    public void doWaitIfIDeviceIsIdle() {
        log.d(LOG_TAG, "+doWaitInIdle()");
            try {
                while (powerManager.isDeviceIdleMode()) {
                    waitIdleStateChange();
                }
            } catch (InterruptedException e) {
                log.d(LOG_TAG, "doWaitInIdle(), interrupted");
                Thread.currentThread().interrupt();
            }
        log.d(LOG_TAG, "-doWaitInIdle()");
    }

    @Override
    @SuppressLint("InlinedApi")
    public @SuppressWarnings("initialization")  void forget() {
        // Mirrors the guard in listen, since unregistering a receiver that was never registered
        // throws IllegalArgumentException; call this only after listen.
        if (Build.VERSION_CODES.M <= apiLevel) {
            context.unregisterReceiver(this);
        }
    }

    /**
     * True from API 33, the level at which registerReceiver accepts the receiver export flag.
     */
    public boolean isAndroidTorHigher() { return Build.VERSION_CODES.TIRAMISU <= apiLevel; }

    @SuppressLint("NewApi")
    public boolean isDeviceIdle() {
        // Short-circuits so isDeviceIdleMode, an API 23 method, is never called on older levels.
        return isDeviceIdleModeSupported() && powerManager.isDeviceIdleMode();
    }

    @SuppressLint("InlinedApi")
    public boolean isDeviceIdleModeSupported() {
        return Build.VERSION_CODES.M <= apiLevel;
    }

    @Override
    @SuppressLint({"InlinedApi", "UnspecifiedRegisterReceiverFlag"})
    public @SuppressWarnings("initialization") void listen() {
        if (Build.VERSION_CODES.M <= apiLevel) {
            // From API 33 the exported flag is passed explicitly; API 23 to 32 use the
            // two-argument overload.
            if(isAndroidTorHigher()) {
                context.registerReceiver(this, intentFilterFactory.create(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED), Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(this, intentFilterFactory.create(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED));
            }
        }
    }

    /**
     * notifyAll runs inside the lock as Java requires, but listeners run after it is released, so
     * a slow listener does not keep woken waiters from reacquiring it. The old value is passed as
     * null.
     */
    public void notifyIdleStateChange() {
        synchronized (lock) {
            lock.notifyAll();
        }
        callListeners(null, isDeviceIdle());
    }

    @Override
    public synchronized void onReceive(Context context, Intent intent) {
        log.d(LOG_TAG, "onReceive(), notifying waiter");
        notifyIdleStateChange();
    }

    public void waitIdleStateChange() throws InterruptedException {
        lock.wait();
    }

    public void waitIfIDeviceIsIdle() {
        log.d(LOG_TAG, "+waitIfIdle()");
        // Refused on the main thread: that thread delivers the broadcast that ends the wait, so
        // blocking it there would never wake.
        if (looperUtils.getMainLooper().equals(looperUtils.myLooper())) {
            log.e(LOG_TAG, "waitIfIdle(), called on the main thread " +
                    "-> error");
            throw new IllegalStateException("can't be called on the main thread!");
        }
        // Below API 23 this returns immediately without waiting.
        if(isDeviceIdleModeSupported()) {
            synchronized (lock) {
                doWaitIfIDeviceIsIdle();
            }
        }
        log.d(LOG_TAG, "-waitIfIdle()");
    }

    public interface OnIdleStateListener extends AbstractStateReceiver.StateListener {
        void onIdleStateChanged(boolean isIdle);
    }
}
