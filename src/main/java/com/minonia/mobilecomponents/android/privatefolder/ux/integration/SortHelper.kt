package com.minonia.mobilecomponents.android.privatefolder.ux.integration

import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Field

/**
 * Interface used to save sort mechanism on the platform
 */
interface SortHelper {
    /**
     * Read as a Field, while saveLastUsedSortBy takes an Int.
     */
    val lastUsedSortBy: Field

    /**
     * Stores the sort choice so lastUsedSortBy can return it later.
     */
    fun saveLastUsedSortBy(sortBy: Int)
}
