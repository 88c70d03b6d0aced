package com.zenrivio.pdc.ui.utils

/**
 * Result of checking one profile field.
 */
enum class ValidationStatus {
    VALID,
    INVALID,
    ALREADY_EXIST,
    DOB_SHOULD_BE_OLDER
}
