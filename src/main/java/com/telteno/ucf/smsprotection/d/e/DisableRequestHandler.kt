/*
 * Forwards a Boolean to the manager's setEnabled as a use case with no result.
 */
package com.telteno.ucf.smsprotection.d.e

import com.telteno.ucf.smsprotection.manager.SmsProtectionManager

class DisableRequestHandler(
    private val manager: SmsProtectionManager
) : com.telteno.ucf.pedestal.usecase.UseCase<Boolean, Unit>() {
    override fun execute(value: Boolean) {
        return manager.setEnabled(value)
    }
}
