/*
 * Imports a document into the vault. When the source is ready, the request's content type, file
 * format, file content and optional password are unpacked and passed to it. Otherwise the returned
 * flow emits a single NotReady failure.
 */
package com.telteno.ucf.q.e

import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import com.telteno.ucf.vault.data.VaultDataSource
import com.telteno.ucf.vault.data.model.DocumentImport
import com.telteno.ucf.vault.data.model.error.ImportDocumentError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class ImportDocumentUseCase(private val source: VaultDataSource, dispatcher: CoroutineDispatcher = Dispatchers.IO) : FlowUseCase<ImportDocumentUseCase.ImportDocumentRequestData, DeviceAdminEvents<*, *>>(dispatcher) {

    override fun execute(importData: ImportDocumentRequestData): Flow<DeviceAdminEvents<*, *>> {
        // Readiness is read when execute is called, before any collection.
        return if (source.isReady()) {
            source.importDocument(importData.contentType, importData.fileFormat, importData.fileContent, importData.password)
        } else {
            flowOf(DeviceAdminEvents.Failure(ImportDocumentError.Failure.NotReady))
        }

    }

    /**
     * password is nullable and passed through as is; this class checks none of the fields.
     */
    data class ImportDocumentRequestData(val contentType: DocumentImport.ContentType, val fileFormat: DocumentImport.FileFormat, val fileContent: String, val password: String?)

}
