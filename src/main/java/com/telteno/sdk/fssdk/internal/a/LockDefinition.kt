/*
 * Builds a LockUseCase for Koin from the lock repository, pedestal provider and app visibility
 * checker bound in the scope; parameters passed at resolution time are ignored.
 */
package com.telteno.sdk.fssdk.internal.a

import com.telteno.ucf.domain.lock.LockUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LockDefinition : (Scope, ParametersHolder) -> LockUseCase {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        LockUseCase(
            lockRepository = scope.get(),
            pedestalProvider = scope.get(),
            appVisibilityChecker = scope.get()
        )
}
