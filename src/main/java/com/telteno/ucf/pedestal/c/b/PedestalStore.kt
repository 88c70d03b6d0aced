package com.telteno.ucf.pedestal.c.b

import com.telteno.ucf.monitoring.data.model.BreachesData
import com.telteno.ucf.monitoring.data.model.ItemsData
import com.telteno.ucf.monitoring.store.AppStateHolder

/**
 * Writes the identity-monitoring sections (items and breaches) of [AppStateHolder]; the monitoring
 * repository's flows follow every write.
 */
class PedestalStore(private val holder: AppStateHolder) {

    fun items(): ItemsData = holder.items.value

    fun breaches(): BreachesData = holder.breaches.value

    fun saveItems(items: ItemsData) {
        holder.save(AppStateHolder.Section.ITEMS, items, ItemsData::class.java)
    }

    fun saveBreaches(breaches: BreachesData) {
        holder.save(AppStateHolder.Section.BREACHES, breaches, BreachesData::class.java)
    }

    /** Drops every stored item and breach. */
    fun clear() {
        holder.reset()
    }
}
