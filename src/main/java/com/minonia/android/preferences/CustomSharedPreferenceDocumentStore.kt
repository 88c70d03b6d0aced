/*
 * Provides a SharedPreferences-backed document store whose Gson can read and write Guava HashBiMap
 * values. A single shared GSON instance has HashBiMapAdapter registered. The adapter turns a bimap
 * into a plain HashMap before serializing, and rebuilds a bimap from a deserialized HashMap.
 * getGson hands that shared instance to the base store, and getDocumentStore opens a private
 * preference file by name and wraps it in this store.
 */
package com.minonia.android.preferences

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.util.HashMap

class CustomSharedPreferenceDocumentStore(sharedPreferences: SharedPreferences) :
        SharedPreferenceDocumentStore(sharedPreferences) {

    override fun getGson(): Gson {
        return GSON
    }

    class HashBiMapAdapter : JsonDeserializer<com.google.common.collect.HashBiMap<*, *>>, JsonSerializer<com.google.common.collect.HashBiMap<*, *>> {

        /**
         * A plain Gson with no adapters, so nested maps use Gson's default mapping.
         */
        private val gson = Gson()

        override fun serialize(src: com.google.common.collect.HashBiMap<*, *>?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
            // A null source serializes as an empty JSON object, not JSON null.
            val map = src?.let { HashMap(it) } ?: HashMap<Any, Any>()
            val jsonElement = gson.toJsonTree(map)
            return jsonElement
        }

        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): com.google.common.collect.HashBiMap<*, *> {
            // Key and value types come from Gson's untyped HashMap mapping, not from typeOfT, and
            // HashBiMap.create rejects a map with duplicate values.
            val hashMap = gson.fromJson(json, HashMap::class.java)
            return com.google.common.collect.HashBiMap.create<Any, Any>(hashMap)
        }
    }

    companion object {

        var GSON: Gson = GsonBuilder().registerTypeAdapter(com.google.common.collect.HashBiMap::class.java,
                HashBiMapAdapter()).create()

        fun getDocumentStore(context: Context, preferenceName: String?): CustomSharedPreferenceDocumentStore {
            // Null and zero-length names are both rejected before any preference file is opened.
            if (TextUtils.isEmpty(preferenceName)) {
                throw IllegalStateException("The preference Name cannot be null or empty")
            }

            val sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
            return CustomSharedPreferenceDocumentStore(sharedPreferences)
        }
    }
}
