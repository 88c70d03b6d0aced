package com.pelvatix.uafids.vault.documents.model

/**
 * Declared from weakest to strongest, so ordinal order follows strength.
 */
enum class PasswordStrength(var displayName: String) {
    NONE("none"),
    WEAK("weak"),
    POOR("poor"),
    STRONG("strong"),
    VERY_STRONG("very strong"),
    EXCELLENT("excellent")
}
