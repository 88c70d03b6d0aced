package com.shared.data.access.repo

/**
 * A [Repository] whose items can be stored, marked and removed.
 */
interface MutableRepository<T> : Repository<T> {

    suspend fun save(key: String, item: T)

    /** Sets or clears the mark of the item under [key]; returns false when there is no such item. */
    suspend fun mark(key: String, marked: Boolean): Boolean

    suspend fun remove(key: String): Boolean
}
