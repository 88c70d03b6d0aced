/*
 * Koin definition that builds an AddPropertiesFromBreachPasswordStrengthAlert from the
 * ServiceClient that the supplied scope resolves.
 */
package com.telteno.ucf.q.b

import com.telteno.ucf.feature.handler.AddPropertiesFromBreachPasswordStrengthAlert
import com.telteno.ucf.feature.service.ServiceClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinDefinition29 : Function2<Scope, ParametersHolder, AddPropertiesFromBreachPasswordStrengthAlert> {
    /**
     * The lookup is by type only, with a null qualifier and null parameters, and a missing
     * ServiceClient definition makes Koin throw here.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = AddPropertiesFromBreachPasswordStrengthAlert(
        p1.get(
            clazz = ServiceClient::class,
            qualifier = null,
            parameters = null
        )
    )
}
