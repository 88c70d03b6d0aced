/*
 * Wraps an ImageQuota as the quota record for deepfake detection.
 */
package com.telteno.ucf.deepfakedetection.a.e

data class DeepfakeDetectionQuota(
    val imageQuota: ImageQuota,
)
