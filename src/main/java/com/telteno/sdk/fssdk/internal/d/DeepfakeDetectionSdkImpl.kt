/*
 * Exposes the deepfake detection SDK on top of four domain use cases. It mirrors the feature's
 * service state into a StateFlow and allows image, remote image and quota requests only in some of
 * those states. On construction it starts the state use case and launches a coroutine in the
 * supplied scope that collects state updates for as long as that scope lives. Each request method
 * checks the current state once. It then either returns a one-element error flow or wraps the use
 * case's event flow in a class that maps events to SDK results.
 */
package com.telteno.sdk.fssdk.internal.d

import android.graphics.Bitmap
import androidx.lifecycle.asFlow
import com.telteno.sdk.fssdk.DeepfakeDetectionImageAnalysisError
import com.telteno.sdk.fssdk.DeepfakeDetectionQuota
import com.telteno.sdk.fssdk.DeepfakeDetectionQuotaError
import com.telteno.sdk.fssdk.DeepfakeDetectionRemoteImageAnalysisError
import com.telteno.sdk.fssdk.DeepfakeDetectionSdk
import com.telteno.sdk.fssdk.DeepfakeDetectionTask
import com.telteno.sdk.fssdk.Feat
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.deepfakedetection.domain.usecase.ImageAnalysisUseCase
import com.telteno.ucf.deepfakedetection.domain.usecase.QuotaUseCase
import com.telteno.ucf.deepfakedetection.domain.usecase.RemoteImageUseCase
import com.telteno.ucf.domain.feature.FeatureStateUseCase
import com.telteno.ucf.interfaces.ServiceInfo
import com.telteno.ucf.log.Logger
import com.telteno.ucf.pedestal.interfaces.events.Update
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

class DeepfakeDetectionSdkImpl(
    private val featureStateUseCase: FeatureStateUseCase,
    private val scope: CoroutineScope,
    private val imageAnalysisUseCase: ImageAnalysisUseCase,
    private val remoteImageUseCase: RemoteImageUseCase,
    private val quotaUseCase: QuotaUseCase
) : DeepfakeDetectionSdk {

    /**
     * Starts at NotLicensed, so until the first Changed update arrives every request returns a
     * NotActive error.
     */
    private val featureStateFlow = MutableStateFlow<Feat.State<Feat.InitializationError>>(Feat.State.NotLicensed)
    /**
     * Turns the use case's LiveData of state updates into a Flow, which is collected only in the
     * init block.
     */
    private val featureStates = featureStateUseCase.stateChanges.asFlow()

    override val featureState: StateFlow<Feat.State<Feat.InitializationError>>
        get() = featureStateFlow

    init {
        featureStateUseCase.execute(Unit)
        scope.launch {
            featureStates.collect {
                when (it) {
                    is Update.Changed -> {
                        // The when is used as a value, so it must cover every ServiceInfo value.
                        // For example, PROVISIONED gives NotInitialized and ENABLED gives
                        // Initialized. Only ENABLED and ACTIVE lead to states that pass isActive,
                        // and AVAILABLE and NOT_AVAILABLE both count as unlicensed.
                        val state: Feat.State<Feat.InitializationError> = when (it.value) {
                            ServiceInfo.ACTIVE -> Feat.State.Active
                            ServiceInfo.PROVISIONED -> Feat.State.NotInitialized
                            ServiceInfo.ENABLED -> Feat.State.Initialized
                            ServiceInfo.AVAILABLE -> Feat.State.NotLicensed
                            ServiceInfo.NOT_AVAILABLE -> Feat.State.NotLicensed
                        }

                        Logger.debug(LogTag, "Deepfake Detection feature state: $state.")
                        featureStateFlow.value = state
                    }
                    else -> Logger.warn(LogTag, "Unimplemented result from feature state use case $it")
                }
            }
        }
    }

    // The feature can be used in every state except unlicensed or not yet initialized.
    private val isActive: Boolean
        get() = featureState.value !in listOf(Feat.State.NotLicensed, Feat.State.NotInitialized)

    override fun analyzeImage(image: Bitmap): Flow<SdkResult<DeepfakeDetectionTask, DeepfakeDetectionImageAnalysisError>> {
        val notActive = DeepfakeDetectionImageAnalysisError.NotActive("Feature not active")
        // The state is read once here, so a state change after the flow is returned neither stops
        // nor fails it.
        if (!isActive) {
            return flowOf(SdkResult.Error(notActive))
        }
        // analyze is called now, at call time, but its events are collected only when the caller
        // collects the returned wrapper.
        return ImageAnalysisFlow(imageAnalysisUseCase.analyze(image), this)
    }

    override fun analyzeRemoteImage(url: URL): Flow<SdkResult<DeepfakeDetectionTask, DeepfakeDetectionRemoteImageAnalysisError>> {
        val notActive = DeepfakeDetectionRemoteImageAnalysisError.NotActive("Feature not active")
        if (!isActive) {
            return flowOf(SdkResult.Error(notActive))
        }
        return RemoteImageFlow(remoteImageUseCase.analyze(url), this)
    }

    override fun getQuota(): Flow<SdkResult<DeepfakeDetectionQuota, DeepfakeDetectionQuotaError>> {
        val notActive = DeepfakeDetectionQuotaError.NotActive("Feature not active")
        if (!isActive) {
            return flowOf(SdkResult.Error(notActive))
        }
        // Uses the same gate and wrapping as analyzeImage, with the quota use case run for Unit.
        return QuotaFlow(quotaUseCase.execute(Unit), this)
    }

    private companion object {
        private const val LogTag = "DeepfakeDetectionSdkImpl"
    }
}
