/*
 * Registers itself at runtime for connectivity broadcasts and, on API 26 and later, for
 * package-added broadcasts, then turns each received action into a handler call. start and stop
 * bracket the registration and share the registered flag, so stop does nothing unless start ran.
 * handleBroadcast maps the action through VerizonVPNIntents. It runs ConnectivityChangeHandler for
 * connectivity changes and BootCompletedHandler for any of the three boot actions.
 */
package com.zenrivio.verizon.vpn.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.BaseReceiver;
import com.zenrivio.verizon.vpn.handlers.BootCompletedHandler;
import com.zenrivio.verizon.vpn.handlers.ConnectivityChangeHandler;

public class SystemIntentReceiver extends BaseReceiver {

    private Context context;
    private boolean registered = false;
    public static final String TAG = SystemIntentReceiver.class.getSimpleName();

    /**
     * This form leaves context null, so start and stop need an instance made with the Context
     * constructor.
     */
    public SystemIntentReceiver() {
        Logger.debug(TAG, "System Intent Receiver setting it up");
    }

    public SystemIntentReceiver(Context context) {
        this.context = context;
    }

    private void registerConnectivityReceiver() {
        IntentFilter filter = new IntentFilter(VerizonVPNIntents.CONNECTIVITY_CHANGE.toString());
        context.registerReceiver(this, filter);
    }

    private void registerPackageReceiver() {
        IntentFilter intentFilter = new IntentFilter(VerizonVPNIntents.PACKAGE_ADDED.toString());
        // PACKAGE_ADDED broadcasts carry a package: data URI, and a filter without a matching data
        // scheme would not receive them.
        intentFilter.addDataScheme("package");
        context.registerReceiver(this, intentFilter);
    }

    private void unregisterReceivers() {
        // Both filters were registered on this same receiver instance, so one unregisterReceiver
        // call removes them together.
        context.unregisterReceiver(this);
    }

    public void start() {
        registerConnectivityReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerPackageReceiver();
        }
        registered = true;
        if (Logger.isLoggable(TAG, Log.DEBUG))
            Logger.debug(TAG, "System Intent Receiver started");
    }

    public void stop() {
        if (registered) {
            unregisterReceivers();
            registered = false;
            if (Logger.isLoggable(TAG, Log.DEBUG))
                Logger.debug(TAG, "System Intent Receiver stop ");
        }
    }

    @Override
    protected void handleBroadcast(Context context, Intent intent) {

        if (Logger.isLoggable(TAG, Log.DEBUG))
            Logger.debug(TAG, "handleBroadcast: " + intent);

        // A null action must be caught here because fromString looks it up in a Hashtable, which
        // throws on a null key.
        if (context == null || intent == null || intent.getAction() == null)
            return;

        VerizonVPNIntents verizonVPNIntents = VerizonVPNIntents.fromString(intent.getAction());
        if (Logger.isLoggable(TAG, Log.DEBUG))
            Logger.debug(TAG, "handleBroadcast verizonVPNIntents = " + verizonVPNIntents);

        // Actions missing from the enum map to null and are ignored. PACKAGE_ADDED and
        // ACTION_SIM_STATE_CHANGED are in the enum but have no case, so they also lead to no
        // handler.
        if (verizonVPNIntents != null) {
            switch (verizonVPNIntents) {
                case CONNECTIVITY_CHANGE:
                    if (Logger.isLoggable(TAG, Log.DEBUG))
                        Logger.debug(TAG, "Handling Wifi state changed");
                    new ConnectivityChangeHandler(context).handle();
                    break;

                case BOOT_COMPLETED:
                case HTC_QUICK_BOOT_COMPLETE:
                case SYS_QUICK_BOOT_COMPLETE:
                    if (Logger.isLoggable(TAG, Log.DEBUG))
                        Logger.debug(TAG, "Handling Boot complete changed");
                    new BootCompletedHandler(context).handle();
                    break;
            }
        }
    }

}
