package com.telteno.ucf.interfaces.e

/**
 * key is the string used as the map key in ProtectionIconState.
 */
enum class ProtectionType(val key: String) {
    BROWSING_PROTECTION("browsing_protection"),
    BANKING_PROTECTION("banking_protection"),
    SHOPPING_PROTECTION("shopping_protection");

    /** The key under which the protection's state is stored. */
    val id: String get() = key
}
