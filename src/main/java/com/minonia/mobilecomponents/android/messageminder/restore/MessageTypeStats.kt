package com.minonia.mobilecomponents.android.messageminder.restore

/**
 * Number and size of the backed-up messages of one type within a time range.
 */
data class MessageTypeStats(val count: Long, val bytes: Long)
