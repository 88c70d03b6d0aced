/*
 * Builds a ServiceStateUseCase for Koin whose state holder is optional: the pedestal provider is
 * asked once per resolution, so the disable-request state at that moment decides whether a holder
 * is injected.
 */
package com.telteno.sdk.fssdk.internal.a

import com.telteno.ucf.domain.service.ServiceStateUseCase
import com.telteno.ucf.pedestal.interfaces.PedestalProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ServiceStateDefinition : (Scope, ParametersHolder) -> ServiceStateUseCase {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        ServiceStateUseCase(
            disableController = scope.get(),
            // The state holder is only resolved while the pedestal reports a disable request.
            serviceStateHolder = if (scope.get<PedestalProvider>().isDisableRequested()) {
                scope.get()
            } else {
                // With no pending disable request the use case receives null and the holder
                // binding is never looked up.
                null
            },
            serviceInfoProvider = scope.get(),
            disableListener = scope.get(),
        )
}
