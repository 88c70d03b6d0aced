/*
 * Builds a DisableUseCase for Koin from a disable listener and a home action use case resolved in
 * the scope, with its dispatcher pinned to Dispatchers.IO.
 */
package com.telteno.sdk.fssdk.internal.a

import com.telteno.ucf.domain.service.DisableUseCase
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IoServiceDefinition : (Scope, ParametersHolder) -> DisableUseCase {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        DisableUseCase(
            disableListener = scope.get(),
            homeActionUseCase = scope.get(),
            ioDispatcher = Dispatchers.IO
        )
}
