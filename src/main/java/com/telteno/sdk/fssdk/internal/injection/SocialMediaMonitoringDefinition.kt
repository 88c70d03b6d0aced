/*
 * Selects the social media monitoring SDK by the SOCIAL_MEDIA_MONITORING flag. The full
 * implementation gets ten Koin bindings plus a coroutine scope created here.
 */
package com.telteno.sdk.fssdk.internal.injection

import com.telteno.sdk.fssdk.SocialMediaMonitoringSdk
import com.telteno.sdk.fssdk.internal.n.NoOpSocialMediaMonitoringSdk
import com.telteno.sdk.fssdk.internal.socialmedia.SocialMediaMonitoringSdkImpl
import com.telteno.ucf.pedestal.interfaces.Feature
import com.telteno.ucf.pedestal.interfaces.FeatureConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of the SocialMediaMonitoringSdk that [SdkModuleDefinition] registers: the full
 * SDK when social media monitoring is included, else one that does nothing.
 */
internal object SocialMediaMonitoringDefinition : (Scope, ParametersHolder) -> SocialMediaMonitoringSdk {
    override fun invoke(scope: Scope, params: ParametersHolder): SocialMediaMonitoringSdk =
        if (scope.get<FeatureConfig>().isEnabled(Feature.SOCIAL_MEDIA_MONITORING)) {
            // The scope comes last, after the ten resolved arguments. SupervisorJob lets one child
            // coroutine fail without cancelling the rest, and Dispatchers.IO runs them on the
            // shared IO pool.
            SocialMediaMonitoringSdkImpl(
                scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(),
                scope.get(), scope.get(), scope.get(),
                CoroutineScope(SupervisorJob() + Dispatchers.IO),
            )
        } else {
            // NoOpSocialMediaMonitoringSdk takes nothing, so no scope is created in this branch.
            NoOpSocialMediaMonitoringSdk()
        }
}
