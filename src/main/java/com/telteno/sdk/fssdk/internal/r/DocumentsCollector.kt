/*
 * Maps a nullable DocumentRequest stream to nullable Documents one value at a time, acting as
 * DocumentsFlow's collector.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.Documents
import com.telteno.ucf.feature.vault.document.DocumentRequest
import kotlinx.coroutines.flow.FlowCollector

/** Converts each upstream value to [Documents], passing null through unchanged. */
internal class DocumentsCollector<T>(private val downstream: FlowCollector<Documents?>) : FlowCollector<T> {

    /**
     * A value that is neither a DocumentRequest nor null throws ClassCastException at the cast,
     * and null skips the mapper.
     */
    override suspend fun emit(value: T) {
        (value as DocumentRequest?)
            ?.let { DocumentMapper.toDocuments(it) }
            .also { downstream.emit(it) }
    }
}
