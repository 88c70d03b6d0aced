/*
 * Receiver that does no work itself but forwards every broadcast it gets, together with its own
 * class, to SequentialBroadcastService.dispatchBroadcast2.
 */
package com.zenrivio.sequentialevent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SequentialBroadcastPort extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        SequentialBroadcastService.dispatchBroadcast2(context, this, intent);
    }


}
