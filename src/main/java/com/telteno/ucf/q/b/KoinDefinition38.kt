/*
 * Koin definition that creates a lock around the ServiceClient resolved from the given scope.
 */
package com.telteno.ucf.q.b

import com.telteno.ucf.feature.handler.lock
import com.telteno.ucf.feature.service.ServiceClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinDefinition38 : Function2<Scope, ParametersHolder, lock> {
    /**
     * This is an unqualified lookup, and a missing ServiceClient definition makes Koin throw at
     * this call.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = lock(
        p1.get(
            clazz = ServiceClient::class,
            qualifier = null,
            parameters = null
        )
    )
}
