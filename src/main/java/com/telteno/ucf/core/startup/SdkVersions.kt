package com.telteno.ucf.core.startup

/**
 * SDK version names and build numbers: "1.25.0.205" is build 12500205 (major × 10,000,000 +
 * minor × 100,000 + patch × 1,000 + build).
 */
object SdkVersions {

    /** The build number of [versionName]; 0 when it is not a version name of four numbers. */
    fun buildNumber(versionName: String): Int {
        val parts = versionName.trim().split('.').map { it.toIntOrNull() ?: return 0 }
        if (parts.size != 4) return 0
        return parts[0] * 10_000_000 + parts[1] * 100_000 + parts[2] * 1_000 + parts[3]
    }
}
