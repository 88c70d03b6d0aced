/*
 * Builds an EventUseCase for Koin from the scope's EventSource, PedestalRuntime and CoreServices;
 * the arguments are positional, so their order must match the constructor, and any missing binding
 * makes get throw.
 */
package com.telteno.sdk.fssdk.internal.modules

import com.telteno.ucf.domain.status.EventUseCase
import com.telteno.ucf.interfaces.CoreServices
import com.telteno.ucf.interfaces.EventSource
import com.telteno.ucf.pedestal.interfaces.PedestalRuntime
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EventUseCaseDefinition : (Scope, ParametersHolder) -> EventUseCase {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): EventUseCase {
        return EventUseCase(
            scope.get<EventSource>(), scope.get<PedestalRuntime>(), scope.get<CoreServices>()
        )
    }
}
