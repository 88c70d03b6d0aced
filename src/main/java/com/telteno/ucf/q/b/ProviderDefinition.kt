/*
 * Builds an AuthService for Koin, resolving its one constructor argument from the scope and
 * ignoring any parameters.
 */
package com.telteno.ucf.q.b

import com.telteno.ucf.auth.service.AuthService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProviderDefinition : (Scope, ParametersHolder) -> AuthService {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = AuthService(scope.get())
}
