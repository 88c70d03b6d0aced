/*
 * Koin definition that builds an AddPropertiesFromDietAccountDetails with the ServiceClient
 * resolved from the scope as its only argument.
 */
package com.telteno.ucf.q.b

import com.telteno.ucf.feature.handler.AddPropertiesFromDietAccountDetails
import com.telteno.ucf.feature.service.ServiceClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinDefinition30 : Function2<Scope, ParametersHolder, AddPropertiesFromDietAccountDetails> {
    /**
     * A null qualifier selects the default ServiceClient definition, and Koin throws if the scope
     * has none.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = AddPropertiesFromDietAccountDetails(
        p1.get(
            clazz = ServiceClient::class,
            qualifier = null,
            parameters = null
        )
    )
}
