package com.instabug.apm.networkinterception.external_network_trace

import com.instabug.apm.di.Provider
import kotlin.math.abs

internal class W3CFormatProvider(
    private val timestampProvider: Provider<Long>,
    private val randomIntProvider: Provider<Long>
) : Provider<W3CFormatDetails> {

    companion object

    /*
    * ID Format:
    *
    * "00-{timestamp}{pid}{timestamp}{pid}-4942472d{pid}-01"
    *
    *    - "timestamp"                                 = the provided timestamp in seconds, as hex
    *    - "pid"                                       = the provided random value, as hex
    *       - hex values shorter than 8 characters are prefixed with "0"
    *       - hex values longer than 8 characters keep only the right most 8 characters
    */
    override fun invoke(): W3CFormatDetails {
        val timestampSeconds = timestampProvider()
        val pid = randomIntProvider()

        // timestamp and PID are encoded into HEX
        val timestampHex = timestampSeconds.toString(16).to0Prefixed8CharHex()
        // Example: pid 255 gives "ff", which becomes "000000ff". Timestamp 1729259997 gives
        // "671269dd" with no padding.
        val pidHex = pid.toString(16).to0Prefixed8CharHex()

        // The trace-id is the 8-char timestamp and 8-char pid written twice, 32 hex characters in
        // all.
        val timestampPid = "{timestamp}{pid}{timestamp}{pid}"
            .replace("{timestamp}", timestampHex)
            .replace("{pid}", pidHex)

        // The parent-id is the fixed 8-char prefix plus the pid, 16 hex characters.
        val parentId = "4942472d{pid}".replace("{pid}", pidHex)

        val tracePatternV1 = "00-{trace-id}-{parent-id}-01"
            .replace("{trace-id}", timestampPid)
            .replace("{parent-id}", parentId)

        return W3CFormatDetails(
            pid,
            timestampSeconds,
            tracePatternV1
        )
    }

    private fun String.to0Prefixed8CharHex(): String {
        var result = this
        // diff is 8 only for an empty string. A diff of 0 falls through unchanged.
        when (val diff = 8 - this.length) {
            // add 0 prefix
            in 1..8 -> {
                result = buildString {
                    repeat(diff) { append("0") }
                    append(result)
                }
            }

            // keep the right most 8 digits
            in Int.MIN_VALUE..-1 -> {
                // For a 10-char input, diff is -2, so the first two characters are dropped and the
                // last eight are kept.
                result = result.substring(startIndex = abs(diff))
            }

            // require no modification zero == diff
        }

        return result
    }
}
