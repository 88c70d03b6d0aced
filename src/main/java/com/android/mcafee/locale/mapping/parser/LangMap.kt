/*
 * Links an lcid and culture to a target; both empty means defaults.
 */
package com.android.mcafee.locale.mapping.parser

data class LangMap(val lcid: String, val culture: Culture, val mcAfeeCulture: McAfeeCulture) {
    val isDefault: Boolean
        get() = lcid.isEmpty() && culture.isEmpty
}
