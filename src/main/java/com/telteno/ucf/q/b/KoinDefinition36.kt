/*
 * Koin definition that creates a LoginToPasswordManagerWithFacebook whose single dependency is the
 * ServiceClient taken from the calling scope.
 */
package com.telteno.ucf.q.b

import com.telteno.ucf.feature.handler.LoginToPasswordManagerWithFacebook
import com.telteno.ucf.feature.service.ServiceClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinDefinition36 : Function2<Scope, ParametersHolder, LoginToPasswordManagerWithFacebook> {
    /**
     * No qualifier is passed, so the default ServiceClient binding is used, and Koin throws if it
     * is absent.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = LoginToPasswordManagerWithFacebook(
        p1.get(
            clazz = ServiceClient::class,
            qualifier = null,
            parameters = null
        )
    )
}
