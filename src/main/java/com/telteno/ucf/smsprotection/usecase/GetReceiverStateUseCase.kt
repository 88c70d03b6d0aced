/*
 * Reports whether the SMS protection receiver component is enabled and returns the Boolean as Any.
 * An explicit runtime setting from PackageManager takes priority. Otherwise the manifest's enabled
 * flag decides, and a missing component gives false.
 */
package com.telteno.ucf.smsprotection.usecase

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.domain.UseCase

/**
 * Use case for getting the current state of the SmsProtectionReceiver
 */
class GetReceiverStateUseCase(private val context: Context) : UseCase() {
    
    companion object {
        private const val TAG = "GetReceiverStateUseCase"
        private const val RECEIVER_CLASS_NAME = "com.telteno.ucf.smsprotection.internal.receiver.SmsProtectionReceiver"
    }
    
    override fun execute(request: Any): Any {
        return try {
            val receiverComponent = ComponentName(context, RECEIVER_CLASS_NAME)
            // This returns only the runtime override. DEFAULT means none has been set, so the
            // manifest value still applies.
            val state = context.packageManager.getComponentEnabledSetting(receiverComponent)
            
            // For components with default state, check PackageManager.getReceiverInfo
            val isEnabled = when (state) {
                PackageManager.COMPONENT_ENABLED_STATE_DEFAULT -> {
                    val receiverInfo = context.packageManager.getReceiverInfo(
                        receiverComponent,
                        0
                    )
                    // The manifest's enabled attribute, used while no runtime setting exists.
                    receiverInfo.enabled
                }
                // Every other state, including the disabled variants, falls to the else branch and
                // counts as off.
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED -> true
                else -> false
            }
            
            isEnabled
        } catch (e: IllegalArgumentException) {
            Logger.error(TAG, "Component $RECEIVER_CLASS_NAME does not exist: ${e.message}")
            false
        }
    }
}
