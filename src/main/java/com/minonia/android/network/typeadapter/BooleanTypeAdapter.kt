/*
 * A Gson adapter that reads strings, numbers and null as a Boolean, logging instead of throwing on
 * bad input.
 */
package com.minonia.android.network.typeadapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.minonia.android.util.Log

class BooleanTypeAdapter(private val log: Log) : TypeAdapter<Boolean>() {
    companion object {
        private const val LOG_TAG = "BooleanTypeAdapter"
    }

    override fun write(out: JsonWriter, value: Boolean?) {
        out.value(value)
    }

    @Suppress("ComplexMethod")
    override fun read(reader: JsonReader): Boolean {
        // false is the fallback for null, unexpected tokens and any caught exception.
        var value = false
        try {
            when (reader.peek()) {
                JsonToken.STRING -> {
                    // toBoolean is true only for "true" in any case, so "yes" or "1" read as
                    // false.
                    value = reader.nextString().toBoolean()
                }
                JsonToken.BOOLEAN -> {
                    value = reader.nextBoolean()
                }
                JsonToken.NUMBER -> {
                    // Any nonzero integer is true (2 gives true, 0 gives false). 1.5 makes nextInt
                    // throw, and the catch turns that into false.
                    value = reader.nextInt() != 0
                }
                JsonToken.NULL -> reader.nextNull()
                else -> log.e(LOG_TAG, "Unexpected token: ${reader.peek()}")
            }
        } catch (e: Exception) {
            log.e(LOG_TAG, "JSON read exception", e)
        }
        return value
    }
}
