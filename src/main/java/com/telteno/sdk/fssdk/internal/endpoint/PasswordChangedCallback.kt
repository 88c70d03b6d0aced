/*
 * Callback that runs the receiver's action use case with a new ActionRequest every time it is
 * invoked.
 */
package com.telteno.sdk.fssdk.internal.endpoint

import com.telteno.sdk.fssdk.internal.epp.EndpointProtectionImpl
import com.telteno.sdk.fssdk.internal.usecase.values.ActionRequest

internal class PasswordChangedCallback(private val receiver: EndpointProtectionImpl) : () -> Unit {
    override fun invoke() {
        receiver.actionUseCase.execute(ActionRequest())
    }
}
