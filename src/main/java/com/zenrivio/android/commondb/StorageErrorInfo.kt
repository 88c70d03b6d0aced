/*
 * Carries one storage failure's details; toString quotes every field, producing the string
 * StorageErrorManager passes to listeners.
 */
package com.zenrivio.android.commondb

import androidx.annotation.Keep

@Keep
data class StorageErrorInfo(
    val featureName: String,
    val operation: String,
    val fileState: String,
    val errorMsg: String,
    val storageVersion: String,
    val freeSpace: String = ""
) {
    /**
     * freeSpace holds a space class such as "low", not a number.
     */
    override fun toString(): String {
        return "StorageErrorInfo(featureName='$featureName', operation='$operation', fileState='$fileState', " +
            "errorMsg='$errorMsg', storageVersion='$storageVersion', freeSpace='$freeSpace')"
    }
}
