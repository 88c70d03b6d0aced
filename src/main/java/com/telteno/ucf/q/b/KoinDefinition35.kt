/*
 * Koin definition that creates an editDevice with the ServiceClient resolved from the given scope.
 */
package com.telteno.ucf.q.b

import com.telteno.ucf.feature.handler.editDevice
import com.telteno.ucf.feature.service.ServiceClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinDefinition35 : Function2<Scope, ParametersHolder, editDevice> {
    /**
     * The default, unqualified ServiceClient binding is the one injected, and a resolution failure
     * raises a Koin exception.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = editDevice(
        p1.get(
            clazz = ServiceClient::class,
            qualifier = null,
            parameters = null
        )
    )
}
