/*
 * Resolves the message protection SDK from the SMS_PROTECTION flag. The flag lookup itself needs
 * FeatureConfig, which sdkClientModule provides, so scope.get throws if that binding is absent.
 */
package com.telteno.sdk.fssdk.internal.injection

import com.telteno.sdk.fssdk.MessageProtectionSdk
import com.telteno.sdk.fssdk.internal.j.MessageProtectionImpl
import com.telteno.sdk.fssdk.internal.messageprotection.MessageProtectionSdkStub
import com.telteno.ucf.pedestal.interfaces.Feature
import com.telteno.ucf.pedestal.interfaces.FeatureConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of the MessageProtectionSdk that [SdkModuleDefinition] registers: the full SDK when SMS protection is included, else a stub.
 */
internal object MessageProtectionDefinition : (Scope, ParametersHolder) -> MessageProtectionSdk {
    override fun invoke(scope: Scope, params: ParametersHolder): MessageProtectionSdk =
        if (scope.get<FeatureConfig>().isEnabled(Feature.SMS_PROTECTION)) {
            // Nine dependencies are taken by type from the same scope.
            MessageProtectionImpl(
                scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(),
                scope.get(), scope.get(), scope.get(),
            )
        } else {
            // In the stub branch, nothing further is resolved.
            MessageProtectionSdkStub()
        }
}
