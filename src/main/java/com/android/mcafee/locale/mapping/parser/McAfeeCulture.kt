/*
 * Target locale: an lcid plus a Culture, read from attributes.
 */
package com.android.mcafee.locale.mapping.parser

data class McAfeeCulture(val lcid: String, val culture: Culture)
