/*
 * Turns one mapping JSON document into a map from event class name to an ordered list of action
 * class names. The constructor parses the text immediately, so malformed JSON throws from
 * construction. load() fills the placeholder table from the optional "replacer" array before
 * reading the "events" array; names are resolved against that table, so the order matters. Every
 * name is trimmed, prefixed with packageName when it starts with '.', and then has its first
 * <placeholder> replaced.
 */
package com.android.mcafee.fw.eventbus.config

import com.android.mcafee.fw.eventbus.debug.Debug

import org.json.JSONArray
import org.json.JSONObject

class MappingJSonStringParser(mappingContent: String, private val packageName: String) {
    private val rootJson: JSONObject = parseJsonObject(mappingContent)
    /**
     * Set only by loadReplacerMap, so every name resolution must happen after load() has begun.
     */
    private lateinit var mReplacerMap: Map<String, String>
    private fun resolveClassName(className: String): String {
        return substitutePlaceholders(qualifyClassName(className))
    }

    /**
     * E.g. packageName "com.x" and " .a.B " gives "com.x.a.B"; any other name is only trimmed.
     */
    private fun qualifyClassName(className: String): String {
        val cleaned = className.trim()
        return if (cleaned.startsWith('.')) {
            packageName + cleaned
        } else {
            cleaned
        }
    }

    /**
     * A repeated event name in the same document overwrites the earlier entry instead of merging;
     * a missing "event" or "actions" key throws JSONException.
     */
    private fun parseEventMappings(precondition: JSONArray): Map<String, MutableList<String>> {
        val mappings = mutableMapOf<String, MutableList<String>>()
        val size = precondition.length()
        Debug.d("MapFileParser", "LoadClassMapping: json array size:${size}")
        for (i in 0 until size) {
            val json = precondition[i] as JSONObject
            val eventClassName = json.getString(ATTR_EVENTS_EVENTID)
            val className = resolveClassName(eventClassName)
            val actions = json.getJSONArray(ATTR_EVENTS_ACTIONS)
            mappings[className] = parseActionList(actions)
        }
        Debug.d("MapFileParser", "LoadClassMapping: returns mapping size:${mappings.size}")
        return mappings
    }

    private fun parseActionList(strings: JSONArray): MutableList<String> {
        val classes = mutableListOf<String>()
        for (i in 0 until strings.length()) {
            // Each element must be a JSON string, otherwise the cast throws ClassCastException.
            val actionClassName = strings[i] as String
            val className = qualifyClassName(actionClassName)
            val replacedClassName = substitutePlaceholders(className)
            classes.add(i, replacedClassName)
        }
        return classes
    }

    /**
     * Uses the first '<' and first '>' and keeps both brackets, e.g. "a.<pkg>.B" gives "<pkg>".
     */
    private fun findPlaceholder(className: String): String? {
        val start = className.indexOf('<')
        if (start >= 0) {
            val end = className.indexOf('>')
            if (end > 0) {
                return className.substring(start, end + 1)
            }
        }
        return null
    }

    /**
     * An unknown variable maps to the empty string, so its placeholder is simply removed.
     */
    private fun replacementFor(variable: String): String {
        return mReplacerMap[variable] ?: ""
    }

    private fun parseJsonObject(mappingContent: String): JSONObject {
        return JSONObject(mappingContent)
    }

    /**
     * Each replacer object may hold several variable/value pairs; a later duplicate overwrites an
     * earlier one, and values get the same leading '.' qualification as class names.
     */
    private fun loadReplacerMap() {
        val replacerList = rootJson.optJSONArray(REPLACER)
        if (replacerList == null) {
            mReplacerMap = mutableMapOf()
            return
        }
        val map = mutableMapOf<String, String>()
        for (index in 0 until replacerList.length()) {
            val replacerJson = replacerList[index] as JSONObject
            val variableIterator = replacerJson.keys()
            while (variableIterator.hasNext()) {
                val variable = variableIterator.next()
                val value = replacerJson.getString(variable)
                map[variable] = qualifyClassName(value)
            }
        }
        Debug.d("MapFileParser", "loadReplacerMap: returns map of size:${map.size}")
        mReplacerMap = map
    }

    /**
     * Only the first placeholder is looked up, but every occurrence of that same text is replaced,
     * ignoring case; e.g. with {"pkg":"com.x"}, "<pkg>.A" becomes "com.x.A".
     */
    private fun substitutePlaceholders(className: String): String {
        var substitution = className
        val placeholder = findPlaceholder(className)
        if (placeholder?.isNotEmpty() == true) {
            val variable = placeholder.substring(1, placeholder.length - 1)
            substitution = className.replace(placeholder, replacementFor(variable), ignoreCase = true)
        }
        return substitution
    }
    /**
     * A missing "events" array throws JSONException.
     */
    fun load(): Map<String,MutableList<String>> {
        loadReplacerMap()
        val mappingList = rootJson.getJSONArray(EVENTS)
        return parseEventMappings(mappingList)
    }
    companion object {
        // Top-level JSON
        const val REPLACER = "replacer"
        const val EVENTS = "events"
        // Event item attributes
        const val ATTR_EVENTS_EVENTID = "event"
        const val ATTR_EVENTS_ACTIONS = "actions"
    }
}
