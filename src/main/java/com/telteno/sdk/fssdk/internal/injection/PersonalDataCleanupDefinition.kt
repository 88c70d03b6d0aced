/*
 * Builds the personal data cleanup SDK when its flag is on. That path gives the implementation a
 * coroutine scope of its own rather than one from Koin.
 */
package com.telteno.sdk.fssdk.internal.injection

import com.telteno.sdk.fssdk.PersonalDataCleanupSdk
import com.telteno.sdk.fssdk.internal.personaldatacleanup.PersonalDataCleanupSdkImpl
import com.telteno.sdk.fssdk.internal.personaldatacleanup.StubPersonalDataCleanupSdk
import com.telteno.ucf.pedestal.interfaces.Feature
import com.telteno.ucf.pedestal.interfaces.FeatureConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of the PersonalDataCleanupSdk that [SdkModuleDefinition] registers: the full SDK
 * when personal data cleanup is included, else a stub.
 */
internal object PersonalDataCleanupDefinition : (Scope, ParametersHolder) -> PersonalDataCleanupSdk {
    override fun invoke(scope: Scope, params: ParametersHolder): PersonalDataCleanupSdk =
        if (scope.get<FeatureConfig>().isEnabled(Feature.PERSONAL_DATA_CLEANUP)) {
            // Seven arguments come from Koin. The eighth is a CoroutineScope created anew on each
            // invocation, running on Dispatchers.IO, whose SupervisorJob keeps one failed child
            // from cancelling the others.
            PersonalDataCleanupSdkImpl(
                scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(),
                CoroutineScope(SupervisorJob() + Dispatchers.IO),
            )
        } else {
            // The stub receives no coroutine scope.
            StubPersonalDataCleanupSdk()
        }
}
