/*
 * Carries one URL's analysis result; every field except the URL may be null.
 */
package com.telteno.sdk.fssdk

data class SecureBrowsingAnalysisData (
    val url: String,
    val browsingProtectionVerdict: BrowsingProtectionVerdict?,
    val isBankingSite: Boolean?,
    val trustedShoppingInfo: ShoppingInfo?,
    val transactionId: String?
)
