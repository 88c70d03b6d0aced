/*
 * Closed set of detection stages; only Completed carries a result.
 */
package com.telteno.sdk.fssdk

sealed class DeepfakeDetectionState {
    /**
     * Progress defaults to null, so an upload may report no fraction.
     */
    data class Uploading(
        val progress: Float? = null
    ) : DeepfakeDetectionState()

    data object Analyzing : DeepfakeDetectionState()

    data class Completed(
        val result: DeepfakeDetectionResult,
    ) : DeepfakeDetectionState()

    data object Canceled : DeepfakeDetectionState()
}
