/*
 * Koin definition that creates an authInfoNeeded, which depends on a StoreClient rather than the
 * ServiceClient used by the handler definitions.
 */
package com.telteno.ucf.q.b

import com.telteno.ucf.feature.auth.authInfoNeeded
import com.telteno.ucf.feature.store.StoreClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinDefinition32 : Function2<Scope, ParametersHolder, authInfoNeeded> {
    /**
     * The unqualified StoreClient binding is resolved from this scope, and resolution fails if
     * none is defined.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = authInfoNeeded(
        p1.get(
            clazz = StoreClient::class,
            qualifier = null,
            parameters = null
        )
    )
}
