/*
 * Totals of analysed and unsafe SMS, plus the detected records' metadata.
 */
package com.telteno.ucf.smsprotection.model

data class SmsAnalyzedStatistics(
    val totalSmsAnalyzedCount: Int,

    val unsafeSmsCount: Int,

    val detectedSmsMetaData: List<SmsRecord>
)
