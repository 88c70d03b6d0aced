/*
 * Koin definition that creates an openURLinBrowser from the ServiceClient the given scope
 * resolves.
 */
package com.telteno.ucf.q.b

import com.telteno.ucf.feature.handler.openURLinBrowser
import com.telteno.ucf.feature.service.ServiceClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinDefinition40 : Function2<Scope, ParametersHolder, openURLinBrowser> {
    /**
     * The ServiceClient is resolved without a qualifier or parameters, so the default binding must
     * exist or Koin throws.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = openURLinBrowser(
        p1.get(
            clazz = ServiceClient::class,
            qualifier = null,
            parameters = null
        )
    )
}
