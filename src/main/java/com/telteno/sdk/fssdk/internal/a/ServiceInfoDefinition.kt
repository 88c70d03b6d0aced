/*
 * Creates a ServiceInfoUseCase for Koin from the service info repository, pedestal provider and
 * visibility checker in the scope; a missing binding makes resolution throw.
 */
package com.telteno.sdk.fssdk.internal.a

import com.telteno.ucf.domain.serviceinfo.ServiceInfoUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ServiceInfoDefinition : (Scope, ParametersHolder) -> ServiceInfoUseCase {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        ServiceInfoUseCase(
            serviceInfoRepository = scope.get(),
            pedestalProvider = scope.get(),
            appVisibilityChecker = scope.get()
        )
}
