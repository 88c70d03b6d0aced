package com.telteno.sdk.fssdk

/**
 * Data class representing the Quota information
 * for Deepfake Detection.
 *
 * At the moment, only image quota is supported and hence
 * it can be considered as a holding class to
 * group all of its related attributes together.
 *
 * @param[imageQuota] An object containing the still-image related quota details.
 * Value can not be null.
 */
data class DeepfakeDetectionQuota(
  val imageQuota: DeepfakeDetectionQuotaInfo,
)
