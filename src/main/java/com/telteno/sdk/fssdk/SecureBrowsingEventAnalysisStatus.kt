/*
 * Lists the states a secure-browsing check of an accessibility event can report, as a closed
 * hierarchy that callers can match exhaustively with `when`.
 */
package com.telteno.sdk.fssdk

sealed class SecureBrowsingEventAnalysisStatus {
    data object Empty : SecureBrowsingEventAnalysisStatus()
    data object NotInMainView : SecureBrowsingEventAnalysisStatus()
    data object FailedToAnalyzeAccessibilityEvent : SecureBrowsingEventAnalysisStatus()
    data object CheckingAccessibilityEventSecure : SecureBrowsingEventAnalysisStatus()
    data class CheckingUrlReputation(
        val url: String,
    ) : SecureBrowsingEventAnalysisStatus()

    /**
     * Pairs the checked URL with its outcome, which is either analysis data or a secure-browsing
     * error.
     */
    data class Complete(
        val url: String,
        val urlReputationResult: SdkResult<SecureBrowsingAnalysisData, SecureBrowsingError>,
    ) : SecureBrowsingEventAnalysisStatus()
}
