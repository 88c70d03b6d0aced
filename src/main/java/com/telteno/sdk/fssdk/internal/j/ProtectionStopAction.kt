/*
 * Callback handed to onFeatureDisabled. Each call dispatches a new ProtectionAction.Stop through
 * the receiver's action dispatcher.
 */
package com.telteno.sdk.fssdk.internal.j

import com.telteno.ucf.smsprotection.action.ProtectionAction

internal class ProtectionStopAction(
    private val receiver: MessageProtectionImpl,
) : () -> Unit {
    override operator fun invoke() {
        receiver.actionDispatcher.dispatch(
            ProtectionAction.Stop()
        )
    }
}
