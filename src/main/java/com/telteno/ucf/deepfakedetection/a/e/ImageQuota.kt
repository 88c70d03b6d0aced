package com.telteno.ucf.deepfakedetection.a.e

/**
 * Image analysis allowance of the account: how many analyses it may run and how many it has used.
 */
data class ImageQuota(
    val total: Int = 0,
    val used: Int = 0,
) {
    val remaining: Int get() = (total - used).coerceAtLeast(0)
}
