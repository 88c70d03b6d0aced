package com.instabug.apm.networkinterception.cp

/**
 * Fields stay null when the generator produced no value. When isCaptured is true, only
 * fullyCapturedTrace is expected to carry data.
 */
class APMCPNetworkLog {
    /**
     * Groups the W3C external trace id related fields
     *
     * ex:
     *    isCaptured: true,
     *    pid: 146919252,
     *    timestampSeconds: 1729259997,
     *    fullyGeneratedTrace: "00-{timestampHex}{pidHex}{timestampHex}{pidHex}-4942472d{pidHex}-01",
     *    fullyCapturedTrace: the trace id captured from the request headers
     */
    data class W3CExternalTraceAttributes(
        val isCaptured: Boolean,
        val pid: Long?,
        val timestampSeconds: Long?,
        val fullyGeneratedTrace: String?,
        val fullyCapturedTrace: String?,
    )
}
