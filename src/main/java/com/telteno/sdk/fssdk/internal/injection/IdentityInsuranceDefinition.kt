package com.telteno.sdk.fssdk.internal.injection

import com.telteno.sdk.fssdk.IdentityInsuranceSdk
import com.telteno.sdk.fssdk.internal.identityinsurance.NotIncludedIdentityInsuranceSdk
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of the IdentityInsuranceSdk that [SdkModuleDefinition] registers: the SDK that reports the feature as not licensed (no full implementation is in this build).
 */
internal object IdentityInsuranceDefinition : (Scope, ParametersHolder) -> IdentityInsuranceSdk {
    override fun invoke(scope: Scope, params: ParametersHolder): IdentityInsuranceSdk =
        NotIncludedIdentityInsuranceSdk()
}
