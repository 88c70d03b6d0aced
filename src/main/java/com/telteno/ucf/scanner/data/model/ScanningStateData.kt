/*
 * Holds an in-memory snapshot of one scan job in progress: its job type and state, the file being
 * scanned, file and app counts, a Long start time, the infections found so far, errors and a
 * progress value. It carries no Gson or Parcel annotations. progressPercentage is the only mutable
 * field and is part of both equals and hashCode, so changing it (for example through
 * resetProgress) changes the hash. An instance used as a hash key must therefore not be changed
 * while it is stored.
 */
package com.telteno.ucf.scanner.data.model

import com.telteno.ucf.interfaces.scan.Infection
import com.telteno.ucf.interfaces.scan.JobType
import com.telteno.ucf.interfaces.scan.ScanState

class ScanningStateData(
    val jobId : Long,
    val scanJobType : JobType,
    val scanState : ScanState,
    val currentScanningFile : String? ,
    val totalFileCount : Int,
    val scannedFilesCount : Int,
    val scannedAppsCount : Int,
    val scanningStartedTime : Long,
    val infections : List<Infection>,
    var progressPercentage : Float,
    val isUpdate : Boolean,
    val isUserInitiated : Boolean,
    val scanErrors : List<ScannedFile>,
) {

    /**
     * Tests the infections list directly, so it reflects what has been collected so far rather
     * than a stored count.
     */
    fun hasInfections(): Boolean {
        return infections.isNotEmpty()
    }

    /**
     * Overwrites progress with 1f, not 0f, on this same instance, so every holder of the reference
     * sees the change.
     */
    fun resetProgress() {
        progressPercentage = 1f
    }

    override fun toString(): String {
        return "ScanningStateData(jobId=$jobId, scanJobType=$scanJobType, scanState=$scanState, currentScanningFile=$currentScanningFile, totalFileCount=$totalFileCount, scannedFilesCount=$scannedFilesCount, scannedAppsCount=$scannedAppsCount, scanningStartedTime=$scanningStartedTime, infections=$infections, progressPercentage=$progressPercentage, isUpdate=$isUpdate, isUserInitiated=$isUserInitiated, scanErrors=$scanErrors)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScanningStateData) return false
        if (jobId != other.jobId) return false
        if (scanJobType != other.scanJobType) return false
        if (scanState != other.scanState) return false
        if (currentScanningFile != other.currentScanningFile) return false
        if (totalFileCount != other.totalFileCount) return false
        if (scannedFilesCount != other.scannedFilesCount) return false
        if (scannedAppsCount != other.scannedAppsCount) return false
        if (scanningStartedTime != other.scanningStartedTime) return false
        if (infections != other.infections) return false
        // total-order comparison, so NaN equals NaN and 0.0 differs from -0.0
        if (progressPercentage.compareTo(other.progressPercentage) != 0) return false
        if (isUpdate != other.isUpdate) return false
        if (isUserInitiated != other.isUserInitiated) return false

        if (scanErrors != other.scanErrors) return false

        return true
    }

    override fun hashCode(): Int {
        var result = jobId.hashCode()
        result = 31 * result + scanJobType.hashCode()
        result = 31 * result + scanState.hashCode()
        result = 31 * result + (currentScanningFile?.hashCode() ?: 0)
        result = 31 * result + totalFileCount
        result = 31 * result + scannedFilesCount
        result = 31 * result + scannedAppsCount
        result = 31 * result + scanningStartedTime.hashCode()
        result = 31 * result + infections.hashCode()
        // Float.hashCode hashes the raw bits, which matches the compareTo check in equals: 0.0f
        // and -0.0f hash differently, and every NaN hashes alike.
        result = 31 * result + progressPercentage.hashCode()
        result = 31 * result + isUpdate.hashCode()
        result = 31 * result + isUserInitiated.hashCode()
        result = 31 * result + scanErrors.hashCode()
        return result
    }


}
