/*
 * Koin definition that creates an AdminPolicyUseCase from three scope lookups; a lookup throws if
 * the scope has no matching binding, and the parameters holder is never read.
 */
package com.telteno.sdk.fssdk.internal.a

import com.telteno.ucf.domain.adminpolicy.AdminPolicyUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdminPolicyDefinition : (Scope, ParametersHolder) -> AdminPolicyUseCase {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        AdminPolicyUseCase(
            adminPolicyRepository = scope.get(),
            pedestalProvider = scope.get(),
            appVisibilityChecker = scope.get()
        )
}
