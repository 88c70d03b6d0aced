/*
 * Marks a cleanup record as either removed or still being removed.
 */
package com.telteno.sdk.fssdk

sealed class PersonalDataCleanupRecordStatus {
    data object Removed : PersonalDataCleanupRecordStatus()
    data object InProgress : PersonalDataCleanupRecordStatus()
}
