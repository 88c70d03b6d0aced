/*
 * Lets Handlebars templates read Gson JsonObject data. A template name looks up a member of the
 * context object: primitive members come back as strings, and nested objects or arrays come back
 * as Gson elements so the template can go deeper into them. A context that is not a JsonObject
 * yields UNRESOLVED, telling Handlebars this resolver cannot handle it.
 */
package com.pelvatix.fintech.atomic.utils

import com.github.jknack.handlebars.ValueResolver
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * GSON JsonObject resolver for Handlebars
 */
enum class JsonObjectValueResolver : ValueResolver {
    INSTANCE;

    override fun resolve(context: Any?, name: String?): Any {
        if (context is JsonObject) {
            if (context.has(name)) {
                context.get(name).let {
                    if (it.isJsonPrimitive) {
                        // Primitives are returned in string form, so a member holding the number 5
                        // renders as "5" rather than as a JsonPrimitive.
                        return it.asString
                    }
                    // Objects, arrays and JsonNull are returned as the Gson element itself.
                    return it
                }
            }
        }

        return ValueResolver.UNRESOLVED
    }

    override fun resolve(context: Any?): Any {

        if (context is JsonObject) {
            return context
        }

        return ValueResolver.UNRESOLVED
    }

    override fun propertySet(context: Any?): Set<Map.Entry<String, Any>> {

        val properties = mutableSetOf<Map.Entry<String, Any>>()

        if (context is JsonObject) {

            context.entrySet().forEach { entry ->

                val key = entry.key
                val value = entry.value

                properties.add(object : MutableMap.MutableEntry<String, Any> {

                    override val key: String get() = key

                    // The value is computed on each read from the captured element, using the same
                    // string rule for primitives as the name lookup above.
                    override val value: Any get() {
                        return when {
                            // Null members become an empty string, so iterating over them renders
                            // empty text.
                            value.isJsonNull -> ""
                            value.isJsonPrimitive -> value.asString
                            value.isJsonObject -> value.asJsonObject
                            else -> {
                                if (value.isJsonArray) value.asJsonArray
                                else value.toString()
                            }
                        }
                    }

                    override fun setValue(newValue: Any): Any {
                        // Entries only mirror the JsonObject, so writes through them are refused.
                        throw UnsupportedOperationException("Entry is read-only")
                    }


                })
            }
        }
        return properties
    }
}
