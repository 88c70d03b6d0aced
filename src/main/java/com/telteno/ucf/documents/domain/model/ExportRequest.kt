package com.telteno.ucf.documents.domain.model

/** How the documents are exported: as JSON, optionally only some types, or as CSV. */
sealed class ExportRequest {
    class Json(private val filter: List<String>? = null) : ExportRequest() {
        fun filter(): List<String>? = filter
    }

    object Csv : ExportRequest()
}
