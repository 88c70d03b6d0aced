package com.pelvatix.uafids.vault.impexport

/**
 * Exported data with its password and personal information counts
 * @param data in a string format
 * @param passwordCount is type of Int
 * @param personalInfoCount is type of Int
 * @param fileName name of the export file
 */
data class UAFExportDataResult(
    val data: String,
    val passwordCount: Int = 0,
    val personalInfoCount: Int = 0,
    val fileName: String = "ProtectAppExport"
)
