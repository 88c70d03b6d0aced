package com.minonia.mobilecomponents.android.messageminder.restore

/**
 * Time ranges offered for a message restore, from the shortest to ALL messages.
 */
enum class RestoreTimeRangeType {
    MONTH,
    THREE_MONTHS,
    SIX_MONTHS,
    YEAR,
    TWO_YEARS,
    ALL,
}
