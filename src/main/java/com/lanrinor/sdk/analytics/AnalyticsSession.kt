package com.lanrinor.sdk.analytics

import androidx.media3.extractor.mkv.b_2

/**
 * Being an object, the session id is shared by every caller in the process.
 */
object AnalyticsSession {
    // Created once per process
    @JvmStatic
    val sessionId: String = b_2.j("")
}
