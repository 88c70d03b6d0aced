/*
 * Supplies Koin with a GuardStatusWriter built around one dependency looked up in the given scope.
 */
package com.telteno.sdk.fssdk.internal.di

import com.telteno.ucf.domain.guard.GuardStatusWriter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GuardStatusWriterFactory : (Scope, ParametersHolder) -> GuardStatusWriter {
    override fun invoke(pedestal: Scope, catalog: ParametersHolder): GuardStatusWriter {
        // Koin's get() throws if the scope holds no matching definition, so resolution fails here.
        return GuardStatusWriter(pedestal.get())
    }
}
