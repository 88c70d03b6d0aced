/*
 * Creates a CallbackSetUseCase for Koin; only the visibility checker comes from the scope, and the
 * dispatcher is fixed to Dispatchers.IO instead of being injected.
 */
package com.telteno.sdk.fssdk.internal.a

import com.telteno.ucf.domain.callback.CallbackSetUseCase
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CallbackSetDefinition : (Scope, ParametersHolder) -> CallbackSetUseCase {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        CallbackSetUseCase(
            appVisibilityChecker = scope.get(),
            ioDispatcher = Dispatchers.IO
        )
}
