package com.telteno.ucf.interfaces.scan

/** The scanner's verdict on an item. */
enum class Verdict {
    UNKNOWN,
    KNOWN_CLEAN,
    MALICIOUS,
    PU,
    UNDETECTED
}

/** The verdict on a url, under the name the url scan listeners use. */
typealias UrlVerdict = Verdict

/** Why the scanner could not scan an item. */
enum class ScanError {
    SUCCESS,
    GENERIC,
    NOT_FOUND,
    EXPIRED,
    CANCELLED,
    NETWORK
}

/** A url scan error, under the name the url scan listeners use. */
typealias ScanFailure = ScanError

/** State of a scan job. */
enum class JobStatus {
    IDLE,
    SCANNING_FILES,
    FINISHED,
    ERROR,
    CANCELLED
}

/** The state a url scan session ended in. */
typealias SessionInfo = JobStatus

/** What started a scan job. */
enum class ScanReason {
    NONE,
    INSTALLED_PACKAGE_SCAN,
    FILE_PATH_SCAN,
    ALL_INSTALLED_FILES_SCAN,
    ALL_FILES_SCAN,
    FULL_SYSTEM_SCAN,
    IDLE_ALL_INSTALLED_PACKAGES_SCAN,
    BOOT_SCAN,
    IDLE_FULL_SYSTEM_SCAN
}

/** A threat the scanner found in a file. */
data class Threat(
    val sampleId: String,
    val scannerName: String?,
    val virusFamily: String?,
    val isCloudScan: Boolean,
    val onlineScanDate: Long,
    val sampleSize: Long,
    val detectionName: String
)
