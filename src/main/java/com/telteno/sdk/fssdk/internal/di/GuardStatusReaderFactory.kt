/*
 * Koin definition lambda that produces a GuardStatusReader whose single constructor argument comes
 * from the requesting scope.
 */
package com.telteno.sdk.fssdk.internal.di

import com.telteno.ucf.domain.guard.GuardStatusReader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GuardStatusReaderFactory : (Scope, ParametersHolder) -> GuardStatusReader {
    override fun invoke(pedestal: Scope, catalog: ParametersHolder): GuardStatusReader {
        // get() takes its type from the constructor parameter, and catalog is ignored.
        return GuardStatusReader(pedestal.get())
    }
}
