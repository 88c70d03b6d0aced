package com.telteno.sdk.fssdk.internal.injection

import com.telteno.sdk.fssdk.DeepfakeDetectionSdk
import com.telteno.sdk.fssdk.internal.d.DeepfakeDetectionSdkImpl
import com.telteno.sdk.fssdk.internal.deepfake.NotIncludedDeepfakeDetectionSdk
import com.telteno.ucf.pedestal.interfaces.Feature
import com.telteno.ucf.pedestal.interfaces.FeatureConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of the DeepfakeDetectionSdk that [SdkModuleDefinition] registers: the full SDK when deepfake detection is included, else one that reports it as not included.
 */
internal object DeepfakeDetectionDefinition : (Scope, ParametersHolder) -> DeepfakeDetectionSdk {
    override fun invoke(scope: Scope, params: ParametersHolder): DeepfakeDetectionSdk =
        if (scope.get<FeatureConfig>().isEnabled(Feature.DEEPFAKE_DETECTION)) {
            DeepfakeDetectionSdkImpl(
                scope.get(),
                CoroutineScope(SupervisorJob() + Dispatchers.IO),
                scope.get(),
                scope.get(),
                scope.get(),
            )
        } else {
            NotIncludedDeepfakeDetectionSdk()
        }
}
