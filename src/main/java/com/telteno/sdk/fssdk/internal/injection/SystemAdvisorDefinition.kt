/*
 * Arguments are evaluated in order, so the three screen lock dependencies are resolved before
 * FeatureConfig is read for the privacy flag. A missing screen lock binding therefore fails even
 * in builds without the privacy advisor.
 */
package com.telteno.sdk.fssdk.internal.injection

import com.telteno.sdk.fssdk.SystemAdvisorSdk
import com.telteno.sdk.fssdk.internal.privacy.DeviceScreenLockCheckImpl
import com.telteno.sdk.fssdk.internal.privacy.StubPrivacyAdvisorSdk
import com.telteno.sdk.fssdk.internal.privacyadvisor.PrivacyAdvisorImpl
import com.telteno.sdk.fssdk.internal.systemadvisor.SystemAdvisorSdkImpl
import com.telteno.ucf.pedestal.interfaces.Feature
import com.telteno.ucf.pedestal.interfaces.FeatureConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of the SystemAdvisorSdk that [SdkModuleDefinition] registers: the screen lock
 * check, and the privacy advisor when it is included (else a stub).
 */
internal object SystemAdvisorDefinition : (Scope, ParametersHolder) -> SystemAdvisorSdk {
    override fun invoke(scope: Scope, params: ParametersHolder): SystemAdvisorSdk =
        SystemAdvisorSdkImpl(
            DeviceScreenLockCheckImpl(scope.get(), scope.get(), scope.get()),
            if (scope.get<FeatureConfig>().isEnabled(Feature.PRIVACY_ADVISOR)) {
                // The privacy advisor's four bindings are resolved only when the flag is on.
                PrivacyAdvisorImpl(scope.get(), scope.get(), scope.get(), scope.get())
            } else {
                // Without the flag, the stub fills the privacy slot and no privacy bindings are
                // resolved.
                StubPrivacyAdvisorSdk()
            },
        )
}
