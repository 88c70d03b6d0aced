/*
 * Koin definition that builds a setLoggedInAccountProperty from the ServiceClient resolved out of
 * the calling scope.
 */
package com.telteno.ucf.q.b

import com.telteno.ucf.feature.handler.setLoggedInAccountProperty
import com.telteno.ucf.feature.service.ServiceClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinDefinition25 : Function2<Scope, ParametersHolder, setLoggedInAccountProperty> {
    /**
     * A null qualifier means the unqualified ServiceClient binding is used, and Koin throws if
     * none is registered.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = setLoggedInAccountProperty(
        p1.get(
            clazz = ServiceClient::class,
            qualifier = null,
            parameters = null
        )
    )
}
