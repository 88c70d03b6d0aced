/*
 * Koin definition that wires a BackActionUseCase from three dependencies found in the given scope
 * and ignores call-time parameters.
 */
package com.telteno.sdk.fssdk.internal.a

import com.telteno.ucf.domain.service.BackActionUseCase
import com.telteno.ucf.interfaces.HomeActionListener
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CallbackDefinition : (Scope, ParametersHolder) -> BackActionUseCase {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BackActionUseCase {

        // HomeActionListener is named as an explicit type argument, while the other two lookups
        // take their types from the constructor parameters.
        return BackActionUseCase(
            callbackUseCase = scope.get(),
            disableListener = scope.get(),
            homeActionListener = scope.get<HomeActionListener>()
        )
    }
}
