/*
 * Wraps a single detection state in an immutable data holder.
 */
package com.telteno.sdk.fssdk

data class DeepfakeDetectionTask(
    val state: DeepfakeDetectionState,
)
