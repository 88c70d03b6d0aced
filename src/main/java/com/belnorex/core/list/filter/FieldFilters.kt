/*
 * Extension helpers over Android autofill view nodes and over lists of (field name, node) pairs.
 * They classify a node as a text input, a browser URL bar or a password field, narrow a candidate
 * list to the focused entry's autofill id prefix, and gather each node's hint strings into
 * AutofillField records. In the pair lists, first holds the field name and second the node, and
 * name lookups compare first exactly.
 */
package com.belnorex.core.list.filter

import android.app.assist.AssistStructure.ViewNode
import android.os.Build
import android.text.InputType
import android.view.View
import androidx.annotation.RequiresApi
import com.belnorex.core.list.AutofillField
import java.util.Locale

/**
 * Only the receiver is lowercased, so a term containing capitals can never match. For example,
 * "Email Address" with terms ["email"] is true, with ["Email"] false, and with an empty list
 * false.
 */
fun String?.matchesAnyTerm(terms: List<String>): Boolean =
    !isNullOrEmpty() && lowercase(Locale.ROOT).let { lower -> terms.any { lower.contains(it) } }

/**
 * The comparison is case-sensitive, so "Password" does not count as "password".
 */
fun List<Pair<String, ViewNode>>.hasEntryNamed(name: String): Boolean =
    any { it.first == name }

// Keeps only the entries whose autofill id has the same prefix (before ':') as the focused entry's;
// without a prefix, drops every entry whose id has one.
@RequiresApi(Build.VERSION_CODES.O)
fun MutableList<Pair<String, ViewNode>>.filterByFocusedPrefix() {
    // Only the first focused entry counts; if none is focused, or it has no autofill id, the list
    // is left untouched.
    val focused = firstOrNull { it.second.isFocused }?.second ?: return
    val autofillId = focused.autofillId ?: return
    if (autofillId.toString().contains(":")) {
        val prefix = autofillId.toString().split(":")[0]
        // If the focused id text is "7:2", then "7:5" and a colon-free "7" are kept and "8:5" is
        // removed. An entry with a null id prints as "null" and is removed.
        removeIf { it.second.autofillId.toString().split(":")[0] != prefix }
    } else {
        // A null id prints as "null", which has no colon, so that entry survives this branch.
        removeIf { it.second.autofillId.toString().split(":").size > 1 }
    }
}

@RequiresApi(Build.VERSION_CODES.O)
fun ViewNode.isTextInput(): Boolean {
    // The class-name check is only a fallback for nodes that do not report the text autofill type;
    // subclasses with other names are not matched.
    if (autofillType == View.AUTOFILL_TYPE_TEXT) return true
    val className = className.toString()
    return className == "android.widget.EditText" || className == "android.widget.AutoCompleteTextView"
}

@RequiresApi(Build.VERSION_CODES.O)
fun ViewNode.isUrlBar(): Boolean {
    // This is a case-insensitive exact match against a fixed list of ids, and a null idEntry
    // yields false.
    return (idEntry.equals("url_bar", ignoreCase = true)
            || idEntry.equals("url_field", ignoreCase = true)
            || idEntry.equals("url", ignoreCase = true)
            || idEntry.equals("mozac_browser_toolbar_edit_url_view", ignoreCase = true)
            || idEntry.equals("edit_text_search_data", ignoreCase = true)
            || idEntry.equals("location_bar_edit_text", ignoreCase = true)
            || idEntry.equals("omnibarTextInput", ignoreCase = true))
}

@RequiresApi(Build.VERSION_CODES.O)
fun ViewNode.isPasswordField(): Boolean {
    // Variation bits are read separately from the class bits because the same variation value
    // means different things under different classes. That is why the number-password variation is
    // accepted only with the number class.
    val variation     = inputType and InputType.TYPE_MASK_VARIATION
    val inputTypeBase = inputType and InputType.TYPE_MASK_CLASS

    val isNativePassword =
        (inputTypeBase == InputType.TYPE_CLASS_TEXT &&
                (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
                        || variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD))
                ||
                (inputTypeBase == InputType.TYPE_CLASS_NUMBER &&
                        variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD)

    if (isNativePassword) return true

    // The fallback for web content needs an HTML attribute pair of exactly "type" and "password",
    // compared case-sensitively.
    val htmlType = htmlInfo?.attributes
        ?.firstOrNull { it.first == "type" && it.second == "password" }

    return htmlType != null
}

fun MutableList<Pair<String, ViewNode>>.addEntry(name: String, node: ViewNode) {
    add(name to node)
}

/**
 * Candidate hints are collected in a fixed order: HTML attribute values (names dropped), autofill
 * hints, hint, idEntry, text, then label. Duplicates are kept.
 */
@RequiresApi(Build.VERSION_CODES.O)
fun MutableList<AutofillField>.addFieldHints(node: ViewNode, label: String?) {
    val hints      = ArrayList<String>()
    val id         = node.autofillId
    val autofill   = node.autofillHints
    val hint       = node.hint
    val idEntry    = node.idEntry
    val text       = node.text
    val htmlAttrs  = node.htmlInfo?.attributes

    // A node without an autofill id adds no record at all, even though the hints were read above.
    if (id == null) return

    htmlAttrs?.let { attrs -> hints.addAll(attrs.map { it.second }) }
    autofill?.let { hints.addAll(it) }
    if (!hint.isNullOrEmpty()) hints.add(hint)
    if (!idEntry.isNullOrEmpty()) hints.add(idEntry)
    if (!text.isNullOrEmpty()) hints.add(text.toString())
    // Only null is filtered here, so an empty label is still added.
    if (label != null) hints.add(label)

    add(AutofillField(id, hints))
}
