package com.telteno.ucf.internal.scan.model

import com.telteno.ucf.interfaces.scan.InternalInfectedFile
import com.telteno.ucf.interfaces.scan.InternalScanErrorKind
import com.telteno.ucf.interfaces.scan.InternalScanState
import com.telteno.ucf.interfaces.scan.InternalScanType
import java.util.Date

/** A file that a scan could not check, and why. */
data class InternalScanError(
    val path: String,
    val kind: InternalScanErrorKind,
)

/** Where the running (or last) scan stands. */
data class InternalScanningState(
    val id: Long,
    val scanType: InternalScanType,
    val state: InternalScanState,
    /** Absolute path of the file being scanned, if any. */
    val currentScanningFile: String?,
    val totalFileCount: Int,
    val scannedFilesCount: Int,
    val scannedAppsCount: Int,
    /** When the scan started, in milliseconds since the epoch. */
    val scanningStartedTime: Long,
    val infections: List<InternalInfectedFile>,
    val progressPercentage: Float,
    /** Whether this state updates a scan already reported. */
    val isUpdate: Boolean,
    val scanErrors: List<InternalScanError>,
) {
    // The names the SDK's scan state mapper reads (engine ScanStatus); each reads the field in the
    // same place of this state, in the order the SDK's ScanningStateData takes them.
    val kind: InternalScanType get() = scanType
    val phase: InternalScanState get() = state
    val path: String? get() = currentScanningFile
    val scannedFiles: Int get() = totalFileCount
    val totalFiles: Int get() = scannedFilesCount
    val infectedFiles: Int get() = scannedAppsCount
    val durationMillis: Long get() = scanningStartedTime
    val threats: List<InternalInfectedFile> get() = infections
    val progress: Float get() = progressPercentage
    val isPaused: Boolean get() = isUpdate
    val fileErrors: List<InternalScanError> get() = scanErrors
}

/** The scan jobs that ran, in the order of the history. */
data class InternalScanHistory(val jobs: List<Job>) {
    /** One finished or stopped scan job. */
    data class Job(
        val id: Long,
        val scanType: InternalScanType,
        val fileCount: Int,
        val scannedFilesCount: Int,
        val scannedFileName: String?,
        val scannedAppsCount: Int,
        val state: InternalScanState,
        /** When the job ended. */
        val date: Date,
        val startDate: Date,
        val infections: List<InternalInfectedFile>,
        val infectionCount: Int,
        val puaCount: Int,
        val scanErrors: List<InternalScanError>,
    )
}

/** Where the removal of one infection stands. */
enum class InternalRemovalState {
    PENDING,
    IN_PROGRESS,
    SUCCESS,
    PERMISSION_ERROR,
    ERROR,
}

/** The removal state of each infection being removed, keyed by its path. */
data class InternalRemovalProgress(val infectionStates: Map<String, InternalRemovalState>) {
    /** True once no infection is pending or being removed. */
    val isFinished: Boolean
        get() = infectionStates.values.none {
            it == InternalRemovalState.PENDING || it == InternalRemovalState.IN_PROGRESS
        }
}
