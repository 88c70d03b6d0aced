/*
 * Models a stored list of past scan jobs that Gson reads and writes under the key scanHistoryData.
 * Each job is one ScanHistoryItem holding its type, file and app counts, state, dates, infections,
 * puaCount and the files that failed with a ScanningError. Items are Parcelable through
 * @Parcelize, so single entries can travel in Android Parcels, but the ScanHistory wrapper is not.
 * Equality and hashing are written by hand over every property, so instances compare by value; the
 * wrapper passes both to its list, so two histories match only when they hold equal items in the
 * same order.
 */
package com.telteno.ucf.scanner.data.model

import android.os.Parcelable
import com.telteno.ucf.interfaces.scan.Infection
import com.telteno.ucf.interfaces.scan.JobType
import com.telteno.ucf.interfaces.scan.ScanState
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.util.Date

class ScanHistory(
    @SerializedName("scanHistoryData")
    val items: List<ScanHistoryItem>
) {
    @Parcelize
    class ScanHistoryItem(
        @SerializedName("jobId")
        val jobId:Long,
        @SerializedName("jobType")
        val jobType:JobType,
        @SerializedName("fileCount")
        val fileCount:Int,
        @SerializedName("scannedFilesCount")
        val scannedFilesCount:Int,
        @SerializedName("scannedFileName")
        val scannedFileName:String?,
        @SerializedName("scannedAppsCount")
        val scannedAppsCount:Int,
        @SerializedName("scanStatus")
        val scanStatus:Int = 0,
        @SerializedName("scanState")
        val scanState:ScanState,
        @SerializedName("date")
        val date:Date,
        @SerializedName("startDate")
        val startDate: Date,
        @SerializedName("infections")
        val infections:List<Infection>,
        @SerializedName("infectionCount")
        val infectionCount:Int,
        @SerializedName("puaCount")
        val puaCount:Int,
        @SerializedName("scanErrors")
        val scanErrors:List<ScannedFile>,
        @SerializedName("userInitiated")
        val userInitiated:Boolean
    ):Parcelable{
        /**
         * Reads the stored infectionCount, not the infections list, so an item with a count of 0
         * returns false even if its list has entries; ScanningStateData.hasInfections checks its
         * list instead.
         */
        fun hasInfections(): Boolean {
            return infectionCount > 0
        }

        /**
         * Lists all fifteen property values in declaration order, but the labels in the text are
         * not the property names, so read the values by position.
         */
        override fun toString(): String {
            return "valueOf(onDisabled=$jobId, setCallback=$jobType, values=$fileCount, performGlobalBackAction=$scannedFilesCount, onAccessibilityEvent=$scannedFileName, onServiceConnected=$scannedAppsCount, performGlobalHomeAction=$scanStatus, onCreate=$scanState, onDisableRequested=$date, onDestroy=$startDate, OnDeviceAdminActionReceiver=$infections, valueOf=$infectionCount, FsAccessibilityService=$puaCount, onPasswordChanged=$scanErrors, isContainedInView=$userInitiated)"
        }

        /**
         * Compares all fifteen properties and returns false at the first mismatch. infections and
         * scanErrors use List equality, which compares element by element in order, so the result
         * also depends on the equals of Infection and ScannedFile.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ScanHistoryItem) return false
            if (jobId != other.jobId) return false
            if (jobType != other.jobType) return false
            if (fileCount != other.fileCount) return false
            if (scannedFilesCount != other.scannedFilesCount) return false
            if (scannedFileName != other.scannedFileName) return false
            if (scannedAppsCount != other.scannedAppsCount) return false
            if (scanStatus != other.scanStatus) return false
            if (scanState != other.scanState) return false
            if (date != other.date) return false
            if (startDate != other.startDate) return false
            if (infections != other.infections) return false
            if (infectionCount != other.infectionCount) return false
            if (puaCount != other.puaCount) return false
            if (scanErrors != other.scanErrors) return false
            return userInitiated == other.userInitiated
        }

        /**
         * Combines the same fifteen properties that equals compares, so equal items get equal
         * hashes. Each step multiplies by 31 and adds the next hash, wrapping on Int overflow, and
         * a null scannedFileName adds 0. Example: jobId 5 and a jobType hashing to 2 give 31*5+2 =
         * 157 after two steps.
         */
        override fun hashCode(): Int {
            var result = jobId.hashCode()
            result = 31 * result + jobType.hashCode()
            result = 31 * result + fileCount
            result = 31 * result + scannedFilesCount
            result = 31 * result + (scannedFileName?.hashCode() ?: 0)
            result = 31 * result + scannedAppsCount
            result = 31 * result + scanStatus
            result = 31 * result + scanState.hashCode()
            result = 31 * result + date.hashCode()
            result = 31 * result + startDate.hashCode()
            result = 31 * result + infections.hashCode()
            result = 31 * result + infectionCount
            result = 31 * result + puaCount
            result = 31 * result + scanErrors.hashCode()
            result = 31 * result + userInitiated.hashCode()
            return result
        }
    }

    override fun toString(): String {
        return "valueOf(onEnabled=$items)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScanHistory) return false

        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        return items.hashCode()
    }


}
