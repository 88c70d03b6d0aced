package com.telteno.sdk.fssdk

/**
 * Represents quota information for a deepfake detection service.
 *
 * This class contains information about the current usage and maximum limits
 * for deepfake detection operations.
 *
 * @property used The number of deepfake detection operations used. Defaults to 0.
 * @property maximum The maximum number of deepfake detection operations allowed. Defaults to 0.
 */
data class DeepfakeDetectionQuotaInfo(val used: Int = 0, val maximum: Int = 0)
