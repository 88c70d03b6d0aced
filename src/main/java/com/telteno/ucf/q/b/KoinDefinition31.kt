/*
 * Koin definition that creates an IsVideoTracking from the ServiceClient the scope resolves.
 */
package com.telteno.ucf.q.b

import com.telteno.ucf.feature.handler.IsVideoTracking
import com.telteno.ucf.feature.service.ServiceClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinDefinition31 : Function2<Scope, ParametersHolder, IsVideoTracking> {
    /**
     * The ServiceClient is resolved by type with no qualifier, and if it is not defined Koin
     * throws instead of returning null.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = IsVideoTracking(
        p1.get(
            clazz = ServiceClient::class,
            qualifier = null,
            parameters = null
        )
    )
}
