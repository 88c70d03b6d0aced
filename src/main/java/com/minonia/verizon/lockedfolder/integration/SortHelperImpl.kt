/*
 * Stores and reads back the last chosen sort order as an integer preference and maps the stored
 * code to a Field. Both public paths use the adapter type "ALL", so reads and writes share one
 * preference key.
 */
package com.minonia.verizon.lockedfolder.integration

import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Field
import com.minonia.mobilecomponents.android.privatefolder.ux.integration.SortHelper
import javax.inject.Inject

class SortHelperImpl @Inject constructor(private val preferencesEndPoint: PreferencesEndPoint) :
    SortHelper {

    companion object {
        /**
         * Formatted with the adapter type; for example "ALL" gives the key dvfsb_ALL_1.
         */
        const val LAST_USED_SORT_BY = "dvfsb_%s_1"
    }

    override val lastUsedSortBy: Field
        get() = getSortFieldType(getLastUsedSortBy("ALL"))

    internal fun getLastUsedSortBy(adapterType: String): Int {
        val preference = String.format(LAST_USED_SORT_BY, adapterType)
        // Returns -1 when nothing has been saved under the key.
        return preferencesEndPoint.getIntPreference(preference, -1)
    }

    internal fun getSortFieldType(sortType: Int): Field {
        // Only codes 2, 3 and 4 map to name, extension and size; -1 and every other value fall
        // back to upload date.
        return when (sortType) {
            2 -> Field.NAME
            3 -> Field.EXTENSION
            4 -> Field.SIZE
            else -> Field.DATE_UPLOADED
        }
    }

    override fun saveLastUsedSortBy(sortBy: Int) {
        saveLastUsedSortBy(sortBy, "ALL")
    }

    internal fun saveLastUsedSortBy(sortBy: Int, adapterType: String) {
        // A -1 is dropped, so the unset default is never written and any earlier saved value
        // stays.
        if (-1 != sortBy) {
            val preference = String.format(LAST_USED_SORT_BY, adapterType)
            preferencesEndPoint.saveIntPreference(preference, sortBy)
        }
    }
}
