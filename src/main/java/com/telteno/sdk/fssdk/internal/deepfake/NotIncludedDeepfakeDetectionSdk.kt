/*
 * Implements DeepfakeDetectionSdk without doing any analysis. Each analysis call and the quota
 * call returns a flow that emits one SdkResult.Error carrying a NotActive error, then completes.
 * The feature state always reads as NotLicensed. No state is kept between calls.
 */
package com.telteno.sdk.fssdk.internal.deepfake

import android.graphics.Bitmap
import com.telteno.sdk.fssdk.DeepfakeDetectionImageAnalysisError
import com.telteno.sdk.fssdk.DeepfakeDetectionQuota
import com.telteno.sdk.fssdk.DeepfakeDetectionQuotaError
import com.telteno.sdk.fssdk.DeepfakeDetectionRemoteImageAnalysisError
import com.telteno.sdk.fssdk.DeepfakeDetectionSdk
import com.telteno.sdk.fssdk.DeepfakeDetectionTask
import com.telteno.sdk.fssdk.Feat
import com.telteno.sdk.fssdk.SdkResult
import java.net.URL
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf

// Stand-in used when deepfake detection is not part of the build: every call reports NotActive.
class NotIncludedDeepfakeDetectionSdk : DeepfakeDetectionSdk {
    private companion object {}

    /**
     * The bitmap is ignored. flowOf emits its single value and completes, so a collector receives
     * the error at once.
     */
    override fun analyzeImage(bitmap: Bitmap): Flow<SdkResult<DeepfakeDetectionTask, DeepfakeDetectionImageAnalysisError>> =
        flowOf(SdkResult.Error(DeepfakeDetectionImageAnalysisError.NotActive("Not included in build")))

    /**
     * The URL is never opened or read.
     */
    override fun analyzeRemoteImage(url: URL): Flow<SdkResult<DeepfakeDetectionTask, DeepfakeDetectionRemoteImageAnalysisError>> =
        flowOf(SdkResult.Error(DeepfakeDetectionRemoteImageAnalysisError.NotActive("Not included in build")))

    /**
     * No quota is looked up; only the error is emitted.
     */
    override fun getQuota(): Flow<SdkResult<DeepfakeDetectionQuota, DeepfakeDetectionQuotaError>> =
        flowOf(SdkResult.Error(DeepfakeDetectionQuotaError.NotActive("Not included in build")))

    /**
     * The getter builds a new MutableStateFlow on each access, so every read returns a separate
     * flow. Nothing ever updates it, so collectors only ever see NotLicensed.
     */
    override val featureState: StateFlow<Feat.State<Feat.InitializationError>>
        get() = MutableStateFlow(Feat.State.NotLicensed)
}
