package com.telteno.ucf.vault.api.model

/** How a password is generated. */
data class PasswordOptions(
    val length: Int = 16,
    val lowercase: Boolean = true,
    val uppercase: Boolean = true,
    val numbers: Boolean = true,
    val special: Boolean = true,
    val easyToType: Boolean = false
)
