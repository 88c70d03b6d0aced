package com.telteno.sdk.fssdk.internal.injection

import com.telteno.sdk.fssdk.ProvisioningSdk
import com.telteno.sdk.fssdk.internal.provisioning.ProvisioningSdkImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of the ProvisioningSdk that [SdkModuleDefinition] registers: always the full SDK, activation and licensing are part of every build.
 */
internal object ProvisioningDefinition : (Scope, ParametersHolder) -> ProvisioningSdk {
    override fun invoke(scope: Scope, params: ParametersHolder): ProvisioningSdk =
        ProvisioningSdkImpl(
            scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(),
            scope.get(), scope.get(), scope.get(), scope.get(), scope.get(),
        )
}
