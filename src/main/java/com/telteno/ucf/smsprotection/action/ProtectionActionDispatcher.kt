package com.telteno.ucf.smsprotection.action

import com.telteno.ucf.pedestal.usecase.action.ActionDispatcher
import com.telteno.ucf.smsprotection.SmsProtection

/** Carries out the [ProtectionAction]s that the SDK sends; other actions are ignored. */
internal class ProtectionActionDispatcher(private val protection: SmsProtection) : ActionDispatcher {
    override fun dispatch(action: Any) {
        when (action) {
            // Stopping turns the protection off, which removes the SMS receiver and its work.
            is ProtectionAction.Stop -> protection.setEnabledState(false)
        }
    }
}
