/*
 * Koin definition that produces an AddPropertiesFromBreachChannelsAlert whose only dependency, a
 * ServiceClient, comes from the scope passed in.
 */
package com.telteno.ucf.q.b

import com.telteno.ucf.feature.handler.AddPropertiesFromBreachChannelsAlert
import com.telteno.ucf.feature.service.ServiceClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinDefinition27 : Function2<Scope, ParametersHolder, AddPropertiesFromBreachChannelsAlert> {
    /**
     * The unqualified ServiceClient definition is looked up, and Koin throws if the scope cannot
     * resolve it.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = AddPropertiesFromBreachChannelsAlert(
        p1.get(
            clazz = ServiceClient::class,
            qualifier = null,
            parameters = null
        )
    )
}
