package com.telteno.ucf.monitoring.data

import com.telteno.ucf.monitoring.data.model.BreachesData
import com.telteno.ucf.monitoring.data.model.ItemsData
import kotlinx.coroutines.flow.StateFlow

/**
 * The monitored items and the breaches found for them, as last stored on the device.
 */
interface MonitoringRepository {

    fun items(): StateFlow<ItemsData>

    fun breaches(): StateFlow<BreachesData>
}
