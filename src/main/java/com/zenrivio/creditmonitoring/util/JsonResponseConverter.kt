package com.zenrivio.creditmonitoring.util

import com.google.gson.Gson

/**
 * Turns a parsed JSON value (a map, a list or a JSON string) into an object of the given class.
 */
class JsonResponseConverter<T> {

    fun convert(value: Any?, type: Class<*>): T {
        val gson = Gson()
        val json = value as? String ?: gson.toJson(value)
        @Suppress("UNCHECKED_CAST")
        return gson.fromJson(json, type) as T
    }
}
