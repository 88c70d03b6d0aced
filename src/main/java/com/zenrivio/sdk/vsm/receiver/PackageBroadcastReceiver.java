/*
 * Forwards each broadcast this receiver gets, with the same context and intent, to every entry in
 * the array that PackageReceiverRegistry.getReceivers returns, in array order.
 */
package com.zenrivio.sdk.vsm.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenrivio.sdk.oas.PackageReceiverRegistry;

@Deprecated
public class PackageBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        notifyReceiver(context, intent);
    }

    public static void notifyReceiver (Context context, Intent intent) {
        Object[] regListener = PackageReceiverRegistry.getReceivers();
        for (int i = 0; i < regListener.length; i++) {
            // Each registry entry is cast to BroadcastReceiver, so an entry of another type throws
            // ClassCastException before later entries are reached.
            BroadcastReceiver rcv = (BroadcastReceiver) regListener[i];
            rcv.onReceive(context, intent);
        }
    }
}
