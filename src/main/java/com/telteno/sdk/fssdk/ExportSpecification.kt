/*
 * Picks the export format: CSV without settings, or JSON carrying a password.
 */
package com.telteno.sdk.fssdk

sealed class ExportSpecification {
    data object Csv : ExportSpecification()
    data class Json(val password: String) : ExportSpecification()
}
