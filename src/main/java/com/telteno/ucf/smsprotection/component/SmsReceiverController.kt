/*
 * Enables or disables the SMS receiver component through the package manager, so the system
 * delivers broadcasts to it only while it is on.
 */
package com.telteno.ucf.smsprotection.component

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import com.telteno.ucf.smsprotection.internal.receiver.SmsProtectionReceiver

/**
 * Turns the manifest-declared [SmsProtectionReceiver] on and off.
 */
internal class SmsReceiverController(private val context: Context) {

    fun setEnabled(enabled: Boolean) {
        val state = if (enabled) {
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        } else {
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        }
        // DONT_KILL_APP keeps the app's process running across the change.
        context.packageManager.setComponentEnabledSetting(
            ComponentName(context, SmsProtectionReceiver::class.java),
            state,
            PackageManager.DONT_KILL_APP
        )
    }
}
