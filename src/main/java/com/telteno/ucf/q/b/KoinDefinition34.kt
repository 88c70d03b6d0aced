/*
 * Koin definition that creates a contactUs instance backed by the scope's ServiceClient.
 */
package com.telteno.ucf.q.b

import com.telteno.ucf.feature.handler.contactUs
import com.telteno.ucf.feature.service.ServiceClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinDefinition34 : Function2<Scope, ParametersHolder, contactUs> {
    /**
     * Koin throws here if no unqualified ServiceClient definition is reachable from this scope.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = contactUs(
        p1.get(
            clazz = ServiceClient::class,
            qualifier = null,
            parameters = null
        )
    )
}
