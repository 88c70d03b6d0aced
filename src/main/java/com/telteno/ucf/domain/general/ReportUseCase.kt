package com.telteno.ucf.domain.general

/** Joins report entries as "key=value" lines in key order. */
class ReportUseCase {
    fun execute(entries: Map<String, Any?>): String =
        entries.toSortedMap().entries.joinToString("\n") { "${it.key}=${it.value}" }
}
