/*
 * Adds an item on the service and mirrors it into the device store, emitting InProgress and then
 * Success or Failure. Only after the service accepts the item does it write the stored list and
 * build the MonitorableItem that the caller gets back. Any exception thrown along the way, whether
 * from the client, the store or the type lookup, ends the flow as UnknownError through catch.
 */
package com.telteno.ucf.h.b

import com.telteno.ucf.h.a.AddRequest
import com.telteno.ucf.h.a.d.ItemType
import com.telteno.ucf.identitymonitoring.client.CallResult
import com.telteno.ucf.identitymonitoring.client.MonitoringClient
import com.telteno.ucf.identitymonitoring.model.item.MonitorableItem
import com.telteno.ucf.identitymonitoring.model.item.PiiType
import com.telteno.ucf.monitoring.data.model.ItemsData
import com.telteno.ucf.pedestal.c.b.PedestalStore
import com.telteno.ucf.pedestal.interfaces.identitymonitoring.AddItemEvent
import com.telteno.ucf.pedestal.interfaces.identitymonitoring.AddItemResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * Adds an item to monitoring: in progress, then the added item (also stored on the device) or the
 * service's error.
 */
class ItemAddSource(
    private val client: MonitoringClient,
    private val store: PedestalStore,
) {

    fun request(request: AddRequest): Flow<AddItemEvent> = flow {
        emit(AddItemEvent.InProgress())
        when (val result = client.addItem(request.type.trackingName, request.value)) {
            is CallResult.Ok -> {
                val ref = result.data.ref
                // One reading serves both the store's updatedAt in milliseconds and monitoredSince
                // in seconds. For example, 5500 ms becomes 5 s.
                val now = System.currentTimeMillis()
                val stored = store.items()
                // Any stored item with the same ref is dropped before the new one is appended, so
                // adding an item again replaces it instead of duplicating it. The item is stored
                // under the type's tracking name.
                store.saveItems(
                    stored.copy(
                        items = stored.items.filter { it.ref != ref } +
                            ItemsData.Item(type = request.type.trackingName, ref = ref, value = request.value),
                        updatedAt = now,
                    )
                )
                val item = if (request.type == ItemType.EMAIL) {
                    MonitorableItem.Email(id = ref, address = request.value, monitoredSince = now / 1000)
                } else {
                    // The constant is looked up by the request type's enum name. A type with no
                    // constant of that name makes valueOf throw, which catch reports as
                    // UnknownError.
                    MonitorableItem.OtherPii(
                        id = ref,
                        type = PiiType.valueOf(request.type.name),
                        value = request.value,
                        monitoredSince = now / 1000,
                    )
                }
                // A missing status becomes an empty string.
                emit(AddItemEvent.Success(AddItemResponse(result.data.status ?: "", item, result.transactionId)))
            }
            is CallResult.Failed -> emit(AddItemEvent.Failure(result.error))
        }
    }.catch { emit(AddItemEvent.UnknownError(it.message ?: it.javaClass.name)) }
}
