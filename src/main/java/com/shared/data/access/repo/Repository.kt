package com.shared.data.access.repo

import com.shared.entity.query.QueryOptions
import com.shared.entity.query.types.Query

/**
 * Read access to stored items of type [T], by key or by query.
 */
interface Repository<T> {

    /** The item stored under [key], or null when there is none. */
    suspend fun load(key: String): T?

    /** The items that match [query], shaped by [options]. */
    suspend fun query(query: Query<T>, options: QueryOptions): List<T>
}
