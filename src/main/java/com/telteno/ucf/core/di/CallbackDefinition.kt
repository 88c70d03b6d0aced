/*
 * Koin definition that creates a CallbackRegistry, resolving its single constructor dependency
 * from the calling scope.
 */
package com.telteno.ucf.core.di

import com.telteno.ucf.core.domain.CallbackRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CallbackDefinition : Function2<Scope, ParametersHolder, CallbackRegistry> {
    override fun invoke(scope: Scope, params: ParametersHolder): CallbackRegistry {
        // Each invoke builds a new registry, and the scope's get() supplies the dependency by its
        // inferred type.
        return CallbackRegistry(scope.get())
    }
}
