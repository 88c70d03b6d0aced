/*
 * Builds a ReceiverUseCase for Koin from the receiver repository, pedestal provider and app
 * visibility checker resolved in the scope; call-time parameters are not used.
 */
package com.telteno.sdk.fssdk.internal.a

import com.telteno.ucf.domain.receiver.ReceiverUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReceiverDefinition : (Scope, ParametersHolder) -> ReceiverUseCase {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        ReceiverUseCase(
            receiverRepository = scope.get(),
            pedestalProvider = scope.get(),
            appVisibilityChecker = scope.get()
        )
}
