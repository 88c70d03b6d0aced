package com.telteno.ucf.documents.data

import com.backend.client.session.Session
import com.backend.client.session.api.ExportFormat
import com.telteno.ucf.documents.domain.model.ExportRequest

/**
 * Asks the API for an export in the format that [list] selects; only JSON requests carry a filter.
 */
internal suspend inline fun exportDocuments(
    list: ExportRequest,
    receiver: Session,
): Any? {
    // Exhaustive over ExportRequest, so a new request kind fails to compile until mapped here.
    val format = when (list) {
        is ExportRequest.Json -> ExportFormat.JSON
        ExportRequest.Csv -> ExportFormat.CSV
    }
    // Csv yields a null filter, so CSV exports are never filtered.
    val filter = (list as? ExportRequest.Json)?.filter()
    return receiver.documentsApi().export(format, filter)
}
