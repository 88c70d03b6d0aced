// Stand-in for the password SDK's models (com.spsdk), which are not published.
package com.spsdk.models.common.types

/** Character groups of a generated password, with the characters of each. */
enum class PasswordChars(val characters: String) {
    PASSWORD_CHARS_LOWERCASE("abcdefghijklmnopqrstuvwxyz"),
    PASSWORD_CHARS_UPPERCASE("ABCDEFGHIJKLMNOPQRSTUVWXYZ"),
    PASSWORD_CHARS_NUMBERS("0123456789"),
    PASSWORD_CHARS_SPECIAL("!@#\$%^&*()-_=+[]{};:,.?/")
}
