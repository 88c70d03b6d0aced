package com.telteno.ucf.interfaces.scan

/** The network a scheduled scan or an update may use. */
enum class InternalNetworkType {
    CONNECTED,
    UNMETERED,
    METERED
}

/** What a scan job looks at. */
enum class InternalScanType {
    NONE,
    ALL_FILES_SCAN,
    ALL_INSTALLED_FILES_SCAN,
    BOOT_SCAN,
    FILE_PATH_SCAN,
    IDLE_ALL_INSTALLED_PACKAGES_SCAN,
    IDLE_FULL_SYSTEM_SCAN,
    FULL_SYSTEM_SCAN,
    INSTALLED_PACKAGE_SCAN
}

/** Where a scan job stands. */
enum class InternalScanState {
    IDLE,
    SCANNING_FILES,
    FINISHED,
    ERROR,
    CANCELLED
}

/** Why a file could not be scanned. */
enum class InternalScanErrorKind {
    EXPIRED,
    NETWORK,
    NOT_FOUND,
    GENERIC,
    CANCELLED,
    UNKNOWN
}

/** A file or an installed app that a scan found infected. */
data class InternalInfectedFile(
    val absolutePath: String,
    val packageName: String?,
    val infectionName: String,
    val isPotentiallyUnwanted: Boolean,
    val isInstalled: Boolean,
    val size: Long,
    val fileName: String?
)
