/*
 * Koin definition that creates a ServiceHandler wrapping the ServiceClient found in the given
 * scope.
 */
package com.telteno.ucf.q.b

import com.telteno.ucf.feature.handler.ServiceHandler
import com.telteno.ucf.feature.service.ServiceClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinDefinition3 : Function2<Scope, ParametersHolder, ServiceHandler> {
    /**
     * This is an unqualified lookup, so the default ServiceClient binding is used and a resolution
     * failure surfaces as a Koin exception.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = ServiceHandler(
        p1.get(
            clazz = ServiceClient::class,
            qualifier = null,
            parameters = null
        )
    )
}
