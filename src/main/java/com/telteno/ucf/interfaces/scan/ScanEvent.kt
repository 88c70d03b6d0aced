package com.telteno.ucf.interfaces.scan

/** What the scanner reports about a scan job as it runs. */
sealed class ScanEvent {
    abstract val jobType: JobType

    data class Started(override val jobType: JobType) : ScanEvent()

    data class Progress(override val jobType: JobType, val scannedFiles: Int, val totalFiles: Int) : ScanEvent()

    data class Completed(override val jobType: JobType, val infections: List<Infection>) : ScanEvent()

    data class Failed(override val jobType: JobType, val error: ScanningError) : ScanEvent()
}
