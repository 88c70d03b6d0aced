/*
 * Koin definition lambda that builds a GuardStatusObserver from one dependency resolved in the
 * calling scope.
 */
package com.telteno.sdk.fssdk.internal.di

import com.telteno.ucf.domain.guard.GuardStatusObserver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GuardStatusObserverFactory : (Scope, ParametersHolder) -> GuardStatusObserver {
    override fun invoke(pedestal: Scope, catalog: ParametersHolder): GuardStatusObserver {
        // The catalog parameters go unused, and get() infers the type to resolve from the
        // constructor.
        return GuardStatusObserver( pedestal.get())
    }
}
