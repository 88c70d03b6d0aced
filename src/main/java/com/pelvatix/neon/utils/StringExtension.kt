/*
 * String helpers that capitalize the first letter or strip spaces and apostrophes.
 */
package com.pelvatix.neon.utils

fun String.capitalizeFirstLetter(): String {
    if (this.isNotEmpty()) {
        val firstChar = this[0]
        // Only a lowercase first character changes, through titlecase, e.g. "abc" becomes "Abc".
        val capitalizedChar = if (firstChar.isLowerCase()) firstChar.titlecase() else firstChar.toString()
        val remainingChars = this.substring(1)
        return capitalizedChar + remainingChars
    }
    return this
}

fun String.removeApostrophe(): String {
    return this.replace("'", "")
}

fun String.removeWhiteSpacesAndApostrophe(): String {
    return this.removeWhitespaces().removeApostrophe()
}

fun String.removeWhitespaces(): String {
    // Only the plain space is removed; tabs and newlines stay.
    return this.replace(" ", "")
}
