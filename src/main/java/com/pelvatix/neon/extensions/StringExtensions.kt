/*
 * Treats null, blank text, and the words "null" or "nil" in any letter case as having no value.
 */
package com.pelvatix.neon.extensions

fun String?.isNullOrEmptyOrBlankValue(): Boolean {
    return this == null
            || isBlank()
            || equals(other = "null", ignoreCase = true)
            || equals(other = "nil", ignoreCase = true)
}
