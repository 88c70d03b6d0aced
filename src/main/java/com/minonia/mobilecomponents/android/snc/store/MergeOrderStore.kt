/*
 * Stores the merge order, an array of ConfigIdentifier, as one Gson JSON string in a preference
 * entry. save overwrites the whole array and load reads it back.
 */
package com.minonia.mobilecomponents.android.snc.store

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.mobilecomponents.android.snc.model.ConfigIdentifier
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Loads and saves the ConfigIdentifier which are applied for the merge order
 */
@Singleton
class MergeOrderStore @Inject constructor(
    private val gson: Gson,
    private val preferenceManager: PreferenceManager
) {

    fun load(): Array<ConfigIdentifier> {
        val mergeOrder = preferenceManager.readPref(MERGE_ORDER_KEY, "")
        // When nothing has been saved yet, the empty default gives an empty array and nothing is
        // parsed.
        return if (mergeOrder.isEmpty()) {
            arrayOf()
        } else {
            // The TypeToken keeps the element type, so Gson builds ConfigIdentifier instances and
            // not generic maps.
            val type = object : TypeToken<Array<ConfigIdentifier>>() {}.type
            gson.fromJson<Array<ConfigIdentifier>>(mergeOrder, type)!!
        }
    }

    fun save(mergeOrder: Array<ConfigIdentifier>) {
        val json = gson.toJson(mergeOrder)
        preferenceManager.savePref(MERGE_ORDER_KEY, json)
    }

    companion object {
        private const val MERGE_ORDER_KEY = "config_merge_order"
    }

}
