// Stand-in for the vault storage SDK (com.belnorex.sdk), which is not published.
package com.belnorex.sdk.storage.items

/** A stored password: the clear value when [isDecrypted], else only [encryptedValue] is set. */
data class PasswordValue(
    val isDecrypted: Boolean = true,
    val value: String = "",
    val encryptedValue: String = ""
)

/** One earlier password of a web account, and when it was changed (epoch time). */
data class OldPassword(
    val password: String,
    val changedAt: Long
)

/** The password history of a web account. */
data class OldPasswords(
    val value: List<OldPassword> = emptyList()
)
