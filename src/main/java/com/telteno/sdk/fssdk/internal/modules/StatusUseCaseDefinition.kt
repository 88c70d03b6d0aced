/*
 * Builds a StatusUseCase for Koin from StatusProvider, PedestalRuntime and CoreServices.
 * StatusProvider is also passed to FeatureController, and how it is registered decides whether
 * both receive one instance.
 */
package com.telteno.sdk.fssdk.internal.modules

import com.telteno.ucf.domain.status.StatusUseCase
import com.telteno.ucf.interfaces.CoreServices
import com.telteno.ucf.interfaces.StatusProvider
import com.telteno.ucf.pedestal.interfaces.PedestalRuntime
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StatusUseCaseDefinition : (Scope, ParametersHolder) -> StatusUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StatusUseCase {
        return StatusUseCase(
            scope.get<StatusProvider>(),
            scope.get<PedestalRuntime>(),
            scope.get<CoreServices>(),
        )
    }
}
