/*
 * Holds the analysis result for one URL, and every field except url is nullable.
 */
package com.telteno.ucf.interfaces.browsing

data class ChromeProtectionAnalysisData(
    val url: String,
    val browsingProtectionVerdict: BrowsingProtectionVerdict?,
    val isBankingSite: Boolean?,
    val trustedShoppingInfo: TrustedShoppingInfo?,
    val transactionId: String?
)
