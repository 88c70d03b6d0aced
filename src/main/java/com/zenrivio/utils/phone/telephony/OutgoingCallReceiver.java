/*
 * Receives outgoing-call broadcasts and passes the dialled number to the shared
 * OutgoingCallHandler, with the handler's in-broadcast flag raised only while onOutgoingCall runs.
 */
package com.zenrivio.utils.phone.telephony;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class OutgoingCallReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        final OutgoingCallHandler handler = (OutgoingCallHandler)
                OutgoingCallHandler.getInstance(context).get();

        // With no handler instance available, the broadcast is ignored.
        if(handler == null)
            return;

        String number = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);

        handler.setInBroadcast(true);
        handler.onOutgoingCall(this, number);
        handler.setInBroadcast(false);
    }
}
