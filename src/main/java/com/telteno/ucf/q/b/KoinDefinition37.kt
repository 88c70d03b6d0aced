/*
 * Koin definition that creates a deviceListChanged from two scope-resolved dependencies, a
 * ServiceClient and a ServiceState.
 */
package com.telteno.ucf.q.b

import com.telteno.ucf.feature.handler.deviceListChanged
import com.telteno.ucf.feature.service.ServiceClient
import com.telteno.ucf.feature.service.ServiceState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinDefinition37 : Function2<Scope, ParametersHolder, deviceListChanged> {
    /**
     * The arguments are positional: ServiceClient is resolved and passed first, then ServiceState,
     * so any reordering must still match the constructor's parameter order.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = deviceListChanged(
        p1.get(
            clazz = ServiceClient::class,
            qualifier = null,
            parameters = null
        ),
        p1.get(
            clazz = ServiceState::class,
            qualifier = null,
            parameters = null
        )
    )
}
