package com.telteno.sdk.fssdk.internal.f

import com.telteno.sdk.fssdk.MonitoredItem
import com.telteno.ucf.monitoring.model.items.ActionItems
import com.telteno.ucf.pedestal.interfaces.operation.OperationState

// Only a successful state carrying action items yields monitored items; anything else maps to an empty list.
internal fun OperationState<*, *>.mapActionItems(items: List<*>): List<MonitoredItem> {
    // A null value or a non-Success state gives an empty list, never null; items is passed
    // unchanged to every mapped entry.
    return when (this) {
        is OperationState.Success -> (value as ActionItems?)?.getItems()
            ?.map { MonitoredItemMapper.toMonitoredItem(it, items) }
            ?: emptyList()

        else -> emptyList()
    }
}
