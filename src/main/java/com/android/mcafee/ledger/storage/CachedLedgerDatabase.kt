/*
 * Wraps a LedgerDao with an in-memory LedgerCache. Each write goes to the delegate first, and the
 * cache changes only when the delegate reports success. Reads use the cache once a background load
 * of all rows has finished, and use the delegate before that. Construction starts the load, so
 * writes can reach the cache while it is still loading; LedgerCache keeps such deletes for replay.
 */
package com.android.mcafee.ledger.storage

import com.zenrivio.android.concurrent.BackgroundWorker

class CachedLedgerDatabase(mLedgerDao: LedgerDao) : LedgerDao {

    private val delegate: LedgerDao = mLedgerDao

    private val cache = LedgerCache()

    init {
        loadCacheInBackground()
    }

    override fun insert(vararg obj: LedgerItem): List<Long> {
        val ids = mutableListOf<Long>()
        for (item in obj) {
            // Each item goes through the single-item insert, so there is one delegate call per
            // item and only ids above zero are cached.
            val id = insert(item)
            ids.add(id)
        }
        return ids
    }

    override fun insert(items: List<LedgerItem>): List<Long> {
        val ids = delegate.insert(items)
        if (ids.isNotEmpty()) {
            val size = ids.size
            var i = 0
            // Assign the generated ids in insertion order and cache the items
            for (ledgerItem in items) {
                // Ids are matched to items by position. Items beyond the returned ids get no id
                // and are not cached; for example, three items with two ids cache only the first
                // two.
                if (i < size) {
                    ledgerItem.id = ids[i]
                    cache.add(ledgerItem)
                }
                i++
            }
        }
        return ids
    }

    override fun insert(item: LedgerItem): Long {
        val id = delegate.insert(item)
        // A non-positive id counts as a failed insert, so the item keeps its old id and is not
        // cached.
        if (id > 0) {
            item.id = id
            cache.add(item)
        }
        return id
    }

    override fun update(item: LedgerItem): Int {
        val rowsUpdated = delegate.update(item)
        if (rowsUpdated > 0) {
            cache.update(item)
        }
        return rowsUpdated
    }

    override fun delete(item: LedgerItem): Int {
        val rowsDeleted = delegate.delete(item)
        if (rowsDeleted > 0) {
            cache.delete(item)
        }
        return rowsDeleted
    }

    override fun deleteAll(): Int {
        val rowsDeleted = delegate.deleteAll()
        if (rowsDeleted > 0) {
            cache.clear()
        }
        return rowsDeleted
    }

    override fun get(stateValue: String): LedgerItem? {
        return if (cache.isCacheLoaded()) {
            cache.get(stateValue)
        } else delegate.get(stateValue)
    }

    override fun getAllItems(): List<LedgerItem> {
        return if (cache.isCacheLoaded()) {
            cache.getAllItems()
        } else delegate.allItems
    }

    override fun delete(stateValue: String): Int {
        val rowsDeleted = delegate.delete(stateValue)
        if (rowsDeleted > 0) {
            cache.delete(stateValue)
        }
        return rowsDeleted
    }

    private fun loadCacheInBackground() {
        BackgroundWorker.runOnBackgroundThread { CachedLedgerDatabase.loadCache(this) }
    }

    companion object {
        private fun loadCache(database: CachedLedgerDatabase) {
            val items = database.delegate.allItems
            database.cache.load(items)
        }
    }
}
