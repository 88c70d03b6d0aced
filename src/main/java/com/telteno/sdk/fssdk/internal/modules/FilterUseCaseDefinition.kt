/*
 * Builds a FilterUseCase for Koin from FilterFeature, PedestalRuntime and CoreServices.
 * FilterFeature is fetched with get, so this definition needs the filter module loaded, although
 * FeatureController treats it as optional.
 */
package com.telteno.sdk.fssdk.internal.modules

import com.telteno.ucf.domain.filter.FilterUseCase
import com.telteno.ucf.filter.api.FilterFeature
import com.telteno.ucf.interfaces.CoreServices
import com.telteno.ucf.pedestal.interfaces.PedestalRuntime
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FilterUseCaseDefinition : (Scope, ParametersHolder) -> FilterUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FilterUseCase {
        return FilterUseCase(
            scope.get<FilterFeature>(),
            scope.get<PedestalRuntime>(),
            scope.get<CoreServices>(),
        )
    }
}
