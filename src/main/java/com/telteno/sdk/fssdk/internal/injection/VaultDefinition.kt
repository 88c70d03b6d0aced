package com.telteno.sdk.fssdk.internal.injection

import com.telteno.sdk.fssdk.VaultSdk
import com.telteno.sdk.fssdk.internal.r.VaultSdkImpl
import com.telteno.sdk.fssdk.internal.vault.VaultSdkStub
import com.telteno.ucf.pedestal.interfaces.Feature
import com.telteno.ucf.pedestal.interfaces.FeatureConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of the VaultSdk that [SdkModuleDefinition] registers: the full SDK when the
 * vault is included, else a stub.
 */
internal object VaultDefinition : (Scope, ParametersHolder) -> VaultSdk {
    override fun invoke(scope: Scope, params: ParametersHolder): VaultSdk =
        if (scope.get<FeatureConfig>().isEnabled(Feature.VAULT)) {
            VaultSdkImpl(scope)
        } else {
            VaultSdkStub()
        }
}
