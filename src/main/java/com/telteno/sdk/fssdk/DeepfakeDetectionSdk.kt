package com.telteno.sdk.fssdk

import android.graphics.Bitmap
import java.net.URL
import kotlinx.coroutines.flow.Flow

/**
 * Interface representing the Deepfake Detection SDK.
 * Provides capabilities to detect deepfakes and AI-generated content in images.
 */
interface DeepfakeDetectionSdk : Feat<Feat.InitializationError> {
    /**
     * Analyzes a local image bitmap for deepfake or AI-generated content.
     *
     * @param bitmap The Android Bitmap to analyze
     * @return A Flow emitting SdkResult containing either the analysis task or an error
     */
    fun analyzeImage(bitmap: Bitmap): Flow<SdkResult<DeepfakeDetectionTask, DeepfakeDetectionImageAnalysisError>>

    /**
     * Analyzes an image from a remote URL for deepfake or AI-generated content.
     *
     * @param imageUrl The URL of the image to analyze
     * @return A Flow emitting SdkResult containing either the analysis task or an error
     */
    fun analyzeRemoteImage(imageUrl: URL): Flow<SdkResult<DeepfakeDetectionTask, DeepfakeDetectionRemoteImageAnalysisError>>

    /**
     * Retrieves information about deepfake detection quota.
     *
     * @return A Flow emitting SdkResult containing either the quota or an error
     */
    fun getQuota(): Flow<SdkResult<DeepfakeDetectionQuota, DeepfakeDetectionQuotaError>>
}
