package com.telteno.ucf.instantmessageprotection.data.converter

import com.telteno.ucf.instantmessageprotection.domain.verdict.Decision
import com.telteno.ucf.instantmessageprotection.domain.verdict.Status

/**
 * Stores a message's decision as text ("VERDICT" or "VERDICT:inspectionId") and reads it back.
 */
object VerdictConverters {
    private const val SEPARATOR = ':'

    fun toStr(decision: Decision): String =
        decision.inspectionId?.let { "${decision.verdict.name}$SEPARATOR$it" } ?: decision.verdict.name

    /** The decision stored in [value], or [default] when the text holds no known verdict. */
    fun fromString(default: Decision, value: String?): Decision {
        if (value.isNullOrEmpty()) return default
        val name = value.substringBefore(SEPARATOR)
        val status = Status.entries.firstOrNull { it.name == name } ?: return default
        val inspectionId = if (SEPARATOR in value) value.substringAfter(SEPARATOR) else null
        return Decision(status, inspectionId)
    }
}
