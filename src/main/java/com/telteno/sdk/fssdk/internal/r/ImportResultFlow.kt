/*
 * Wraps an untyped event flow so that collecting it yields import results: each collect subscribes
 * to the upstream through a new ImportResultMapper bound to the caller's collector.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.ImportFileError
import com.telteno.sdk.fssdk.ImportResult
import com.telteno.sdk.fssdk.SdkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ImportResultFlow(private val upstream: Flow<Any>):
    Flow<SdkResult<ImportResult, ImportFileError>> {

    override suspend fun collect(collector: FlowCollector<SdkResult<ImportResult, ImportFileError>>) {
        upstream.collect(ImportResultMapper<Any>(collector))
    }
}
