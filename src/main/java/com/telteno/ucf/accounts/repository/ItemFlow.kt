/*
 * Builds a function that tags a tracked event with the item type taken from the query and returns
 * a flow of item-loading states.
 */
package com.telteno.ucf.accounts.repository

import com.telteno.ucf.accounts.domain.items.Item
import com.telteno.ucf.accounts.domain.items.ItemQuery
import com.telteno.ucf.accounts.domain.items.ItemType
import com.telteno.ucf.accounts.domain.items.errors.ItemError
import com.telteno.ucf.accounts.event.AppEvent
import com.telteno.ucf.accounts.repository.tracking.trackingName
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

internal fun ItemRepository.itemsFlow(
    query: ItemQuery
): (AppEvent.Tracked) -> Flow<DeviceAdminEvents<List<Item>, ItemError.ErrorWrapper>> = { event ->
    event.attributes().put("item_type", trackingName(ItemType.from(query)))
    flow {
        // loadItems is called only when the flow is collected, and again on each new collection,
        // while the tag is set once per call of the function; ItemErrorMapper wraps any failure.
        emitAll(loadItems(query, ItemErrorMapper))
    }
}
