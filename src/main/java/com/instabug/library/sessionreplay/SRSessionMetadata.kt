/*
 * Value record for one replay session; only status is mutable.
 */
package com.instabug.library.sessionreplay

internal data class SRSessionMetadata(
    val uuid: String,
    val startTime: Long,
    val partialId: UInt,
    var status: String
)
