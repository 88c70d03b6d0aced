package com.minonia.mobilecomponents.android.common.ux.localization.placeholder.formatters

/**
 * Identifier class for PlaceHolderFormatter.
 *
 * @property rawValue String - identifier for the formatter
 */
data class PlaceholderFormatterIdentifier(val rawValue: String) {
}
