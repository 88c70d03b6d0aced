/*
 * Checks a string attribute value against the rule named in an AttributeConfig and returns either
 * that value or a replacement string. evaluate handles the special cases first: a null rule name,
 * meta that fails isValidMetaValue, the "override" rule, and an unknown rule. Otherwise it looks
 * the rule up in a name-to-lambda map and calls it with the value and the config's meta. Numeric
 * rules parse both sides as doubles, while in, inRange and regex read meta as JSON through Gson.
 */
package com.zenrivio.solnovik.rulevalidator

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.zenrivio.solnovik.data.AttributeConfig
import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.regex.PatternSyntaxException
import kotlin.reflect.KProperty0
import kotlin.text.RegexOption

internal object Rules {
    private val TAG = "Rules"

    /**
     * Keys are matched case-sensitively and "override" has no entry here. Each entry is a property
     * reference, so calling get() runs the getter, which builds a fresh lambda.
     */
    private val ruleMethodMap = mapOf<String, KProperty0<(String, Any) -> Boolean>>(
        "in" to Rules::`in`,
        "regex" to Rules::regex,
        "greater" to Rules::greater,
        "greaterEqual" to Rules::greaterEqual,
        "inRange" to Rules::inRange,
        "less" to Rules::less,
        "lessEqual" to Rules::lessEqual,
        "timestamp" to Rules::timestamp
    )

    /**
     * The order of the branches matters. A null rule name returns the value unchanged before meta
     * is checked. An override with invalid meta gets the onError string rather than meta.
     */
    fun evaluate(value: String, attributeConfig: AttributeConfig): String {
        AnalyticsLogging.d(TAG, "RuleName :  ${attributeConfig.ruleName}")
        val fnRule = ruleMethodMap[attributeConfig.ruleName]
        when {
            attributeConfig.ruleName == null -> AnalyticsLogging.d(
                TAG,
                "RuleName is null, returning $value"
            )
            !attributeConfig.isValidMetaValue() -> {
                val ruleErrorValue =
                    attributeConfig.getValueAsString(attributeConfig.onError, "[ruleError]")
                AnalyticsLogging.d(
                    TAG,
                    "Rule :${attributeConfig.ruleName}, returning ${ruleErrorValue} as meta is null"
                )
                return ruleErrorValue
            }

            "override".equals(attributeConfig.ruleName, true) -> {
                AnalyticsLogging.d(TAG, "Overriding $value to  ${attributeConfig.meta}")
                return (attributeConfig.getValueAsString(attributeConfig.meta, "[ruleError]"))
            }

            fnRule == null -> {
                val ruleErrorValue =
                    attributeConfig.getValueAsString(attributeConfig.onError, "[ruleError]")
                AnalyticsLogging.d(TAG, "Rule Not found. Returning as $ruleErrorValue")
                return ruleErrorValue
            }

            // This branch is only reached after a lambda was found. A false result yields the
            // onMismatch string, with "[ruleMismatch]" passed as the fallback.
            !fnRule.get().invoke(value, attributeConfig.meta!!) -> {
                val mismatchValue =
                    attributeConfig.getValueAsString(attributeConfig.onMismatch, "[ruleMismatch]")
                AnalyticsLogging.d(
                    TAG,
                    "Rule mismatch for rule ${attributeConfig.ruleName}, value : $value, returning $mismatchValue"
                )
                return mismatchValue
            }

            else -> AnalyticsLogging.d(
                TAG,
                "Value matched with rule ${attributeConfig.ruleName}. Returning $value"
            )
        }
        return value
    }


    val `in`: (String, Any) -> Boolean

        get() {
            return { value: String, meta: Any ->
                var match = false
                // Meta that is not a JSON array, or an empty array, never matches.
                if (meta is JsonArray && meta.size() != 0) {
                    val t = object : TypeToken<List<Any>>() {}.type
                    val list: List<Any> = Gson().fromJson(meta, t)
                    // The first element's runtime type picks the comparison. Gson turns JSON
                    // numbers read into Any into Double, so numeric arrays take the second branch.
                    val firstItem = list[0]
                    when (firstItem) {
                        is String -> {
                            // In mixed arrays only the string elements are compared, so ["a", 1]
                            // checks "a" alone, ignoring case: "A" matches.
                            val listValue = list.filterIsInstance<String>()
                            if(listValue.isNotEmpty()) {
                                listValue.any { it.equals(value, ignoreCase = true) }.let {
                                    match = it
                                }
                            }
                        }

                        is Int, is Long, is Float, is Double, is Boolean -> {
                            // The raw value is inserted unquoted into a JSON object, so "5" is
                            // parsed as a JSON number, while non-JSON text can make Gson throw.
                            // The parsed value is then compared by equals against the non-null
                            // list elements.
                            val ppValue = Gson().fromJson("{\"value\" : $value}", PPValue::class.java)
                            match = list.filterNotNull().contains(ppValue.value)
                        }
                    }
                }else {
                    AnalyticsLogging.d(TAG, "Meta is not a list or the list is empty.")
                }
                match
            }
        }

    val inRange: (String, Any) -> Boolean
        get() {
            return { value: String, meta: Any ->
                var match = false
                var range: InRange?
                var data = value.toDoubleOrNull()
                try {
                    // Meta's string form is read as an InRange, and both bounds are inclusive.
                    // Value "10" with {"min":1,"max":10} matches, and a non-numeric value never
                    // does.
                    range = Gson().fromJson(meta.toString(), InRange::class.java)
                    if (data != null && range != null) {
                        match = (data >= range.min && data <= range.max)
                    }
                } catch (e: NumberFormatException) {
                }
                match
            }
        }

    val regex: (String, Any) -> Boolean
        get() {
            return { value: String, meta: Any ->
                var match = false
                try {
                    // Meta's JSON supplies expr. containsMatchIn matches anywhere in the value and
                    // ignores case, so expr "ab" matches "xAbx".
                    val regex: Regex? = Gson().fromJson(meta.toString(), Regex::class.java)
                    if (regex?.expr != null) {
                        val pattern = regex.expr!!.toRegex(RegexOption.IGNORE_CASE)
                        match = pattern.containsMatchIn(value)
                    }
                } catch (e: PatternSyntaxException) {
                    AnalyticsLogging.w(TAG, "Error : ${e.description}")
                } catch (e: JsonSyntaxException) {
                    AnalyticsLogging.w(TAG, "Error : ${e.message}")
                }
                match
            }
        }

    val greater: (String, Any) -> Boolean
        get() {
            return { value: String, meta: Any ->
                val data = value.toDoubleOrNull()
                val metaDouble = meta.toString().toDoubleOrNull()
                // If either side does not parse as a double the result is false. Otherwise "3"
                // against "2.5" is true.
                metaDouble != null && data != null && data > metaDouble
            }
        }

    val greaterEqual: (String, Any) -> Boolean
        get() {
            return { value: String, meta: Any ->
                val data = value.toDoubleOrNull()
                val metaDouble = meta.toString().toDoubleOrNull()
                // Same parsing as greater, but equal values also match, so "2" against "2" is
                // true.
                metaDouble != null && data != null && data >= metaDouble
            }
        }

    /**
     * Meta is ignored here. Only the value's exact shape is checked.
     */
    private val timestamp: (String, Any) -> Boolean
        get() {
            return { value: String, meta: Any ->
                var match = false
                try {
                    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                    // SimpleDateFormat is lenient by default, and parse can stop before trailing
                    // text. For example, day 30 of February rolls into March.
                    val date: Date = sdf.parse(value)
                    val time = sdf.format(date)
                    AnalyticsLogging.d(TAG, time)
                    // Formatting the parsed date back and requiring the same text rejects
                    // rolled-over dates and trailing characters. Both steps use the same default
                    // time zone, and 'Z' is only a literal.
                    if (time == value) {
                        match = true
                    }
                } catch (e: ParseException) {
                    e.message?.let { AnalyticsLogging.e(TAG, it) }
                }
                match
            }
        }

    val less: (String, Any) -> Boolean
        get() {
            return { value: String, meta: Any ->
                val data = value.toDoubleOrNull()
                val metaDouble = meta.toString().toDoubleOrNull()
                // Same parsing as greater, with a strict less-than comparison.
                metaDouble != null && data != null && data < metaDouble
            }
        }

    val lessEqual: (String, Any) -> Boolean
        get() {
            return { value: String, meta: Any ->
                val data = value.toDoubleOrNull()
                val metaDouble = meta.toString().toDoubleOrNull()
                // Same parsing as greater, with less-or-equal, so equal values match.
                metaDouble != null && data != null && data <= metaDouble
            }
        }
}
