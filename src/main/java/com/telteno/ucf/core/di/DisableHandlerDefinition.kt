/*
 * Koin definition that builds a DisableHandler and hands it one dependency resolved from the
 * current scope.
 */
package com.telteno.ucf.core.di

import com.telteno.ucf.core.domain.DisableHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DisableHandlerDefinition : Function2<Scope, ParametersHolder, DisableHandler> {
    override fun invoke(scope: Scope, params: ParametersHolder): DisableHandler {
        // scope.get() resolves by the type the DisableHandler constructor expects and fails if the
        // scope has no binding for it.
        return DisableHandler(scope.get())
    }
}
