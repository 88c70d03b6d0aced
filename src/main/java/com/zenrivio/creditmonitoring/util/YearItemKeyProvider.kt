/*
 * Maps adapter positions to year strings and back for the selection library by delegating to
 * YearAdapter. SCOPE_CACHED asks only for keys of recently bound items.
 */
package com.zenrivio.creditmonitoring.util

import androidx.recyclerview.selection.ItemKeyProvider
import com.zenrivio.creditmonitoring.ui.adapter.YearAdapter

class YearItemKeyProvider(val adapter: YearAdapter) : ItemKeyProvider<String>(ItemKeyProvider.SCOPE_CACHED) {
    override fun getKey(position: Int): String {
        return adapter.getItem(position)
    }

    override fun getPosition(key: String): Int {
        return adapter.getPosition(key)
    }
}
