/*
 * Koin definition that builds an AddPropertiesFromBreachAlert around the ServiceClient resolved
 * from the calling scope.
 */
package com.telteno.ucf.q.b

import com.telteno.ucf.feature.handler.AddPropertiesFromBreachAlert
import com.telteno.ucf.feature.service.ServiceClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinDefinition26 : Function2<Scope, ParametersHolder, AddPropertiesFromBreachAlert> {
    /**
     * The ServiceClient is looked up by type alone, with no qualifier or parameters, so a missing
     * definition fails at this call.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = AddPropertiesFromBreachAlert(
        p1.get(
            clazz = ServiceClient::class,
            qualifier = null,
            parameters = null
        )
    )
}
