/*
 * Koin definition that supplies a ContextProvider implemented by an AppContextProvider built on
 * the Android Application.
 */
package com.telteno.ucf.q.b

import com.shared.context.AppContextProvider
import com.shared.context.api.ContextProvider
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinDefinition4 : Function2<Scope, ParametersHolder, ContextProvider> {
    /**
     * androidApplication() needs the Android context to have been registered when Koin started,
     * and otherwise it throws.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): ContextProvider = AppContextProvider(
        p1.androidApplication()
    )
}
