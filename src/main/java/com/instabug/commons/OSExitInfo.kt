/*
 * Holds one process exit record; its trace is opened on demand and may be absent.
 */
package com.instabug.commons

import java.io.InputStream

data class OSExitInfo(
    val internalReason: Int,
    val timestamp: Long,
    val importance: Int,
    val traceStream: () -> InputStream?,
)
