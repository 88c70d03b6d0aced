/*
 * Pairs the path of a file the scanner could not process with its ScanningError, mapped by Gson
 * from snake_case keys and Parcelable for Android Parcels; ScanHistoryItem and ScanningStateData
 * keep lists of these. Equality and hash use both fields, so one path with two different errors
 * gives two distinct values.
 */
package com.telteno.ucf.scanner.data.model

import android.os.Parcelable
import com.telteno.ucf.interfaces.scan.ScanningError
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class ScannedFile(
    @SerializedName("scanned_file_path")
    val filePath : String,
    @SerializedName("scanning_error")
    val scanningError : ScanningError
):Parcelable {

    override fun toString(): String {
        return "values(onDisableRequested=$filePath, valueOf=$scanningError)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScannedFile) return false

        if (filePath != other.filePath) return false
        if (scanningError != other.scanningError) return false

        return true
    }

    override fun hashCode(): Int {
        var result = filePath.hashCode()
        result = 31 * result + scanningError.hashCode()
        return result
    }
}
