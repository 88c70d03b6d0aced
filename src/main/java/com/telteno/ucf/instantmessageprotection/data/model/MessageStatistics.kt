package com.telteno.ucf.instantmessageprotection.data.model

import com.telteno.ucf.instantmessageprotection.model.verdict.ProviderApp

/** How many messages were checked, how many were harmful, and the harmful ones per app. */
class MessageStatistics(
    private val scannedCount: Int,
    private val harmfulCount: Int,
    private val countsByKey: Map<ProviderApp, Int>,
) {
    fun scannedCount(): Int = scannedCount
    fun harmfulCount(): Int = harmfulCount
    fun countsByKey(): Map<ProviderApp, Int> = countsByKey

    override fun toString(): String =
        "MessageStatistics(scanned=$scannedCount, harmful=$harmfulCount, byApp=$countsByKey)"
}
