/*
 * Gson deserializer base that pulls the members named in itemNames out of a JSON object, parses
 * the rest into T with its own lenient Gson, then parses each pulled member as V through the
 * caller's context and passes it as a list to the subclass's setArray.
 */
package com.minonia.mobilecomponents.android.dvapi.model.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

abstract class AbstractDeserializer<T, V>(
    private val itemNames: List<String>,
    private val itemType: Class<V>,
    private val deserializers: List<Pair<Type, JsonDeserializer<*>>> = emptyList()
) : JsonDeserializer<T> {

    override fun deserialize(je: JsonElement?, respT: Type?, jdc: JsonDeserializationContext?): T? {
        jdc ?: return null
        val deserialized = arrayListOf<Pair<String, JsonElement>>()
        // Removing members changes the incoming JsonObject itself; input that is not a JsonObject
        // keeps all its members.
        itemNames.forEach {
            (je as? JsonObject)?.remove(it)?.let { providedItem ->
                deserialized.add(it to providedItem)
            }
        }

        // Uses its own Gson instead of jdc, so this deserializer is not re-entered for T; null or
        // JsonNull input gives null and skips setArray.
        val items = gson.fromJson<T>(je, respT)

        items?.run {
            deserialized.forEach { element ->
                if (element.second.isJsonArray) {
                    val type = TypeToken.getParameterized(List::class.java, itemType).type

                    // Relies on Gson building an ArrayList when asked for a List type.
                    val list: ArrayList<V> =
                        jdc.deserialize(element.second.asJsonArray, type)

                    setArray(this, element.first, list)
                } else if (element.second.isJsonObject) {
                    val value = jdc.deserialize<V>(element.second, itemType)
                    val list = arrayListOf<V>().apply { add(value) }
                    setArray(this, element.first, list)
                }
            }
        }

        return items
    }

    /**
     * A new Gson is built on every read.
     */
    internal val gson: Gson
        get() {
            val gsonBuilder = GsonBuilder().setLenient()

            deserializers.forEach {
                gsonBuilder.registerTypeAdapter(it.first, it.second)
            }

            return gsonBuilder.create()
        }

    abstract fun setArray(rootObject: T, name: String, values: ArrayList<V>)
}
