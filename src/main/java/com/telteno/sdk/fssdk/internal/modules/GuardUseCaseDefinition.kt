/*
 * Builds a GuardUseCase for Koin from GuardFeature, PedestalRuntime and CoreServices. GuardFeature
 * is fetched with get, so resolving this use case throws unless the guard module is loaded,
 * although FeatureController accepts its absence.
 */
package com.telteno.sdk.fssdk.internal.modules

import com.telteno.ucf.domain.guard.GuardUseCase
import com.telteno.ucf.guard.api.GuardFeature
import com.telteno.ucf.interfaces.CoreServices
import com.telteno.ucf.pedestal.interfaces.PedestalRuntime
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GuardUseCaseDefinition : (Scope, ParametersHolder) -> GuardUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GuardUseCase {
        return GuardUseCase(
            scope.get<GuardFeature>(),
            scope.get<PedestalRuntime>(),
            scope.get<CoreServices>(),
        )
    }
}
