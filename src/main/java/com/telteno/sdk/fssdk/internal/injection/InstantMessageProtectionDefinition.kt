/*
 * Builds the instant message protection SDK. It is gated by FeatureConfig's own
 * isInstantMessageProtectionEnabled check rather than by isEnabled with a Feature constant, as the
 * sibling definitions use.
 */
package com.telteno.sdk.fssdk.internal.injection

import com.telteno.sdk.fssdk.InstantMessageProtectionSdk
import com.telteno.sdk.fssdk.internal.instantmessage.InactiveInstantMessageProtectionSdk
import com.telteno.sdk.fssdk.internal.instantmessage.InstantMessageProtectionSdkImpl
import com.telteno.ucf.pedestal.interfaces.FeatureConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of the InstantMessageProtectionSdk that [SdkModuleDefinition] registers: the
 * full SDK when instant message protection is included, else an inactive one.
 */
internal object InstantMessageProtectionDefinition : (Scope, ParametersHolder) -> InstantMessageProtectionSdk {
    override fun invoke(scope: Scope, params: ParametersHolder): InstantMessageProtectionSdk =
        if (scope.get<FeatureConfig>().isInstantMessageProtectionEnabled()) {
            // Eleven arguments are resolved by inferred type from the scope, in the constructor's
            // order.
            InstantMessageProtectionSdkImpl(
                scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(),
                scope.get(), scope.get(), scope.get(), scope.get(), scope.get(),
            )
        } else {
            // The inactive variant takes no arguments and resolves nothing from the scope.
            InactiveInstantMessageProtectionSdk()
        }
}
