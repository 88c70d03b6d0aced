/*
 * Chooses the identity monitoring implementation from the IDP flag, which is evaluated each time
 * Koin invokes this definition.
 */
package com.telteno.sdk.fssdk.internal.injection

import com.telteno.sdk.fssdk.IdentityMonitoringSdk
import com.telteno.sdk.fssdk.internal.f.IdentityMonitoringSdkImpl
import com.telteno.sdk.fssdk.internal.identity.IdentityMonitoringStub
import com.telteno.ucf.pedestal.interfaces.Feature
import com.telteno.ucf.pedestal.interfaces.FeatureConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of the IdentityMonitoringSdk that [SdkModuleDefinition] registers: the full SDK when the identity feature is included, else a stub.
 */
internal object IdentityMonitoringDefinition : (Scope, ParametersHolder) -> IdentityMonitoringSdk {
    override fun invoke(scope: Scope, params: ParametersHolder): IdentityMonitoringSdk =
        if (scope.get<FeatureConfig>().isEnabled(Feature.IDP)) {
            // Fourteen dependencies are looked up by their parameter types, so two parameters of
            // the same type receive the same binding.
            IdentityMonitoringSdkImpl(
                scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(),
                scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(),
            )
        } else {
            // IdentityMonitoringStub needs no bindings, so this branch cannot fail on a missing
            // one.
            IdentityMonitoringStub()
        }
}
