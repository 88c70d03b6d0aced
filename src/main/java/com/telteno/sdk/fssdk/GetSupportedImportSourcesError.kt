/*
 * Two sealed failure cases, each holding a message, so a when over them can be exhaustive.
 */
package com.telteno.sdk.fssdk

sealed class GetSupportedImportSourcesError {
    data class NotActive(val message: String) : GetSupportedImportSourcesError()
    data class UnknownError(val message: String) : GetSupportedImportSourcesError()
}
