/*
 * Builds a GuardStatusResetter for Koin, pulling its one dependency from the scope that asks for
 * it.
 */
package com.telteno.sdk.fssdk.internal.di

import com.telteno.ucf.domain.guard.GuardStatusResetter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GuardStatusResetterFactory : (Scope, ParametersHolder) -> GuardStatusResetter {
    override fun invoke(pedestal: Scope, catalog: ParametersHolder): GuardStatusResetter {
        // Nothing from catalog is read, so injection parameters passed by the caller have no
        // effect.
        return GuardStatusResetter(pedestal.get())
    }
}
