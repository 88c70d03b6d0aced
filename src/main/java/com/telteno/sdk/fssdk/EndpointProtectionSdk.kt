/*
 * Defines the public contract of an endpoint protection feature: scanning the device for infected
 * files and apps, publishing scan state, errors, infections and history as state flows, and
 * removing infections that were found. The nested data classes and enums mirror internal scan
 * models. Each has an internal fromInternal converter, and a toInternal one where a value goes
 * back to the internal layer, so callers only handle these public types. The converters compose: a
 * scanning state or history job maps its infections through InfectedFile.fromInternalInfectedFile
 * and its per-file errors through FileScanError.fromInternal. Most actions return a Flow of
 * SdkResult typed by a success value and an error type.
 */
package com.telteno.sdk.fssdk

import android.app.Notification
import androidx.annotation.MainThread
import com.telteno.ucf.internal.scan.model.InternalScanError
import com.telteno.ucf.internal.scan.model.InternalScanHistory
import com.telteno.ucf.internal.scan.model.InternalScanningState
import com.telteno.ucf.interfaces.scan.InternalInfectedFile
import com.telteno.ucf.interfaces.scan.InternalNetworkType
import com.telteno.ucf.interfaces.scan.InternalScanErrorKind
import com.telteno.ucf.interfaces.scan.InternalScanState
import com.telteno.ucf.interfaces.scan.InternalScanType
import java.io.File
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Extends Feat, so initialization failures are reported as Feat.InitializationError.
 */
interface EndpointProtectionSdk : Feat<Feat.InitializationError> {

    val scanningStates: StateFlow<List<ScanningStateData>>

    val scanEngineErrors: StateFlow<ScanEngineErrors?>

    val infections: StateFlow<List<InfectedFile>>

    /**
     * Elements are nullable, so consumers must handle null entries in the history list.
     */
    val scanHistory: StateFlow<List<ScanHistoryData.ScanHistoryJob?>>

    val totalScannedFiles: Int

    val totalScannedApps: Int

    val isPermissionGranted: StateFlow<Boolean>

    /**
     * This is the only mutable property of the interface; NetworkType.toInternal and fromInternal
     * convert between it and the internal network type.
     */
    var allowedNetworkType: NetworkType

    /**
     * Sets the scanning to active or inactive. This controls the device scanning operations.
     */
    fun setActive(active: Boolean): Flow<SdkResult<Unit, EndpointProtectionErrors>>

    /**
     * Start scanning the whole system for infections
     */
    fun startScan(): Flow<SdkResult<ScanID, ScanErrors>>

    /**
     * Call to stop all ongoing scanning operations.
     */
    fun stopScan()

    /**
     * Sets the foreground notification shown while the SDK is running.
     */
    fun setForegroundNotification(notification: Notification, notificationId: Int)

    /**
     * Remove potentially harmful infections that were found while [startScan] is used
     * on the device.
     */
    @MainThread
    fun removeInfections(infections: List<InfectedFile>): Flow<SdkResult<RemovalProgress, RemoveInfectionErrors>>

    /**
     * Requests the permission needed by [removeInfections] to delete infected files.
     */
    fun requestDeletePermission(): Flow<SdkResult<Unit, EndpointProtectionErrors.RequestDeletePermissionFailed>>

    /**
     * Snapshot of one scan, published in scanningStates; progressPercentage is its only var field.
     */
    data class ScanningStateData(
        val id: ScanID,
        val scanType: ScanType,
        val scanState: ScanState,
        /**
         * Contains the absolute path of the file which is currently being scanned, if any.
         */
        val currentScanningFile: String?,
        val totalFileCount: Int,
        val scannedFilesCount: Int,
        val scannedAppsCount: Int,
        val scanningStartedTime: Long,
        val infections: List<InfectedFile>,
        var progressPercentage: Float,
        val isUpdate: Boolean,
        val scanErrors: List<FileScanError>,
    ) {
        companion object {
            /**
             * Type and state map as for scan history jobs; the internal id becomes the ScanID.
             */
            internal fun fromInternal(state: InternalScanningState): ScanningStateData =
                ScanningStateData(
                    id = ScanID(state.id.toString()),
                    scanType = when (state.scanType) {
                        // Any other internal scan type, including idle and boot scans, falls into
                        // the else branch as BACKGROUND_SCAN. Unlike the history converter, a
                        // newly added internal type also lands there without a compile error.
                        InternalScanType.FULL_SYSTEM_SCAN -> ScanType.FULL_SYSTEM_SCAN
                        InternalScanType.INSTALLED_PACKAGE_SCAN -> ScanType.INSTALLED_PACKAGE_SCAN
                        else -> ScanType.BACKGROUND_SCAN
                    },
                    scanState = when (state.state) {
                        // This when has no else branch, so it must name every internal state. A
                        // new internal state stops compilation until it is mapped here.
                        InternalScanState.IDLE -> ScanState.IDLE
                        InternalScanState.SCANNING_FILES -> ScanState.SCANNING_FILES
                        InternalScanState.FINISHED -> ScanState.FINISHED
                        InternalScanState.ERROR -> ScanState.ERROR
                        InternalScanState.CANCELLED -> ScanState.CANCELLED
                    },
                    currentScanningFile = state.currentScanningFile,
                    totalFileCount = state.totalFileCount,
                    scannedFilesCount = state.scannedFilesCount,
                    scannedAppsCount = state.scannedAppsCount,
                    scanningStartedTime = state.scanningStartedTime,
                    infections = state.infections.map { InfectedFile.fromInternalInfectedFile(it) },
                    progressPercentage = state.progressPercentage,
                    isUpdate = state.isUpdate,
                    scanErrors = state.scanErrors.map { FileScanError.fromInternal(it) }
                )
        }
    }

    /**
     * Each constant carries a fixed numeric id, but the converters below map by constant, not by
     * id.
     */
    enum class NetworkType(val id: Int) {
        CONNECTED(0),
        UNMETERED(1),
        METERED(2);

        companion object {
            internal fun fromInternal(type: InternalNetworkType): NetworkType {
                return when (type) {
                    // This mapping is exhaustive and one-to-one, so fromInternal(x.toInternal())
                    // gives back x for every constant.
                    InternalNetworkType.CONNECTED -> CONNECTED
                    InternalNetworkType.UNMETERED -> UNMETERED
                    InternalNetworkType.METERED -> METERED
                }
            }
        }

        internal fun toInternal(): InternalNetworkType {
            return when (this) {
                CONNECTED -> InternalNetworkType.CONNECTED
                UNMETERED -> InternalNetworkType.UNMETERED
                METERED -> InternalNetworkType.METERED
            }
        }
    }

    /**
     * Wraps the converted job list in the same order as the internal jobs.
     */
    data class ScanHistoryData(val scanHistoryData: List<ScanHistoryJob?>) {
        data class ScanHistoryJob(
            val id: ScanID,
            val scanType: ScanType,
            val fileCount: Int,
            val scannedFilesCount: Int,
            val scannedFileName: String?,
            val scannedAppsCount: Int,
            val scanState: ScanState,
            val date: Instant,
            val startDate: Instant,
            val infections: List<InfectedFile>,
            val infectionCount: Int,
            val puaCount: Int,
            val scanErrors: List<FileScanError>
        ) {
            /**
             * Derived from the stored infectionCount, not from the size of infections.
             */
            val hasInfection: Boolean
                get() = infectionCount > 0

            val hasPua: Boolean
                get() = puaCount > 0

            /**
             * Checks the file system for each infection on every read and stops at the first file
             * that exists. An empty list gives false.
             */
            val hasExistingInfections: Boolean
                get() = infections.any { it.exists() }

            companion object {
                internal fun fromInternal(scanHistoryJob: InternalScanHistory.Job): ScanHistoryJob {
                    return ScanHistoryJob(
                        id = ScanID(scanHistoryJob.id.toString()),
                        scanType = when (scanHistoryJob.scanType) {
                            // These seven internal types are listed explicitly with no else
                            // branch. A new internal scan type therefore fails to compile here
                            // until it is assigned a public type.
                            InternalScanType.NONE,
                            InternalScanType.ALL_FILES_SCAN,
                            InternalScanType.ALL_INSTALLED_FILES_SCAN,
                            InternalScanType.BOOT_SCAN,
                            InternalScanType.FILE_PATH_SCAN,
                            InternalScanType.IDLE_ALL_INSTALLED_PACKAGES_SCAN,
                            InternalScanType.IDLE_FULL_SYSTEM_SCAN -> ScanType.BACKGROUND_SCAN
                            InternalScanType.FULL_SYSTEM_SCAN -> ScanType.FULL_SYSTEM_SCAN
                            InternalScanType.INSTALLED_PACKAGE_SCAN -> ScanType.INSTALLED_PACKAGE_SCAN
                        },
                        fileCount = scanHistoryJob.fileCount,
                        scannedFilesCount = scanHistoryJob.scannedFilesCount,
                        scannedFileName = scanHistoryJob.scannedFileName,
                        scannedAppsCount = scanHistoryJob.scannedAppsCount,
                        scanState = when (scanHistoryJob.state) {
                            // Same one-to-one state mapping as in ScanningStateData.fromInternal.
                            InternalScanState.IDLE -> ScanState.IDLE
                            InternalScanState.SCANNING_FILES -> ScanState.SCANNING_FILES
                            InternalScanState.FINISHED -> ScanState.FINISHED
                            InternalScanState.ERROR -> ScanState.ERROR
                            InternalScanState.CANCELLED -> ScanState.CANCELLED
                        },
                        date = scanHistoryJob.date.toInstant(),
                        startDate = scanHistoryJob.startDate.toInstant(),
                        infections = scanHistoryJob.infections.map {
                            InfectedFile.fromInternalInfectedFile(
                                it
                            )
                        },
                        infectionCount = scanHistoryJob.infectionCount,
                        puaCount = scanHistoryJob.puaCount,
                        scanErrors = scanHistoryJob.scanErrors.map {
                            FileScanError.fromInternal(it)
                        }
                    )
                }
            }
        }

        companion object {
            /**
             * Jobs are converted one by one in their original order.
             */
            internal fun fromInternal(scanHistory: InternalScanHistory) = ScanHistoryData(
                scanHistory.jobs.map {
                   ScanHistoryJob.fromInternal(it)
                }
            )
        }
    }

    /**
     * Because id is built from absolutePath, two infections reported for the same path get equal
     * ids.
     */
    data class InfectedFile(
        val id: InfectionID, // Created from the absolute file path
        val absolutePath: String,
        val packageName: String?,
        val infectionName: String,
        val infectionType: InfectionType,
        val isInstalled: Boolean,
        val size: Long,
        val fileName: String?,
    ) {
        /**
         * Queried live on each call. It returns false once the file has been deleted, for example
         * after removeInfections.
         */
        fun exists(): Boolean = File(absolutePath).exists()

        /**
         * For the fourth argument, the negated when turns Malicious into false and
         * PotentiallyUnwantedApplication into true. This mirrors the isPotentiallyUnwanted flag
         * that fromInternalInfectedFile reads, so a round trip keeps the infection type.
         */
        internal fun toInternalInfectedFile(): InternalInfectedFile {
            return InternalInfectedFile(
                this.absolutePath,
                this.packageName,
                this.infectionName,
                !when (this.infectionType) {
                    is InfectionType.Malicious -> true
                    is InfectionType.PotentiallyUnwantedApplication -> false
                },
                this.isInstalled,
                this.size,
                this.fileName
            )
        }

        companion object {
            /**
             * The id and absolutePath both come from the internal absolutePath.
             * isPotentiallyUnwanted true gives PotentiallyUnwantedApplication, and false gives
             * Malicious.
             */
            internal fun fromInternalInfectedFile(internalInfection: InternalInfectedFile): InfectedFile {
                val result = InfectedFile(
                    InfectionID(internalInfection.absolutePath),
                    internalInfection.absolutePath,
                    internalInfection.packageName,
                    internalInfection.infectionName,
                    if (internalInfection.isPotentiallyUnwanted) {
                        InfectionType.PotentiallyUnwantedApplication
                    } else {
                        InfectionType.Malicious
                    },
                    internalInfection.isInstalled,
                    internalInfection.size,
                    internalInfection.fileName
                )
                return result
            }
        }
    }

    data class FileScanError(
        val scannedFilePath: String,
        val scanningError: ScanningError
    ) {
        companion object {
            /**
             * Five internal kinds map by name. Every other kind, including any added later,
             * becomes UNKNOWN through the else branch.
             */
            internal fun fromInternal(internalError: InternalScanError): FileScanError {
                return FileScanError(
                    scannedFilePath = internalError.path,
                    scanningError = when (internalError.kind) {
                        InternalScanErrorKind.EXPIRED -> ScanningError.EXPIRED
                        InternalScanErrorKind.NETWORK -> ScanningError.NETWORK
                        InternalScanErrorKind.NOT_FOUND -> ScanningError.NOT_FOUND
                        InternalScanErrorKind.GENERIC -> ScanningError.GENERIC
                        InternalScanErrorKind.CANCELLED -> ScanningError.CANCELLED
                        else -> ScanningError.UNKNOWN
                    }
                )
            }
        }
    }

    /**
     * UNKNOWN has no internal counterpart of that name; it only collects the unlisted kinds in
     * FileScanError.fromInternal.
     */
    enum class ScanningError {
        CANCELLED,
        EXPIRED,
        GENERIC,
        NETWORK,
        NOT_FOUND,
        UNKNOWN
    }

    /**
     * BACKGROUND_SCAN covers every internal scan type except full system and installed package
     * scans.
     */
    enum class ScanType {
        BACKGROUND_SCAN,
        FULL_SYSTEM_SCAN,
        INSTALLED_PACKAGE_SCAN
    }

    /**
     * Matches InternalScanState constant for constant.
     */
    enum class ScanState {
        IDLE,
        SCANNING_FILES,
        FINISHED,
        ERROR,
        CANCELLED
    }

    /**
     * Sealed, so a when over it, as in toInternalInfectedFile, is exhaustive without an else
     * branch.
     */
    sealed class InfectionType {
        data object Malicious: InfectionType()
        data object PotentiallyUnwantedApplication: InfectionType()
    }
}
