package com.pelvatix.uafids.vault.impexport

import android.net.Uri

/**
 * Result of the export operation
 *
 * @param directoryUri - URI of the folder where the file was saved
 * @param fileName - Name of the created file
 * @param passwordCount - Number of passwords exported
 * @param personalInfoCount - Number of personal info records exported
 */
data class UAFExportResult(
    val directoryUri: Uri,
    val fileName: String,
    val passwordCount: Int = 0,
    val personalInfoCount: Int = 0
)
