/*
 * Converts SafetyLevel to lowercase labels and back.
 */
package com.telteno.ucf.instantmessageprotection.data.mapper

import com.telteno.ucf.instantmessageprotection.domain.model.SafetyLevel

object SafetyConverters {

    fun toLabel(level: SafetyLevel): String = when (level) {
        SafetyLevel.Safe -> "safe"
        SafetyLevel.Unsafe -> "unsafe"
        SafetyLevel.Unknown -> "unknown"
    }

    /**
     * Any label other than "safe" or "unsafe" becomes Unknown, so fromLabel(toLabel(x)) always
     * returns x.
     */
    fun SafetyLevel.Companion.fromLabel(value: String): SafetyLevel = when (value) {
        "safe" -> SafetyLevel.Safe
        "unsafe" -> SafetyLevel.Unsafe
        else -> SafetyLevel.Unknown
    }
}
