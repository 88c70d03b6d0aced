package com.zenrivio.csf.frame;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import androidx.core.content.ContextCompat;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.zenrivio.utils.feature.FeatureSwitches;

/**
 * Drops incoming SMS from blocked numbers or holding a blocked keyword while its feature switch is
 * on (the broadcast can only be stopped where the system lets this app receive it first).
 */
public final class InSmsFilterService implements FirewallService {

    private FirewallFrame frame;
    private BroadcastReceiver receiver;

    @Override
    public void open(FirewallFrame frame) {
        this.frame = frame;
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onSms(this, intent);
            }
        };
        IntentFilter filter = new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY - 1);
        // a system broadcast, received from outside the app
        ContextCompat.registerReceiver(frame.getContext(), receiver, filter, null, new Handler(),
                ContextCompat.RECEIVER_EXPORTED);
    }

    @Override
    public void close() {
        if (receiver != null) {
            frame.getContext().unregisterReceiver(receiver);
        }
        receiver = null;
        frame = null;
    }

    private void onSms(BroadcastReceiver receiver, Intent intent) {
        if (frame == null
                || !FeatureSwitches.getInstance().isEnabled(FirewallFrame.Service.InSmsFilter.getUri())) {
            return;
        }
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (messages == null || messages.length == 0 || messages[0] == null) {
            return;
        }
        String number = messages[0].getOriginatingAddress();
        StringBuilder body = new StringBuilder();
        for (SmsMessage message : messages) {
            if (message != null && message.getMessageBody() != null) {
                body.append(message.getMessageBody());
            }
        }
        if (FilterRules.isBlocked(frame, number, body.toString())) {
            if (receiver.isOrderedBroadcast()) {
                receiver.abortBroadcast();
            }
            FilterRules.log(frame, number, CallLogList.TYPE_SMS, body.toString());
        }
    }
}
