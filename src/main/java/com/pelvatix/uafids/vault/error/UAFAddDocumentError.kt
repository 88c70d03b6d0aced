/*
 * Lists the failures an add-document call can report as a closed set, so a `when` over them must
 * handle every case. NotActive and UnknownError carry a message, and MonitoringError wraps a
 * monitoring error.
 */
package com.pelvatix.uafids.vault.error

import com.pelvatix.uafids.monitoring.error.UAFIdentityMonitoringAddError

/**
 * Possible errors when adding a document to the vault.
 */
sealed class UAFAddDocumentError {

    object DocumentLimitExceeded : UAFAddDocumentError()
    object NetworkOffline : UAFAddDocumentError()
    data class NotActive(val message: String) : UAFAddDocumentError()
    object ValidationFailed : UAFAddDocumentError()
    object VaultIsLocked : UAFAddDocumentError()
    object VaultDoesNotExist : UAFAddDocumentError()
    object DocumentExists : UAFAddDocumentError()
    /**
     * As a plain class rather than a data class, two instances are equal only if they are the same
     * object.
     */
    class MonitoringError(val monitoringError: UAFIdentityMonitoringAddError) :
        UAFAddDocumentError()

    data object AddDocumentSuccessSetPrimaryEmailError : UAFAddDocumentError()
    data class UnknownError(val message: String) : UAFAddDocumentError()
    data object MonitoringNotSupported : UAFAddDocumentError()

}
