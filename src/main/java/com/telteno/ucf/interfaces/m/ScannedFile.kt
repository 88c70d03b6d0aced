package com.telteno.ucf.interfaces.m

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.File
import kotlinx.parcelize.Parcelize

/**
 * Class that keeps information about scanned file
 *
 * @param absolutePath Full path with file name to the scanned file
 * @param packageName Package name of the file (for apk files, null otherwise)
 * @param infectionName Infection name
 * @param isPua Flag is set when file is potentially unwanted application
 * @param isInstalled Flag is set when file is installed
 * @param size File size
 * @param fileName Name of file only
 * @param id Unique identifier for file
 */
@Parcelize
data class ScannedFile constructor(
    @SerializedName("absolutePath") val absolutePath: String,
    @SerializedName("packageName") val packageName: String?,
    @SerializedName("infectionName") val infectionName: String,
    @SerializedName("isPua") val isPua: Boolean,
    @SerializedName("isInstalled") val isInstalled: Boolean,
    @SerializedName("size") val size: Long,
    @SerializedName("fileName") val fileName: String?,
    @SerializedName("id") val id: Long = 0,
) : Parcelable {
    /**
     * Compares every constructor field, including id, so the same file saved under two ids is not
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScannedFile) return false
        if (absolutePath != other.absolutePath) return false
        if (packageName != other.packageName) return false
        if (infectionName != other.infectionName) return false
        if (isPua != other.isPua) return false
        if (isInstalled != other.isInstalled) return false
        if (size != other.size) return false
        if (fileName != other.fileName) return false
        return id == other.id
    }

    /**
     * Hashes the same fields as equals, in the same order, so equal objects get equal hashes;
     * change both together.
     */
    override fun hashCode(): Int {
        var result = absolutePath.hashCode()
        result = 31 * result + (packageName?.hashCode() ?: 0)
        result = 31 * result + infectionName.hashCode()
        result = 31 * result + isPua.hashCode()
        result = 31 * result + isInstalled.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + (fileName?.hashCode() ?: 0)
        result = 31 * result + id.hashCode()
        return result
    }

    /**
     * Checks the disk at call time, so the answer can change between calls for the same object.
     */
    fun fileExists(): Boolean {
        return File(absolutePath).exists()
    }
}
