/*
 * Builds an AppUseCase for a Koin definition, taking its only dependency, PlatformServices, from
 * the resolving scope; get throws if that binding is absent.
 */
package com.telteno.sdk.fssdk.internal.modules

import com.telteno.ucf.domain.app.AppUseCase
import com.telteno.ucf.pedestal.interfaces.PlatformServices
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppUseCaseDefinition : (Scope, ParametersHolder) -> AppUseCase {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): AppUseCase {
        return AppUseCase(
            scope.get<PlatformServices>()
        )
    }
}
