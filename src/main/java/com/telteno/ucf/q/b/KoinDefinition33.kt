/*
 * Koin definition that creates a connStatus around the ServiceClient resolved from the given
 * scope.
 */
package com.telteno.ucf.q.b

import com.telteno.ucf.feature.handler.connStatus
import com.telteno.ucf.feature.service.ServiceClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinDefinition33 : Function2<Scope, ParametersHolder, connStatus> {
    /**
     * The lookup uses no qualifier or parameters, so only the default ServiceClient definition can
     * satisfy it.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = connStatus(
        p1.get(
            clazz = ServiceClient::class,
            qualifier = null,
            parameters = null
        )
    )
}
