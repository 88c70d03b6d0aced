package com.minonia.mobilecomponents.android.common.ux.localization.placeholder.formatters

import com.minonia.mobilecomponents.android.common.ux.localization.LocalizedValue
import com.minonia.mobilecomponents.android.common.ux.localization.exception.LocalizationError

import java.util.HashMap

/**
 * PlaceHolderFormatter interface to format a string
 * placeholder and return the formatted string.
 */
interface PlaceHolderFormatter {
    /**
     * Function to format a string placeholder and return the formatted string.
     *
     * @param value LocalizedValue - value to be formatted
     * @param options HashMap<String, String> - options for the formatter
     * @return String - formatted string
     * @throws LocalizationError - if the value is not of the required type
     */
    @Throws(LocalizationError::class)
    fun string(value: LocalizedValue, options: HashMap<String, String?>): String
}
