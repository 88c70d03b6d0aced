/*
 * Supplies a ViewContainmentChecker to Koin, building it from one dependency looked up in the
 * requesting scope.
 */
package com.telteno.ucf.core.di

import com.telteno.ucf.core.domain.ViewContainmentChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IsContainedInViewDefinition : Function2<Scope, ParametersHolder, ViewContainmentChecker> {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewContainmentChecker {
        // The constructor argument is resolved from this scope by its type, so the scope needs a
        // binding for that type.
        return ViewContainmentChecker(scope.get())
    }
}
