/*
 * Builds the endpoint protection SDK inside Koin and resolves FeatureConfig from the scope first.
 * sdkClientModule registers FeatureConfig as a single, so the flag reads the same host
 * configuration on every call.
 */
package com.telteno.sdk.fssdk.internal.injection

import com.telteno.sdk.fssdk.EndpointProtectionSdk
import com.telteno.sdk.fssdk.internal.endpoint.EndpointProtectionSdkStub
import com.telteno.sdk.fssdk.internal.epp.EndpointProtectionImpl
import com.telteno.ucf.pedestal.interfaces.Feature
import com.telteno.ucf.pedestal.interfaces.FeatureConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of the EndpointProtectionSdk that [SdkModuleDefinition] registers: the full SDK
 * when the antivirus feature is included, else a stub.
 */
internal object EndpointProtectionDefinition : (Scope, ParametersHolder) -> EndpointProtectionSdk {
    override fun invoke(scope: Scope, params: ParametersHolder): EndpointProtectionSdk =
        if (scope.get<FeatureConfig>().isEnabled(Feature.ANTIVIRUS)) {
            // All nineteen arguments are resolved by type, in constructor order. Any missing
            // binding makes scope.get throw here.
            EndpointProtectionImpl(
                scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(),
                scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(),
                scope.get(), scope.get(), scope.get(), scope.get(), scope.get(),
            )
        } else {
            // The stub path resolves no further bindings.
            EndpointProtectionSdkStub()
        }
}
