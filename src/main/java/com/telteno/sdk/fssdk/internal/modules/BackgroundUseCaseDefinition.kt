/*
 * Creates a BackgroundUseCase from the scope's CoreServices and Dispatchers.IO; the dispatcher is
 * passed in directly instead of being resolved from Koin, so it cannot be replaced through the
 * container.
 */
package com.telteno.sdk.fssdk.internal.modules

import com.telteno.ucf.domain.background.BackgroundUseCase
import com.telteno.ucf.interfaces.CoreServices
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BackgroundUseCaseDefinition : (Scope, ParametersHolder) -> BackgroundUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BackgroundUseCase {
        return BackgroundUseCase(
            scope.get<CoreServices>(),
            Dispatchers.IO,
        )
    }
}
