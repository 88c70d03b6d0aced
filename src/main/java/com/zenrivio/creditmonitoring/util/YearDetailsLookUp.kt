/*
 * Gives the selection library a year row's adapter position and string key, both fixed when the
 * object is built.
 */
package com.zenrivio.creditmonitoring.util

import androidx.recyclerview.selection.ItemDetailsLookup

class YearDetailsLookUp(
    private val position: Int,
    private val item: String
) : ItemDetailsLookup.ItemDetails<String>() {
    override fun getPosition(): Int {
        return position
    }

    override fun getSelectionKey(): String {
        return item
    }

}
