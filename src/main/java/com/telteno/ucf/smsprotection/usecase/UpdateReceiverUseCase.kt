/*
 * Switches the SMS protection receiver component on or off at runtime from a Boolean request. It
 * writes an explicit enabled or disabled setting through PackageManager. It returns true, or false
 * when the component cannot be found.
 */
package com.telteno.ucf.smsprotection.usecase

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.domain.UseCase

/**
 * Use case for enabling or disabling the SmsProtectionReceiver
 */
class UpdateReceiverUseCase(private val context: Context) : UseCase() {
    
    companion object {
        private const val TAG = "UpdateReceiverUseCase"
        private const val RECEIVER_CLASS_NAME = "com.telteno.ucf.smsprotection.internal.receiver.SmsProtectionReceiver"
    }
    
    override fun execute(request: Any): Any {
        // A non-Boolean request throws ClassCastException here, outside the try.
        val enabled = request as Boolean
        Logger.debug(TAG, "executing with enabled=$enabled")
        
        return try {
            val receiverComponent = ComponentName(context, RECEIVER_CLASS_NAME)
            val newState = if (enabled) {
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            } else {
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            }
            
            // DONT_KILL_APP keeps the running process alive. An explicit setting overrides the
            // manifest value that GetReceiverStateUseCase falls back to.
            context.packageManager.setComponentEnabledSetting(
                receiverComponent,
                newState,
                PackageManager.DONT_KILL_APP
            )
            
            true
        } catch (e: IllegalArgumentException) {
            Logger.error(TAG, "Component $RECEIVER_CLASS_NAME does not exist: ${e.message}")
            false
        }
    }
}
