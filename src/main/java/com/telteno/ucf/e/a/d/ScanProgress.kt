package com.telteno.ucf.e.a.d

import com.telteno.ucf.interfaces.m.ScanState
import com.telteno.ucf.interfaces.m.ScanType

/** Progress of one scan job: how many items it will look at, has looked at, and found infected. */
data class ScanProgress(
    val type: ScanType,
    val state: ScanState,
    val total: Int,
    val scanned: Int,
    val found: Int,
    val progress: Float
)
