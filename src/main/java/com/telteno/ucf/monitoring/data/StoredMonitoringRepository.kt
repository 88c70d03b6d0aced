package com.telteno.ucf.monitoring.data

import com.telteno.ucf.monitoring.data.model.BreachesData
import com.telteno.ucf.monitoring.data.model.ItemsData
import com.telteno.ucf.monitoring.store.AppStateHolder
import kotlinx.coroutines.flow.StateFlow

/**
 * [MonitoringRepository] that reads the sections kept in [AppStateHolder]; the flows follow every
 * change of the stored sections.
 */
class StoredMonitoringRepository(private val store: AppStateHolder) : MonitoringRepository {

    override fun items(): StateFlow<ItemsData> = store.items

    override fun breaches(): StateFlow<BreachesData> = store.breaches
}
