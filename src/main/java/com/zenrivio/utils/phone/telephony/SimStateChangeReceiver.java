/*
 * On a SIM state change broadcast, writes a debug trace when that level is enabled and hands the
 * event to the shared SimStateHandler instance.
 */
package com.zenrivio.utils.phone.telephony;

import android.content.Context;
import android.content.Intent;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.app.BaseReceiver;

public class SimStateChangeReceiver extends BaseReceiver {
    @Override
    protected void handleBroadcast(Context context, Intent intent) {
        if(Tracer.isLoggable("SimStateChangeReceiver", 3))
            Tracer.debug("SimStateChangeReceiver", "handleBroadcast SIM_STATE_CHANGED");

        SimStateHandler handler = (SimStateHandler) SimStateHandler.getInstance(context).get();
        handler.handleSimStateChanged();
    }
}
