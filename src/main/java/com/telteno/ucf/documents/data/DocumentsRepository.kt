package com.telteno.ucf.documents.data

import com.telteno.ucf.documents.domain.model.DocumentItem
import com.telteno.ucf.documents.domain.model.DocumentType
import com.backend.client.session.api.ItemLoader
import com.backend.client.session.api.ItemStatusLoader
import com.backend.model.documents.response.ItemDetails
import com.backend.model.documents.response.ItemStatus

/** Loads document items and their status from the backend. */
internal class DocumentsRepository(
    private val details: ItemLoader<ItemDetails>,
    private val status: ItemStatusLoader<ItemStatus>
) {
    /** The item [id] with its current status; an unavailable item carries the reason. */
    suspend fun load(id: String): DocumentItem {
        val item = details.loadItemDetails(id)
        val itemStatus = status.loadItemStatus(id)
        return DocumentItem(
            item.id,
            DocumentType.entries.firstOrNull { it.name.equals(item.type, ignoreCase = true) } ?: DocumentType.OTHER,
            item.title,
            item.fields,
            if (itemStatus.available) "" else itemStatus.message ?: "unavailable"
        )
    }
}
