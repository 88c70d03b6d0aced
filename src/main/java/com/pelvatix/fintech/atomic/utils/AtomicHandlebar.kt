/*
 * Fills text templates with data using two engines on one shared instance: mergeJson runs
 * Handlebars over a map, and mergeObject runs Mustache over any object. For Mustache, the
 * companion functions serve partials from partialsMap and format values through
 * HandlebarTemplateAdapter. Partials must be registered, directly or from a template's
 * "stringPartials" block, before a template that names them is merged. String values rendered by
 * Mustache get their quotes and stray backslashes escaped.
 */
package com.pelvatix.fintech.atomic.utils

import android.content.Context
import com.github.jknack.handlebars.Handlebars
import com.github.jknack.handlebars.Template
import com.google.gson.JsonParser
import com.samskivert.mustache.Mustache
import java.io.Reader
import java.io.StringReader
import timber.log.Timber

class AtomicHandlebar private constructor(context: Context) {
    companion object: SingletonHolder<AtomicHandlebar, Context>(::AtomicHandlebar) {
        /** Partial loader used through [HandlebarTemplateAdapter]. */
        @JvmStatic
        fun loadTemplate(handlebar: AtomicHandlebar, partialName: String): Reader {
            val partialTemplate = handlebar.partialsMap[partialName]
            return StringReader(partialTemplate)
        }

        /** Value formatter used through [HandlebarTemplateAdapter]. */
        @JvmStatic
        fun formatValue(handlebar: AtomicHandlebar, value: Any): String {
            return handlebar.formatValue(value)
        }
    }

    private val handlebars = Handlebars()
    private val TAG = "AtomicHandlebar"
    /**
     * True only for characters that already form an escape sequence after a backslash. Null,
     * meaning past the end of the string, is false.
     */
    private fun isValidEscapedChar(escapedChar: Char?): Boolean {
        var isValid = false
        if (escapedChar == null) return isValid
        isValid = arrayOf('t', 'b', 'n', 'r', 'f', '\'', '"', '\\').contains(escapedChar)
        return isValid
    }

    /**
     * Keyed by partial name. Registering a name again replaces its text.
     */
    var partialsMap = HashMap<String, String>()
        private set

    fun mergeJson(tempate: String, data: Map<String, Any>): String {
        // The template is compiled again on every call.
        val template: Template = handlebars.compileInline(tempate)
        val context: com.github.jknack.handlebars.Context =
            com.github.jknack.handlebars.Context.newBuilder(data)
                .push(JsonArrayValueResolver.INSTANCE)
                .push(JsonObjectValueResolver.INSTANCE).build()
        return template.apply(context)
    }

    fun mergeObject(template: String, data: Any): String {
        val adapter = HandlebarTemplateAdapter(this)
        // defaultValue("") renders missing or null variables as empty text instead of failing.
        return Mustache.compiler().withLoader(adapter).withFormatter(adapter).defaultValue("").compile(template)
            .execute(data)
    }

    private fun formatValue(value: Any): String {
        return if (value is String) {
                var stringValue = value
                // Quotes are escaped first, so each backslash added here is followed by a valid
                // escape character and is left alone by the loop.
                stringValue = stringValue.replace("\"", "\\\"").replace("'", "\\'")
                val sb = StringBuilder(stringValue)
                var i = 0
                var j = 0
                // i always equals j + 1 at the check, so nextSegment is the character after sb[j]
                // and prevSegment is the one before it. Example: a\q becomes a\\q, while \n and \"
                // stay as they are, and a trailing backslash is doubled.
                while (j < sb.length) {
                    val segment = sb[j]
                    ++i

                    /**
                     *  only escape the character if it was not already escaped
                     */
                    try {
                        val nextSegment = sb.getOrNull(i)
                        val prevSegment = sb.getOrNull(i - 2)
                        // A backslash preceded by another is the second half of a pair. This
                        // includes a pair just made by the insert below, which moves the current
                        // backslash to j + 1, where the next pass finds it.
                        if (segment == '\\' && prevSegment != null && prevSegment == '\\') {
                            // Already escaped
                        } else if (segment == '\\' && !isValidEscapedChar(nextSegment)) {
                            sb.insert(i - 1, '\\')
                        }
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                    j++
                }
                sb.toString()
            } else value.toString()
    }

    fun registerPartial(name: String, content: String) {
        partialsMap[name] = content
    }

    /**
     * Each value under "stringPartials" is registered as "stringPartials-<templateName>-<key>". An
     * entry that can't be read as a string is logged and skipped, and the rest are still
     * registered.
     */
    fun registerStringPartials(templateName: String, templateJson: String) {
        val json = JsonParser.parseString(templateJson)
        if (json.isJsonObject && json.asJsonObject.has("stringPartials")) {
            val stringPartials = json.asJsonObject.getAsJsonObject("stringPartials").entrySet()
            stringPartials.forEach {
                try {
                    val partialKey = it.key
                    val partialText = it.value.asString
                    registerPartial("stringPartials-$templateName-$partialKey", partialText)
                } catch (e: Exception) {
                    Timber.tag(TAG).e(e)
                }
            }
        }
    }

}
