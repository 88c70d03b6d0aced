/*
 * Carries out import and export by building call strings for
 * window.SPSDK.default.importExportService and running them through the engine's evaluator. Each
 * reply is cast to String. Export returns that string as it is, while import decodes it into an
 * ImportResult.
 */
package com.sdk.core.bridge

import com.sdk.common.json.JsonSupport
import com.sdk.common.transfer.ImportDataset
import com.sdk.common.transfer.ImportFormat
import com.sdk.common.transfer.ImportOption
import com.sdk.common.transfer.ImportOptions
import com.sdk.core.domain.api.ExportFormat
import com.sdk.core.domain.api.ImportExportService
import com.sdk.core.domain.api.ImportResult
import com.sdk.core.engine.ScriptEngine

class DataTransferBridge(private val provider: ScriptEngine) : ImportExportService {

    /**
     * The format code is placed between double quotes without escaping, while the password goes
     * through JsonSupport.quote.
     */
    override suspend fun exportData(format: ExportFormat, password: String?): String {
        return provider.evaluator()
            .evaluate(
                "window.SPSDK.default.importExportService.exportData(\"${format.code()}\", ${JsonSupport.quote(password)})",
                false
            ) as String
    }

    override suspend fun importData(
        importDataset: ImportDataset,
        file: String,
        format: ImportFormat,
        password: String?
    ): ImportResult {
        // The dataset and format codes are quoted by hand, but the file content and password pass
        // through JsonSupport.quote.
        val result = provider.evaluator()
            .evaluate(
                "window.SPSDK.default.importExportService.importData(\"${importDataset.code()}\", ${JsonSupport.quote(file)}, \"${format.code()}\", ${JsonSupport.quote(password)})",
                false
            ) as String

        // The reply must be ImportResult JSON, or decodeFromString throws.
        return JsonSupport.json().decodeFromString(ImportResult.serializer(), result)
    }

    /**
     * Options come from ImportOptions.all() and need no script call.
     */
    override fun getImportOptions(): List<ImportOption> = ImportOptions.all()
}
