/*
 * Defines the app's password strength levels with their display names and maps each SDK strength
 * value one-to-one onto them.
 */
package com.pelvatix.uafids.vault.documents.model

enum class PasswordStrength(var displayName: String) {
    NONE("none"),
    WEAK("weak"),
    POOR("poor"),
    STRONG("strong"),
    VERY_STRONG("very strong"),
    EXCELLENT("excellent")
}

/**
 * The when expression covers all six SDK values, so a new SDK constant would stop this from
 * compiling.
 */
fun com.telteno.sdk.fssdk.PasswordStrength.convertToUAFPasswordStrength(): PasswordStrength = when (this) {
    com.telteno.sdk.fssdk.PasswordStrength.WEAK -> PasswordStrength.WEAK
    com.telteno.sdk.fssdk.PasswordStrength.POOR -> PasswordStrength.POOR
    com.telteno.sdk.fssdk.PasswordStrength.STRONG -> PasswordStrength.STRONG
    com.telteno.sdk.fssdk.PasswordStrength.VERY_STRONG -> PasswordStrength.VERY_STRONG
    com.telteno.sdk.fssdk.PasswordStrength.EXCELLENT -> PasswordStrength.EXCELLENT
    com.telteno.sdk.fssdk.PasswordStrength.NONE -> PasswordStrength.NONE
}
