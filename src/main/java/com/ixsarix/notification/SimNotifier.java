package com.ixsarix.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ixsarix.managers.SIMManager;

/**
 * Watches the SIM state while the app runs; each change has the SIM checked against the stored
 * one (SIMManager), which tells the user of a changed SIM.
 */
public final class SimNotifier {

    private static final String ACTION_SIM_STATE_CHANGED = "android.intent.action.SIM_STATE_CHANGED";

    private static BroadcastReceiver sReceiver;

    private SimNotifier() {
    }

    public static synchronized void init(Context context) {
        if (sReceiver != null) {
            return;
        }
        sReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                if (intent != null && ACTION_SIM_STATE_CHANGED.equals(intent.getAction())) {
                    new SIMManager().checkSimChange(ctx.getApplicationContext(), false, false, true,
                            SIMManager.SIM_CHANGE_CALL_REASON.SIM_STATE_CHANGE);
                }
            }
        };
        context.getApplicationContext().registerReceiver(sReceiver, new IntentFilter(ACTION_SIM_STATE_CHANGED));
    }
}
