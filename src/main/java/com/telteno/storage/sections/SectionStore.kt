package com.telteno.storage.sections

import android.content.Context
import com.google.gson.Gson
import com.telteno.storage.settings.SettingsStore

/**
 * Settings whose values are whole objects ("sections"), kept as JSON. A section never saved loads
 * as its default, or as an empty object of the asked type when it has none.
 */
open class SectionStore<K : SectionKey>(
    context: Context,
    name: String,
    defaults: Map<K, Any>,
) : SettingsStore<K>(context, name, defaults) {

    fun <T> load(section: K, type: Class<T>): T =
        getObject(section, type) ?: Gson().fromJson("{}", type)

    fun <T> save(section: K, value: T, type: Class<T>) {
        putObject(section, value, type)
    }

    /** Calls [listener] with every section that changes. */
    fun addListener(listener: (K) -> Unit) {
        addChangeListener(listener)
    }
}
