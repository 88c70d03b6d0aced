package com.telteno.ucf.antivirus.api.model

/**
 * One item found by the antivirus scan, by id: the package or file and the threat found in it.
 */
data class AntivirusEntry(
    val id: Long,
    val packageName: String?,
    val filePath: String?,
    val threatName: String,
    val detectedAt: Long,
)
