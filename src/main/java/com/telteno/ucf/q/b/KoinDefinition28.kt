/*
 * Koin definition that produces an AddPropertiesFromBreachAlertManyPasswords whose single
 * constructor argument is the ServiceClient resolved from the calling scope.
 */
package com.telteno.ucf.q.b

import com.telteno.ucf.feature.handler.AddPropertiesFromBreachAlertManyPasswords
import com.telteno.ucf.feature.service.ServiceClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinDefinition28 : Function2<Scope, ParametersHolder, AddPropertiesFromBreachAlertManyPasswords> {
    /**
     * No qualifier is given, so this picks the default ServiceClient binding and fails if none
     * exists.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = AddPropertiesFromBreachAlertManyPasswords(
        p1.get(
            clazz = ServiceClient::class,
            qualifier = null,
            parameters = null
        )
    )
}
