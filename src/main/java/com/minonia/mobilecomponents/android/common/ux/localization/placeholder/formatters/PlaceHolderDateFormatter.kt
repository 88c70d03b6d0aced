/*
 * Turns a date-typed localized value into text for a placeholder. The pattern comes from the
 * placeholder's "format" option or, when that is absent or null, from the injected default. The
 * companion holds the identifier this formatter is known by.
 */
package com.minonia.mobilecomponents.android.common.ux.localization.placeholder.formatters

import com.minonia.mobilecomponents.android.common.ux.localization.LocalizedStrings
import com.minonia.mobilecomponents.android.common.ux.localization.LocalizedValue
import com.minonia.mobilecomponents.android.common.ux.localization.exception.LocalizationError

import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale

import javax.inject.Inject

/**
 * PlaceHolderDateFormatter class implements
 * PlaceHolderFormatter interface to format a date.
 *
 * @property defaultFormat String - default format for the date
 * @property localizedStrings LocalizedStrings - localized strings
 */
class PlaceHolderDateFormatter @Inject constructor(
    private var defaultFormat: String,
    private var localizedStrings: LocalizedStrings
) :
    PlaceHolderFormatter {

    companion object {
        val dateTimeFormatter = PlaceholderFormatterIdentifier("dateTime")
    }

    @Throws(LocalizationError::class)
    override fun string(value: LocalizedValue, options: HashMap<String, String?>): String {
        // A value of any other type is rejected before formatting, so callers get a
        // LocalizationError instead of an error from the date formatter.
        if (value.type != LocalizedValue.Type.DATE) {
            throw LocalizationError(
                type = LocalizationError.Type.UnsupportedValueForFormatter
            )
        }

        val format = options["format"] ?: defaultFormat
        // Only the language of the device default locale is kept, so names follow the language but
        // not the region. The formatter is rebuilt on each call, so no formatter state is shared
        // between calls.
        val dateFormat = SimpleDateFormat(format, Locale(Locale.getDefault().language))
        return dateFormat.format(value.anyObject)
    }
}
