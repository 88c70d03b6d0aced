/*
 * Keeps ledger items in a concurrent map keyed by state, so each state holds at most one item and
 * a later add replaces it. Until load() marks the cache as loaded, deletes are also queued and
 * replayed after the bulk load. This stops a row deleted during loading from reappearing.
 */
package com.android.mcafee.ledger.storage

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

class LedgerCache {

    private val itemsByState = ConcurrentHashMap<String, LedgerItem>()

    // States deleted before the cache was loaded; replayed once loading finishes
    private val pendingDeletes: ConcurrentLinkedQueue<String> = ConcurrentLinkedQueue()
    private var cacheLoaded = false

    fun load(items: List<LedgerItem>) {
        for (item in items) {
            itemsByState[item.state] = item
        }
        // The flag is set before the replay, so the replayed deletes are not queued again.
        cacheLoaded = true
        for (value in pendingDeletes) {
            delete(value)
        }
        pendingDeletes.clear()
    }

    fun isCacheLoaded(): Boolean {
        return cacheLoaded
    }

    fun add(item: LedgerItem) {
        itemsByState[item.state] = item
    }

    fun clear() {
        itemsByState.clear()
        pendingDeletes.clear()
    }

    fun delete(item: LedgerItem) {
        itemsByState.remove(item.state)
        if (!cacheLoaded) {
            pendingDeletes.add(item.state)
        }
    }

    fun delete(stateValue: String) {
        itemsByState.remove(stateValue)
        if (!cacheLoaded) {
            pendingDeletes.add(stateValue)
        }
    }

    fun get(stateValue: String): LedgerItem? {
        return itemsByState[stateValue]
    }

    fun getAllItems(): List<LedgerItem> {
        return ArrayList(itemsByState.values)
    }

    /**
     * Only existing entries are replaced; an item that is not yet cached stays absent.
     */
    fun update(item: LedgerItem) {
        if (itemsByState.containsKey(item.state)) {
            itemsByState[item.state] = item
        }
    }
}
