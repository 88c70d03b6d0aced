/*
 * Koin definition that produces a GlobalHomeActionPerformer, filling its single constructor
 * argument from the scope it is resolved in.
 */
package com.telteno.ucf.core.di

import com.telteno.ucf.core.domain.GlobalHomeActionPerformer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PerformGlobalHomeActionDefinition :
    Function2<Scope, ParametersHolder, GlobalHomeActionPerformer> {
    override fun invoke(scope: Scope, params: ParametersHolder): GlobalHomeActionPerformer {
        // get() takes the argument's type from the constructor parameter and resolves a matching
        // binding in this scope.
        return GlobalHomeActionPerformer(scope.get())
    }
}
