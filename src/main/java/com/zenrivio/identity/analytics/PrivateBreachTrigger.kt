package com.zenrivio.identity.analytics

/**
 * The value string is what gets reported when the password is unmasked, not the enum name.
 */
enum class PrivateBreachTrigger(val value: String) {
    // Event trigger for unmasking a plain-text password

    UNMASH_PLAIN_PASSWORD("plain_password")
}
