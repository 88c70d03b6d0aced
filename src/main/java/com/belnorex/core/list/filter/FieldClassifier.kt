package com.belnorex.core.list.filter

import android.app.assist.AssistStructure
import android.os.Build
import androidx.annotation.RequiresApi
import com.belnorex.core.patterns.FieldPatterns
import java.util.regex.Pattern

/**
 * Android-abhängige Klassifikation von [AssistStructure.ViewNode]-Instanzen.
 *
 * Enthält ausschließlich SDK-spezifische Logik (ViewNode-API). Die eigentlichen
 * Pattern-/Hint-Entscheidungen liegen in [FieldTypeMapper].
 */
class FieldClassifier(private val source: FieldPatterns) {

    companion object {
        /**
         * Erkennt den Feldtyp eines [AssistStructure.ViewNode] anhand von:
         *   1. `type="password"` / `autocomplete="current-password"` (VOR computed-hints)
         *   2. `computed-autofill-hints` → [FieldTypeMapper.hintToFieldType]
         *   3. Lokalisierte Attribute-Suche (`aria-label`, `id`, `name`, …)
         */
        @JvmStatic
        @RequiresApi(Build.VERSION_CODES.O)
        fun detectFieldType(
            node: AssistStructure.ViewNode,
            lookup: List<Pair<String, Pattern>>,
        ): String? {
            // Nodes without htmlInfo are not classified at all, not even by hints.
            val htmlAttrs = node.htmlInfo?.attributes ?: return null

            // Stufe 1 — type="password" / autocomplete="current-password"
            val inputType = htmlAttrs.find { it.first == "type" }?.second
            val autocomplete = htmlAttrs.find { it.first == "autocomplete" }?.second
            // This check runs before the computed hints, so those hints never remap a password
            // input. Comparisons are exact, and only the first "type" and "autocomplete" attribute
            // count.
            if (inputType == "password" || autocomplete == "current-password") {
                return "password"
            }

            // Stufe 2 — computed-autofill-hints
            val hintValue = htmlAttrs.find { it.first == "computed-autofill-hints" }?.second
            // "UNKNOWN" and hints absent from the map fall through to stage 3.
            if (hintValue != null && hintValue != "UNKNOWN") {
                FieldTypeMapper.hintToFieldType(hintValue)?.let { return it }
            }

            // Stufe 3 — das erste passende Attribut entscheidet, auch ohne Treffer
            for (attr in htmlAttrs) {
                // Returns on the first attribute with one of these names, even when matchFieldType
                // finds nothing. Later attributes are never tried.
                when (attr.first) {
                    "aria-label", "id", "name", "class", "label", "placeholder", "ng-model" ->
                        return FieldTypeMapper.matchFieldType(attr.second, lookup)
                }
            }

            return null
        }
    }
}
