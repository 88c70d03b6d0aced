package com.telteno.sdk.fssdk

/**
 * Sealed, so a when over these errors must handle every subtype, including the nested ServerError
 * group.
 */
sealed class ExportDocumentError {

    sealed class ServerError : ExportDocumentError() {
        /**
         * Kept only so existing exhaustive when branches still compile.
         */
        @Deprecated("This error does not occur anymore. Documents are exported successfully without network connection.")
        data object NetworkOffline : ServerError()
    }

    /**
     * Stateless failures are objects; only NotActive and UnknownError carry a message.
     */
    data object VaultDoesNotExist : ExportDocumentError()
    data object FormatNotSupported : ExportDocumentError()
    data object VaultIsLocked : ExportDocumentError()
    data object NoDocumentsExist : ExportDocumentError()

    /**
     * Error indicating that the export is attempted while the package is not active.
     * @param message contains detailed error message about the error.
     */
    data class NotActive(val message: String) : ExportDocumentError()

    /**
     * Error indicating that an unexpected error occurred during the export.
     * @param message contains detailed error message about the error.
     */
    data class UnknownError(val message: String) : ExportDocumentError()
}
