package com.telteno.ucf.smsprotection.internal.receiver

import android.content.Intent

/**
 * Handles an SMS_RECEIVED broadcast that [SmsProtectionReceiver] passes on.
 */
internal interface SmsIntentHandler {
    fun onIntentReceived(intent: Intent?)
}
