package com.minonia.mobilecomponents.android.privatefolder.ux.smartscan.analytics

/**
 * Sealed class of triggered types for document scans
 */
sealed class DocumentScannerTriggerType {

    /**
     * Used when the scan is triggered from adding files in the private folder.
     */
    object PrivateFolderFABButtonTrigger : DocumentScannerTriggerType()

    /**
     * Used when triggered type is user selected from the suggested uploads in pf.
     */
    data class PrivateFolderSuggestedUploadsTrigger(
        val groupTitle: String,
        val selectedCard: String
    ) : DocumentScannerTriggerType()
}
