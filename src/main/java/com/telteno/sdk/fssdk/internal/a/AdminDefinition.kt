/*
 * Builds an AdminUseCase for Koin from the admin repository, pedestal provider and visibility
 * checker resolved in the scope, and ignores call-time parameters.
 */
package com.telteno.sdk.fssdk.internal.a

import com.telteno.ucf.domain.admin.AdminUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdminDefinition : (Scope, ParametersHolder) -> AdminUseCase {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        AdminUseCase(
            adminRepository = scope.get(),
            pedestalProvider = scope.get(),
            appVisibilityChecker = scope.get()
        )
}
