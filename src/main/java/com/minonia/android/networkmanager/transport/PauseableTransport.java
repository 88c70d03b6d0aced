/*
 * Tracks why a transport is paused as a bit mask in pauseReason, where each event source owns one
 * bit: 1 for an unreachable network, 4 for a Wi-Fi sign-in in progress, 16 for a phone call, 2048
 * for the allowed network not being usable and 4096 for device idle. Reachability, sign-in,
 * telephony and idle callbacks set or clear their bit through pause and resume, and each real
 * change is reported to baseCallback. The constructor starts the battery and telephony receivers,
 * while listenServices and forgetServices attach and detach this object as their listener and as a
 * reachability observer.
 */
package com.minonia.android.networkmanager.transport;

import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.networkmanager.reachability.ReachabilityObserving;
import com.minonia.android.networkmanager.transport.interfaces.SigningInCallback;
import com.minonia.android.networkmanager.transport.listeners.BatteryState;
import com.minonia.android.networkmanager.transport.listeners.TelephonyState;
import com.minonia.android.networkmanager.transport.utils.Pauseable;
import com.minonia.android.networkmanager.transport.utils.marshmallow.IdleStateMonitor;
import com.minonia.android.util.Log;

import java.util.concurrent.locks.ReentrantLock;

import org.jetbrains.annotations.NotNull;

public abstract class PauseableTransport extends AllowedNetworks implements Pauseable, SigningInCallback,
                                                                            ReachabilityObserving, TelephonyState.Listener, BatteryState.Listener,
                                                                            IdleStateMonitor.OnIdleStateListener {
    protected Log log;

    /**
     * Within this class it is taken only in networkIsReachable, so the permission check and the
     * bit updates after it run as one step for anyone else holding this lock.
     */
    protected ReentrantLock synchronizationLock = new ReentrantLock();

    /**
     * Merges the allowed-network question and the pause-reason notification into the one type that
     * baseCallback holds.
     */
    public interface Callback extends AllowedNetworks.Callback, Pauseable.Callback { }


    /**
     * Zero means running; listenServices resets it to zero together with overriddenPauseReasons.
     */
    public int pauseReason = 0;

    /**
     * Only bit 2048 is tested, in verifyNetworkPermission, where it makes the allowed network
     * count as usable without asking reachability.
     */
    protected int overriddenPauseReasons;


    private static final String LOG_TAG = "transport.PauseableTransport";


    private final Reachability reachability;

    private final TelephonyState telephonyState;

    private final BatteryState batteryState;

    /**
     * Volatile so a reader on another thread sees the value last written by listenServices or
     * forgetServices.
     */
    private volatile boolean isListening;

    /**
     * May be null; pause, resume and verifyNetworkPermission all check for null before calling it.
     */
    public Callback baseCallback;


    public PauseableTransport(Log log, Reachability reachability, TelephonyState telephonyState, BatteryState batteryState) {
        this.log = log;
        this.reachability = reachability;
        this.telephonyState = telephonyState;
        this.batteryState = batteryState;
        // The receivers start at construction; forgetServices only removes this object as a
        // listener and does not stop them.
        batteryState.listen();
        telephonyState.listen();
    }

    /**
     * The override bit wins first, then reachability of getAllowedNetwork(); baseCallback is asked
     * only when both fail, and with no callback the answer is false.
     */
    private boolean verifyNetworkPermission() {
        boolean ok;
        if ((overriddenPauseReasons & 2048) != 0) {
            log.d(LOG_TAG, "verifyNetworkPermission(): overridden, returning true");
            ok = true;
        } else if (reachability.isReachable(getAllowedNetwork())) {
            ok = true;
        } else {
            ok = baseCallback != null && baseCallback.continueOnAllowedNetworkChange();
        }
        log.d(LOG_TAG, "< verifyNetworkPermission(): %b", ok);
        return ok;
    }

    @Override
    public @NotNull String getReachableNetworkType() { return "Any"; }

    public abstract boolean isActive();

    @Override
    public boolean isListening() {
        return isListening;
    }


    /**
     * Pause bits are left as they are, so a later listenServices is what clears them.
     */
    public void forgetServices() {
        log.d(LOG_TAG, "forgetServices()");

        isListening = false;
        reachability.unregister(this);
        telephonyState.removeListener(this);
        batteryState.removeListener(this);
    }

    /**
     * Clearing all pause bits and overrides before registering means reasons left from an earlier
     * session cannot keep the transport paused.
     */
    public void listenServices() {
        log.d(LOG_TAG, "listenServices()");

        isListening = true;

        pauseReason = 0;
        overriddenPauseReasons = 0;

        reachability.register(this);
        telephonyState.addListener(this);
        batteryState.addListener(this);
    }


    public synchronized int getPauseReason() {
        return pauseReason;
    }


    /**
     * True only when no bit is set; pauseReason 0x10 during a call gives false.
     */
    public synchronized boolean isResume() {
        return getPauseReason() == 0;
    }


    @Override
    public void networkIsReachable(@NotNull Reachability reachability) {
        log.d(LOG_TAG, "onNetworkReachable");

        synchronizationLock.lock();

        boolean networkOn = false;
        try {
            // Bit 2048 follows the permission check, bit 1 is cleared in both cases because the
            // network is reachable again, and roaming is evaluated only when the network is
            // allowed.
            if (verifyNetworkPermission()) {
                resume(2048);
                networkOn = true;
            } else {
                pause(2048);
            }
            resume(1);

            if (networkOn) {
                onAfterConnected(reachability.isReachable("WiFi"));
            }
        } finally {
            // Released in finally so an exception from a callback cannot leave the lock held.
            synchronizationLock.unlock();
        }
    }


    @Override
    public void networkIsUnreachable(@NotNull Reachability reachability) {
        log.d(LOG_TAG, "onNetworkUnreachable");
        // Setting 1 and clearing 2048 means an unreachable network is paused by the reachability
        // bit alone; 2048 is decided again on the next networkIsReachable.
        pause(1);
        resume(2048);
    }


    @Override
    public void onWifiSignInCanceled() {
        log.w(LOG_TAG, "onWifiSignInCanceled(): stub");
    }


    public void onAfterConnected(boolean wifi) {
        // Roaming starts only on a non-Wi-Fi connection while telephony reports roaming; on Wi-Fi,
        // roaming or not, onRoamingStop is called.
        if (!wifi && telephonyState.isRoaming()) {
            onRoamingStart();
        } else {
            onRoamingStop();
        }
    }


    @Override
    public void onWifiSignInStarted() {
        log.d(LOG_TAG, "onWifiSignInStarted: 0x%h", this);
        pause(4);
    }


    @Override
    public void onWifiSignInSucceeded() {
        log.d(LOG_TAG, "onWifiSignInSucceeded: 0x%h", this);
        resume(4);
    }


    @Override
    public void onCall() {
        log.d(LOG_TAG, "onCall: 0x%h", this);
        pause(16);
    }


    @Override
    public void onHangup() {
        log.d(LOG_TAG, "onHangup: 0x%h", this);
        resume(16);
    }


    @Override
    public boolean pause(int pauseFlag) {
        boolean ok;
        if ((pauseReason & pauseFlag) != pauseFlag) {
            ok = (pauseReason == 0);
            pauseReason |= pauseFlag;
            if (baseCallback != null) {
                baseCallback.onPauseReasonChange(pauseReason, pauseReason == 0);
            }
        } else {
            ok = false;
        }
        log.d(LOG_TAG, "pause(0x%x): %b, pauseReason=0x%x", pauseFlag, ok, pauseReason);
        return ok;
    }


    @Override
    public boolean resume(int pauseFlag) {
        boolean ok;
        if ((pauseReason & pauseFlag) != 0) {
            pauseReason &= ~pauseFlag;
            ok = (pauseReason == 0);
            if (baseCallback != null) {
                baseCallback.onPauseReasonChange(pauseReason, pauseReason == 0);
            }
        } else {
            ok = false;
        }
        log.d(LOG_TAG, "resume(0x%x): %b, pauseReason = 0x%x", pauseFlag, ok, pauseReason);
        return ok;
    }


    @Override
    public void setAllowedNetwork(String net) {
        log.d(LOG_TAG, "setAllowedNetwork(%s)", net);
        super.setAllowedNetwork(net);
        if (isActive()) {
            if (!verifyNetworkPermission()) {
                pause(2048);
            } else {
                resume(2048);
            }
        }
    }


    @Override
    public void onIdleStateChanged(boolean idle) {
        if (idle) {
            pause(4096);
        } else {
            resume(4096);
        }
    }
}
