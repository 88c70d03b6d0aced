/*
 * Names four password character classes, each tied through sdkValue to the matching SDK
 * PasswordChars constant.
 */
package com.telteno.ucf.vault.model.types

import com.spsdk.models.common.types.PasswordChars

enum class CharacterSet(val sdkValue: PasswordChars) {
    LOWERCASE(PasswordChars.PASSWORD_CHARS_LOWERCASE),
    UPPERCASE(PasswordChars.PASSWORD_CHARS_UPPERCASE),
    NUMBERS(PasswordChars.PASSWORD_CHARS_NUMBERS),
    SPECIAL(PasswordChars.PASSWORD_CHARS_SPECIAL)
}
