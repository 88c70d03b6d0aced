/*
 * Holds scan counters, progress and state, all kept private.
 */
package com.telteno.ucf.antivirus.domain

data class ScanStatusInfo(
    private val filesScanned: Int,
    private val appsScanned: Int,
    private val progressPercentage: Float,
    private val state: com.telteno.ucf.interfaces.scan.ScanState
)
