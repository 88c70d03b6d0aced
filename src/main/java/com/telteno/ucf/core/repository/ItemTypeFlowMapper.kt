/*
 * Tags the analytics event, then builds a flow that counts the items of one ItemType. Collecting
 * the flow emits Loading, then Success with the count or a mapped failure state.
 */
package com.telteno.ucf.core.repository

import com.telteno.ucf.core.analytics.Analytics
import com.telteno.ucf.core.model.params.ItemType
import com.telteno.ucf.core.model.params.failure.ItemCountError
import com.telteno.ucf.core.repository.mapping.ItemMappers
import com.telteno.ucf.pedestal.interfaces.state.RequestState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class ItemTypeFlowMapper(
  private val id: ItemType,
  private val receiver: VaultRepository
) : (Analytics.Event) -> Flow<RequestState<Int, ItemCountError.Failure>> {

  override fun invoke(
    p1: Analytics.Event
  ): Flow<RequestState<Int, ItemCountError.Failure>> {
    // This runs when invoke is called, not when the flow is collected, so the event is tagged even
    // if the flow is never collected.
    p1.attributes().put("item_type", ItemMappers.itemType(id))
    return flow {
      emit(RequestState.Loading())
      runCatching {
        // A null count throws here and is caught, so it ends as a failure state.
        RequestState.Success(receiver.client.itemCountService().countItems(id.key())!!)
      }.let {
        // Failures are translated into request states by the item count error mapper
        with(receiver) { it.toState(errorMapper = ItemCountErrorMapper) }
      }.let { emit(it) }
    }
  }
}
