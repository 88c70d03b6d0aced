/*
 * Result of a validation: either Migratable, carrying a directory and a background flag, or
 * Invalid; both carry a start time and an optional info timestamp.
 */
package com.instabug.bganr

import java.io.File

internal sealed interface ValidationResult {
    val startTime: Long
    val infoTimeStamp: Long?

    data class Migratable(
        val directory: File,
        override val startTime: Long,
        val isBackground: Boolean,
        override val infoTimeStamp: Long?
    ) : ValidationResult

    data class Invalid(override val startTime: Long, override val infoTimeStamp: Long?) : ValidationResult
}
