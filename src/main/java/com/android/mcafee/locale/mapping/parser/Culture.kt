/*
 * Pairs a language with a culture; isEmpty needs both empty.
 */
package com.android.mcafee.locale.mapping.parser

data class Culture(val lang: String, val culture: String) {
    val isEmpty: Boolean
        get() = lang.isEmpty() && culture.isEmpty()
}
