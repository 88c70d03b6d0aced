/*
 * Background CSP task that maps a system broadcast's action to an EventType. It passes that event
 * and the original intent to CoreAPI.SERVICES.onReceive and returns the result.
 */
package com.alvavo.csp.services;

import android.content.Context;
import android.content.Intent;

import com.alvavo.csp.CSPTask;
import com.zenrivio.csp.common.api.CspApiClient;
import com.zenrivio.csp.core.EventType;
import com.zenrivio.csp.core.CoreAPI;
import com.zenrivio.csp.core.result.OnReceiveEventResult;

public class CSPSystemEventTask extends CSPTask<OnReceiveEventResult> {
    /**
     * Read in doAction; CSPEventReceiver null-checks it before building the task.
     */
    private final Intent mIntent;

    public CSPSystemEventTask(final Context context, final Intent intent) {
        super(context);
        mIntent = intent;
    }

    @Override
    protected OnReceiveEventResult doAction(final CspApiClient context) {
        final String action = mIntent.getAction();
        // INITIALIZE is the fallback for any action not matched below, including a null action,
        // because each comparison calls equals on the constant string. For example, a
        // BOOT_COMPLETED intent becomes DEVICE_REBOOT.
        EventType type = EventType.INITIALIZE;
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
            type = EventType.NETWORK_AVAILABLE;
        } else if ("android.intent.action.BOOT_COMPLETED".equals(action)) {
            type = EventType.DEVICE_REBOOT;
        } else if ("android.intent.action.LOCALE_CHANGED".equals(action)) {
            type = EventType.LOCALE_CHANGE;
        }

        // The intent is passed along so handlers can read its extras. The result is cast to
        // OnReceiveEventResult, so a handler returning another type throws ClassCastException.
        return (OnReceiveEventResult) CoreAPI.SERVICES.onReceive(context, type, mIntent, null);
    }
}
