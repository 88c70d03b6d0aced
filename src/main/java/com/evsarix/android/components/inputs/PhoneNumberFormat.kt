package com.evsarix.android.components.inputs

/**
 * Phone number format enum
 */
enum class PhoneNumberFormat {
    /**
     * Selects the US layout, such as "(123) 456-7890", in PhoneNumberVisualTransformation.
     */
    US,
    INTERNATIONAL
}
