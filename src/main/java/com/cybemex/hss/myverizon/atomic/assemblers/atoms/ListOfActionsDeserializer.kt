/*
 * Gson deserializer that reads a list of Action values. A JSON array is read element by element
 * through ActionDeserializer. Anything else, or an array whose reading throws, falls through to
 * parsing the element as an object with the shared MoleculeModelFactory.GSON against List<Action>.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.atoms

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

import java.lang.reflect.Type

class ListOfActionsDeserializer<T : List<Action>> : JsonDeserializer<T> {
    /**
     * Both types are built once per instance: the full list type is for the fallback, and the
     * element type is passed to ActionDeserializer.
     */
    private val listType = object : TypeToken<List<Action>>() {}.type
    private val actionType = object : TypeToken<Action>() {}.type
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): T {
        try {
            if (json is JsonArray) {
                // A new ActionDeserializer is made for each call, and every element is passed to
                // it with actionType and the caller's context.
                val deserializer = ActionDeserializer<Action>()
                val finalList: MutableList<*> = json.asJsonArray
                        .map { deserializer.deserialize(it, this.actionType, context) }
                        .toMutableList()
                // The cast to T is unchecked; the list holds whatever ActionDeserializer returned
                // for each element.
                return finalList as T
            }
        } catch (je: Exception) {
            // The exception is only printed, and control continues to the object-based parse
            // below.
            je.printStackTrace()
        }
        // Not an array (or reading it failed): parse the element as an object
        return MoleculeModelFactory.GSON.fromJson<Any>(json?.asJsonObject!!, listType) as T
    }
}
