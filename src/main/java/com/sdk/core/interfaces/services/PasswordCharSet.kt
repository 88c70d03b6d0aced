package com.sdk.core.interfaces.services

/**
 * Enumeration representing character sets for password generation.
 *
 * @property value The string representation of the character set.
 */
enum class PasswordCharSet(val value: String) {
    /**
     * Code that needs the set's name should use value, such as "lowercase", rather than the
     * constant name, because the two differ.
     */
    PASSWORD_CHARS_LOWERCASE("lowercase"),
    PASSWORD_CHARS_UPPERCASE("uppercase"),
    PASSWORD_CHARS_NUMBERS("numbers"),
    PASSWORD_CHARS_SPECIAL("special")
}
