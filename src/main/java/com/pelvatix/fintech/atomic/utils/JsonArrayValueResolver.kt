/*
 * A Handlebars resolver that lets templates read Gson JsonArray values: "length" or "size" gives
 * the element count, a numeric name gives that element, and anything else stays UNRESOLVED so
 * other resolvers can try.
 */
package com.pelvatix.fintech.atomic.utils

import com.github.jknack.handlebars.ValueResolver
import com.google.gson.JsonArray

enum class JsonArrayValueResolver : ValueResolver {
    INSTANCE;

    override fun resolve(context: Any?, name: String?): Any {
        if (context is JsonArray) {
            if ("length".equals(name) || "size".equals(name)) {
                return context.size()
            }
            return try {
                // A name of "2" returns the third element; a non-numeric or null name makes
                // parseInt throw NumberFormatException, which yields UNRESOLVED.
                context[Integer.parseInt(name)]
            } catch (e: NumberFormatException) {
                ValueResolver.UNRESOLVED
            }
        }
        return ValueResolver.UNRESOLVED
    }

    override fun resolve(context: Any?): Any {
        return if (context is JsonArray) context else ValueResolver.UNRESOLVED
    }

    override fun propertySet(context: Any?): Set<Map.Entry<String, Any>> {
        return emptySet()
    }
}
