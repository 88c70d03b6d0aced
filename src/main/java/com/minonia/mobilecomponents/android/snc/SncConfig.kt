/*
 * A singleton registry that maps each configuration key to a registered type and default value,
 * and reads values for those keys from SncConfigStore.
 */
package com.minonia.mobilecomponents.android.snc

import com.google.gson.Gson
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.snc.model.RegisteredType
import com.minonia.mobilecomponents.android.snc.store.SncConfigStore
import javax.inject.Inject
import javax.inject.Singleton

@Suppress("UNCHECKED_CAST")
@Singleton
public class SncConfig
@Inject
public constructor(
    private val log: Log,
    private val sncConfigStore: SncConfigStore,
    private val gson: Gson,
) {

    private val LOG_TAG: String = "SncConfig"

    private var registeredTypes = hashMapOf<String, RegisteredType<*>>()
    private var elements: MutableMap<String, Any?> = mutableMapOf()


    // A key that is registered again replaces the earlier type and default.
    internal fun <T> register(type: Class<T>, key: String, defaultValue: Any) {
        registeredTypes[key] = RegisteredType(type, defaultValue)
    }

    internal fun element(key: String): Any? {
        // Reads the value from the store again on every call and overwrites the cached entry. An
        // unregistered key passes a null type.
        elements[key] = sncConfigStore.getElementData(key, registeredTypes[key]?.type)
        // A null from the store falls back to the registered default. An unregistered key yields
        // null.
        return elements[key] ?: registeredTypes[key]?.defaultValue
    }
}
