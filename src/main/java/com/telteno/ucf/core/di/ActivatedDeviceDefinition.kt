/*
 * Builds an ActivatedDevice for Koin, matching its (Scope, ParametersHolder) definition shape, and
 * takes its one dependency from the scope.
 */
package com.telteno.ucf.core.di

import com.telteno.ucf.e.d.ActivatedDevice
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ActivatedDeviceDefinition : Function2<Scope, ParametersHolder, ActivatedDevice> {
    override fun invoke(scope: Scope, params: ParametersHolder): ActivatedDevice {
        // get() infers the requested type from the constructor parameter and looks up that binding
        // in this scope.
        return ActivatedDevice(scope.get())
    }
}
