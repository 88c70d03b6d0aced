package com.telteno.sdk.fssdk.internal.injection

import com.telteno.sdk.fssdk.SecureBrowsingSdk
import com.telteno.sdk.fssdk.internal.securebrowsing.SecureBrowsingSdkImpl
import com.telteno.sdk.fssdk.internal.securebrowsing.StubSecureBrowsingSdk
import com.telteno.ucf.pedestal.interfaces.Feature
import com.telteno.ucf.pedestal.interfaces.FeatureConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of the SecureBrowsingSdk that [SdkModuleDefinition] registers: the full SDK when browsing protection is included, else a stub.
 */
internal object SecureBrowsingDefinition : (Scope, ParametersHolder) -> SecureBrowsingSdk {
    override fun invoke(scope: Scope, params: ParametersHolder): SecureBrowsingSdk =
        if (scope.get<FeatureConfig>().isEnabled(Feature.BROWSING_PROTECTION)) {
            SecureBrowsingSdkImpl(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
        } else {
            StubSecureBrowsingSdk()
        }
}
