/*
 * Scan outcome; createScanResult builds one directly from a matched omit verdict.
 */
package com.telteno.ucf.interfaces.omit

data class ScanResult (
    val requestUrl: String,
    val scannedUrl: String?,
    val verdict: Verdict,
    val categories: List<String>,
    val trustworthiness: Int,
    val `final`: Boolean,
    val transactionId: String
)
