package com.telteno.ucf.monitoring.model.items

import com.telteno.ucf.identitymonitoring.model.item.MonitorableItem

/** The monitored items an identity monitoring action (add, confirm, sync) returned. */
data class ActionItems(
    private val items: List<MonitorableItem> = emptyList(),
) {
    fun getItems(): List<MonitorableItem> = items
}
