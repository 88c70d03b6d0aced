package com.pelvatix.fintech.atomic.models.molecules

/**
 * How the secret of a show/copy label is masked while hidden.
 */
enum class FTShowCopyLabelSecureTypes {
    PASSWORD,
    CREDITCARD
}
