/*
 * Declares the suspend operations on the user's personal data and on the broker scans and their
 * records. Each returns DeviceAdminEvents with a CleanupError on failure. A plain function takes
 * new doorman credentials.
 */
package com.telteno.ucf.cleanup.data.repository

import com.telteno.ucf.cleanup.domain.PersonalData
import com.telteno.ucf.cleanup.domain.ScanRecord
import com.telteno.ucf.cleanup.domain.ScanStatus
import com.telteno.ucf.cleanup.error.CleanupError
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.pedestal.interfaces.doorman.DoormanEvent

/** The user's personal data and the scans of data brokers for it. */
internal interface PersonalDataCleanupRepository {
    suspend fun updatePersonalData(personalData: PersonalData): DeviceAdminEvents<Unit, CleanupError>
    suspend fun getScanStatus(): DeviceAdminEvents<ScanStatus, CleanupError>
    suspend fun startScan(): DeviceAdminEvents<Unit, CleanupError>
    suspend fun getPersonalData(): DeviceAdminEvents<PersonalData, CleanupError>
    suspend fun getScanRecords(scanId: String?): DeviceAdminEvents<List<ScanRecord>, CleanupError>
    fun onCredentialsChanged(credentials: DoormanEvent.Credentials?)
}
