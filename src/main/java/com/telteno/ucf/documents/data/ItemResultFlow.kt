/*
 * Builds the body of a flow that reports one reload of a document item: Pending first, then one
 * Success or Failure outcome.
 */
package com.telteno.ucf.documents.data

import com.telteno.ucf.documents.domain.model.DocumentItem
import com.telteno.ucf.documents.domain.model.failure.ItemError
import com.telteno.ucf.pedestal.interfaces.outcome.Outcome
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/** Loads [view] again from [repository] and emits it, or the error: an item gone is NotFound. */
internal fun itemResultFlow(
    repository: DocumentsRepository,
    view: DocumentItem
): suspend FlowCollector<Outcome<DocumentItem, ItemError>>.() -> Unit = {
    emit(Outcome.Pending)
    val result = try {
        val item = repository.load(view.id)
        // An item whose status message is not empty loaded fine but is still reported as
        // Unavailable.
        if (item.statusMessage().isNotEmpty()) Outcome.Failure(ItemError.Unavailable) else Outcome.Success(item)
    } catch (e: CancellationException) {
        // Rethrown before the generic catch so that coroutine cancellation does not become an
        // Unexpected failure.
        throw e
    } catch (e: NoSuchElementException) {
        Outcome.Failure(ItemError.NotFound)
    } catch (e: Exception) {
        Outcome.Failure(ItemError.Unexpected(e))
    }
    emit(result)
}
