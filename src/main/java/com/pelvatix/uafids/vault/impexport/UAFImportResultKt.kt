/*
 * Converts the SDK's import result types into this package's UAF result classes, copying each log
 * entry field by field.
 */
@file:JvmName("UAFImportResultKt")

package com.pelvatix.uafids.vault.impexport

import com.telteno.sdk.fssdk.ImportResult
import com.telteno.sdk.fssdk.VaultImportErrorResult
import com.telteno.sdk.fssdk.VaultImportSuccessResult

fun VaultImportErrorResult.convertToUAFImportErrorResult(): UAFImportErrorResult {
    return UAFImportErrorResult(this.code, this.index, this.message)
}

/**
 * Maps both logs entry by entry and keeps their order, so each converted entry keeps the index it
 * had in the SDK result.
 */
fun ImportResult.convertToUAFImportResult(): UAFImportResult {
    val successLog = this.successLog.map {
        it.convertToUAFImportSuccessResult()
    }
    val errorLog = this.errorLog.map {
        it.convertToUAFImportErrorResult()
    }
    // The counts are the sizes of the source logs, so they always match the lengths of the
    // converted lists.
    return UAFImportResult(successLog, errorLog, this.successLog.size, this.errorLog.size)
}

fun VaultImportSuccessResult.convertToUAFImportSuccessResult(): UAFImportSuccessResult {
    // The SDK id becomes the docId string through toString.
    return UAFImportSuccessResult(this.id.toString(), this.index)
}
