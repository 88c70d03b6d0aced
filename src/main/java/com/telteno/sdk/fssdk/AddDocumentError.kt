/*
 * A closed set of failures for adding a document: fixed cases are singleton objects, and cases
 * that need detail carry a message or a nested monitoring error.
 */
package com.telteno.sdk.fssdk

sealed class AddDocumentError {
    data object VaultDoesNotExist : AddDocumentError()
    data object VaultIsLocked : AddDocumentError()
    data object MonitoringNotSupported : AddDocumentError()
    data object DocumentExists : AddDocumentError()
    data object ValidationFailed : AddDocumentError()
    data object DocumentLimitExceeded : AddDocumentError()
    data class MonitoringError(val monitoringError: IdentityMonitoringAddError) : AddDocumentError()
    data class NotActive(val message: String) : AddDocumentError()
    /**
     * A nested sealed group, so one match on ServerError covers NetworkOffline, its only case.
     */
    sealed class ServerError : AddDocumentError(){
        data object NetworkOffline : ServerError()
    }
    data class UnknownError(val message: String) : AddDocumentError()
}
