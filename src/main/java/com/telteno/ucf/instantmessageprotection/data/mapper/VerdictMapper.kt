package com.telteno.ucf.instantmessageprotection.data.mapper

import com.telteno.ucf.instantmessageprotection.domain.verdict.Status

/**
 * Names under which verdicts are handed back to the callers of the check.
 */
object VerdictMapper {
    fun toVerdictName(status: Status): String = status.name

    fun fromVerdictName(name: String?): Status =
        Status.entries.firstOrNull { it.name == name } ?: Status.UNKNOWN
}
