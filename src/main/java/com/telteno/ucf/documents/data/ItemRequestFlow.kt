/*
 * Tags an analytics event with the item's type, then returns either a one-element Unavailable
 * failure or the repository-backed result flow for that item.
 */
package com.telteno.ucf.documents.data

import com.telteno.ucf.documents.analytics.Analytics
import com.telteno.ucf.documents.data.mappers.ItemTypes
import com.telteno.ucf.documents.domain.model.DocumentItem
import com.telteno.ucf.documents.domain.model.DocumentType
import com.telteno.ucf.documents.domain.model.failure.ItemError
import com.telteno.ucf.pedestal.interfaces.outcome.Outcome

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

internal class ItemRequestFlow(
    private val view: DocumentItem,
    private val repository: DocumentsRepository,
) : (Analytics.Event) -> Flow<
    Outcome<DocumentItem, ItemError>
    > {
    override fun invoke(
        requested: Analytics.Event
    ): Flow<Outcome<DocumentItem, ItemError>> {
        // Tagging happens before the status check, so the event carries item_type even when the
        // item fails.
        requested.properties().put(
            "item_type", ItemTypes.toAnalyticsValue(DocumentType.of(view))
        )
        // An item that carries a status message fails right away
        if (view.statusMessage().isNotEmpty()) {
            return flowOf(Outcome.Failure(ItemError.Unavailable))
        } else {
            // The flow builder is cold: the block from itemResultFlow runs once per collection,
            // not at this call.
            return flow(itemResultFlow(repository, view))
        }
    }
}
