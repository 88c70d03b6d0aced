/*
 * Converts the vault domain's import format into the SDK's public ImportSource.FormatType,
 * matching each constant to the one of the same name.
 */
@file:JvmName("FormatMapper")

package com.telteno.sdk.fssdk.internal.vault

import com.telteno.sdk.fssdk.ImportSource
import com.telteno.ucf.vault.domain.model.ImportSourceModel as ImportFile

/**
 * The when has no else branch, so adding a Format constant stops compilation until it is mapped
 * here.
 */
internal fun toFormatType(format: ImportFile.Format): ImportSource.FormatType {
    return when (format) {
        ImportFile.Format.CSV -> ImportSource.FormatType.CSV
        ImportFile.Format.JSON -> ImportSource.FormatType.JSON
        ImportFile.Format.XML -> ImportSource.FormatType.XML
        ImportFile.Format.TXT -> ImportSource.FormatType.TXT
        ImportFile.Format.FSK -> ImportSource.FormatType.FSK
    }
}
