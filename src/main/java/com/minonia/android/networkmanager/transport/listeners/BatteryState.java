/*
 * Reports whether the battery is usable, meaning the device is plugged in or its charge fraction
 * reaches the configured minimum. listen registers for battery-change broadcasts and handles the
 * status returned by registration at once, and onReceive handles later broadcasts. Each accepted
 * status reaches every listener as onBatteryOk or onBatteryLow. The isRegistered flag stops listen
 * and forget from acting twice.
 */
package com.minonia.android.networkmanager.transport.listeners;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Looper;

import com.minonia.android.networkmanager.transport.interfaces.BatterySettings;
import com.minonia.android.util.Log;
import com.minonia.android.util.listeners.AbstractStateReceiver;
import com.minonia.mockable.android.os.Build;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * <p>
 *   Battery level receiver.
 * </p>
 *
 */
@Singleton
public class BatteryState extends AbstractStateReceiver {

    private static final String LOG_TAG = "BatteryState";

    private final Context context;

    private final BatterySettings batterySettings;

    /**
     * Guards against registering twice and against unregistering a receiver that was never
     * registered.
     */
    boolean isRegistered;

    /**
     * Reset to false on each listen before the current status is read, so listeners see low until
     * a status arrives.
     */
    private boolean batteryOk;

    private Build build;

    @Inject
    public BatteryState(Context context, Log log, BatterySettings batterySettings,
                        @Named("main") Looper looper, Build build) {
        super(log, looper);
        this.context = context;
        this.batterySettings = batterySettings;
        this.build = build;
    }


    public interface Listener extends StateListener {
        void onBatteryOk();

        void onBatteryLow();
    }


    public enum Command {
        BATTERY
    }


    /**
     * Finish listening to BatteryState: unregister from context
     */
    @Override
    public void forget() {
        log.d(LOG_TAG, "forget() ");

        if (isRegistered) {
            try {
                // An IllegalArgumentException from an unknown receiver is logged, and the flag is
                // cleared either way.
                context.unregisterReceiver(this);
            } catch (IllegalArgumentException e) {
                log.e(LOG_TAG, "forget", e);
            }
            isRegistered = false;
        }
    }


    @Override
    public void callListener(StateListener appListener, Object key, Object value) {
        // A null value notifies nothing; BATTERY true maps to onBatteryOk and false to
        // onBatteryLow.
        if (value != null) {
            boolean val = (Boolean) value;
            switch ((Command) key) {
                case BATTERY:
                    if (val) {
                        ((Listener) appListener).onBatteryOk();
                    } else {
                        ((Listener) appListener).onBatteryLow();
                    }
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void callNewListenerWithInitialValue(StateListener appListener) {
        // Gives a newly added listener the last computed state without waiting for a broadcast.
        if (batteryOk) {
            ((Listener) appListener).onBatteryOk();
        } else {
            ((Listener) appListener).onBatteryLow();
        }
    }


    /**
     * Called for every accepted status, whether or not batteryOk changed.
     */
    public void doCallListeners()
    {
        callListeners(Command.BATTERY, batteryOk);
    }


    public void handleBatteryStatus(Intent intent) {
        if (intent != null) {
            // Missing extras default to 0, so an intent without a scale is ignored by the check
            // below.
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int plugType = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);

            if (scale > 0) {
                float minBatteryLevel = batterySettings.getMinBatteryLevel();
                // Example: level 15, scale 100 and minimum 0.2 give 0.15, which is low when
                // unplugged but ok when any plug type is reported.
                batteryOk = plugType > 0 || ((float) level / (float) scale) >= minBatteryLevel;
                doCallListeners();
            }
        }
    }


    public boolean isOk() {
        return batteryOk;
    }


    @Override
    @SuppressLint("NewApi")
    public void listen() {
        log.d(LOG_TAG, "listen() ");

        if (!isRegistered) {
            batteryOk = false;
            IntentFilter srcFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // The value returned by either call is the current battery-change intent or null, and
            // handleBatteryStatus ignores null.
            if (build.isDeviceCompatibleWithAndroidTiramisu()) {
                handleBatteryStatus(context.registerReceiver(this, srcFilter,
                        Context.RECEIVER_EXPORTED));
            } else {
                handleBatteryStatus(context.registerReceiver(this, srcFilter));
            }
            isRegistered = true;
        }

    }


    @Override
    public void onReceive(Context ctx, Intent intent) {
        // Other actions are ignored.
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            handleBatteryStatus(intent);
        }
    }

}
