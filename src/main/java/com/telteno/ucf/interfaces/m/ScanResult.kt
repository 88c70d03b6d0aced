package com.telteno.ucf.interfaces.m

/** Outcome of a finished scan job, as the scan history keeps it. */
data class ScanResult(
    val type: ScanType,
    val state: ScanStatus,
    val scannedCount: Int,
    val infectionCount: Int,
    val finishedAt: Long
)
