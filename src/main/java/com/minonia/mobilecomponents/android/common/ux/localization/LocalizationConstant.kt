/*
 * Shared patterns, keys and delimiters for parsing localized strings and their placeholders.
 */
package com.minonia.mobilecomponents.android.common.ux.localization

object LocalizationConstant {

    /**
     * Matches {{...}} non-greedily, so two placeholders on one line stay separate.
     */
    const val  REGEX_PLACEHOLDER ="\\{\\{(.*?)\\}\\}"
    /**
     * The lookbehind keeps an escaped quote inside a quoted value.
     */
    const val REGEX_PLACEHOLDER_TOKENIZE = ",?\\s*([\\w-]*?):\\s*'(.*?)(?<!\\\\)'(,|$)"
    const val REGEX_PLACEHOLDER_TOKENIZE_OTHER = ",?\\s*([\\w-]*?):\\s*(.*?)(?<!\\\\)(,|$)"
    const val PLURAL_STRING_ONE = "string_one"
    const val PLURAL_STRING_OTHER = "string_other"
    const val DELIMITER_COMMA = ","
    const val DELIMITER_SINGLE_QUOTE = "'"
    const val DELIMITER_BRACKET_START = "("
    const val DELIMITER_BRACKET_END = ")"
    const val OBJECT_KEY_FORMAT = "format"
    const val OBJECT_KEY_DATETIME = "dateTime"
    const val DATE_DEFAULT_FORMAT = "YYYY-MM-dd'T'HH:mm:ss.SSSZ"
}
