package com.pelvatix.uafids.vault.impexport

import com.telteno.sdk.fssdk.ExportSpecification

/**
 * UAFExportFormat Extension function convert the [UAFExportFormat] to ExportSpecification instance
 * @return instance of ExportSpecification
 */
internal fun UAFExportFormat.convertToExportSpecification(): ExportSpecification{
    // The Json password is passed to the SDK specification unchanged. Csv carries no settings.
    return when(this){
        is UAFExportFormat.Csv ->  ExportSpecification.Csv
        is UAFExportFormat.Json ->  ExportSpecification.Json(password)
    }
}
