/*
 * Creates a DeviceUuidProvider for Koin, pulling the one value its constructor needs from the
 * given scope.
 */
package com.telteno.ucf.core.di

import com.telteno.ucf.core.domain.DeviceUuidProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceUuidDefinition : Function2<Scope, ParametersHolder, DeviceUuidProvider> {
    override fun invoke(scope: Scope, params: ParametersHolder): DeviceUuidProvider {
        // The dependency comes from the scope by its inferred type, so the scope needs a binding
        // for it.
        return DeviceUuidProvider(scope.get())
    }
}
