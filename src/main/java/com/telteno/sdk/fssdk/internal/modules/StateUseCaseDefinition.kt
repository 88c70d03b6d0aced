/*
 * Builds a StateUseCase for Koin from StateStore, PedestalRuntime and CoreServices. All three are
 * mandatory lookups, so resolution throws if any of them is unbound in the scope.
 */
package com.telteno.sdk.fssdk.internal.modules

import com.telteno.ucf.domain.state.StateUseCase
import com.telteno.ucf.interfaces.CoreServices
import com.telteno.ucf.interfaces.StateStore
import com.telteno.ucf.pedestal.interfaces.PedestalRuntime
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StateUseCaseDefinition : (Scope, ParametersHolder) -> StateUseCase {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): StateUseCase {
        return StateUseCase(
            scope.get<StateStore>(),
            scope.get<PedestalRuntime>(),
            scope.get<CoreServices>(),
        )
    }
}
