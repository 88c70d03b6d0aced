/*
 * Koin definition that creates a networkConectionDialog, which needs only a ServiceState and no
 * ServiceClient.
 */
package com.telteno.ucf.q.b

import com.telteno.ucf.feature.handler.networkConectionDialog
import com.telteno.ucf.feature.service.ServiceState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinDefinition39 : Function2<Scope, ParametersHolder, networkConectionDialog> {
    /**
     * The default, unqualified ServiceState binding is taken from this scope, and Koin throws if
     * none is defined.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = networkConectionDialog(
        p1.get(
            clazz = ServiceState::class,
            qualifier = null,
            parameters = null
        )
    )
}
