/*
 * Receives SMS broadcasts and hands those with the SMS-received action to an SmsIntentHandler
 * obtained from Koin, ignoring a null intent or any other action.
 */
package com.telteno.ucf.smsprotection.internal.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Telephony
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

internal class SmsProtectionReceiver : BroadcastReceiver(), KoinComponent {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == Telephony.Sms.Intents.SMS_RECEIVED_ACTION) {
            // The handler is looked up from Koin on each matching broadcast.
            get<SmsIntentHandler>()
                .onIntentReceived(intent)
        }
    }

    private companion object {
        private const val LOG_TAG = "SmsProtectionReceiver"
    }
}
