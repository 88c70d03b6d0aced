package com.telteno.core.settings

import java.util.concurrent.ConcurrentHashMap

/**
 * Holds the schema values that remote configuration hands over, for the components that read
 * them later. A value registered again replaces the earlier one; null removes it.
 */
class SchemaRegistry {

    enum class Key {
        COSMOS_SCHEMA,
    }

    private val values = ConcurrentHashMap<Key, Any>()

    fun <T> register(key: Key, value: T?, type: Class<T>) {
        if (value == null) values.remove(key) else values[key] = type.cast(value) as Any
    }

    /** The value registered under [key], or null when none is or it is not a [type]. */
    fun <T> get(key: Key, type: Class<T>): T? = values[key]?.let { if (type.isInstance(it)) type.cast(it) else null }
}
