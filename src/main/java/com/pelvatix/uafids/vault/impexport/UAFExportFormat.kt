package com.pelvatix.uafids.vault.impexport

/**
 * Defines supported export formats with their configurations.
 */
sealed class UAFExportFormat {
    /**
     * CSV (Comma-Separated Values) format.
     */
    object Csv : UAFExportFormat()

    /**
     * JSON format protected with a password.
     */
    data class Json(
        val password: String
    ) : UAFExportFormat()

}
