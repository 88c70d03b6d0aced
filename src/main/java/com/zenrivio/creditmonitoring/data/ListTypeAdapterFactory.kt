package com.zenrivio.creditmonitoring.data

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.google.gson.internal.Streams

/**
 * For list fields that the bureaus' report sends as one object when there is only one entry: a lone
 * object is read as a list of one, an array as it is.
 */
class ListTypeAdapterFactory : TypeAdapterFactory {

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (!List::class.java.isAssignableFrom(type.rawType)) {
            return null
        }
        val delegate = gson.getDelegateAdapter(this, type)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T) {
                delegate.write(out, value)
            }

            override fun read(reader: JsonReader): T {
                val element: JsonElement = Streams.parse(reader)
                if (element.isJsonArray || element.isJsonNull) {
                    return delegate.fromJsonTree(element)
                }
                val array = JsonArray()
                array.add(element)
                return delegate.fromJsonTree(array)
            }
        }
    }
}
