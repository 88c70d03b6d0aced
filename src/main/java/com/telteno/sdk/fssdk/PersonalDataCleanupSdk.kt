package com.telteno.sdk.fssdk

import kotlinx.coroutines.flow.Flow

/**
 * Every call returns a cold Flow of SdkResult, so failures arrive as typed error values and
 * nothing runs until the flow is collected.
 */
interface PersonalDataCleanupSdk : Feat<Feat.InitializationError> {

    /**
     * Fetch the status of the personal data cleanup feature.
     *
     * @return [Flow] of [SdkResult] of [PersonalDataCleanupStatus] for success, or [PersonalDataCleanupStatusError] for failure
     * */
    fun getStatus(): Flow<SdkResult<PersonalDataCleanupStatus, PersonalDataCleanupStatusError>>

    /**
     * Observe the status of the personal data cleanup feature.
     * This flow will emit the current status and any subsequent
     * status updates as they occur.
     *
     * @return [Flow] of [SdkResult] of [PersonalDataCleanupStatus] for success, or [PersonalDataCleanupStatusError] for failure
     * */
    fun observeScanStatus(): Flow<SdkResult<PersonalDataCleanupStatus, PersonalDataCleanupStatusError>>

    /**
     * Fetch the list of personal data cleanup records
     * @return [Flow] of [SdkResult] of [List] of [PersonalDataCleanupRecord] for success, or [PersonalDataCleanupRecordError] for failure
     *
     * */
    fun getRecords(): Flow<SdkResult<List<PersonalDataCleanupRecord>, PersonalDataCleanupRecordError>>

    /**
     * Fetch a personal data cleanup record
     *
     * @param id [PersonalDataCleanupRecordId] record to fetch
     * @return [Flow] of [SdkResult] of [PersonalDataCleanupRecord] for success, or [PersonalDataCleanupRecordError] for failure
     *
     * */
    fun getRecord(id: PersonalDataCleanupRecordId): Flow<SdkResult<PersonalDataCleanupRecord, PersonalDataCleanupRecordError>>

    /**
     * Get the user's personal information for the personal data cleanup feature.
     * @return [Flow] of [SdkResult] of [PersonalDataCleanupUserInfo] for success, or [PersonalDataCleanupUserInfoError] for failure
     * */
    fun getUserInfo(): Flow<SdkResult<PersonalDataCleanupUserInfo?, PersonalDataCleanupUserInfoError>>

    /**
     * Set the user's personal information for the personal data cleanup feature.
     *
     * @param userInfo [PersonalDataCleanupUserInfo] containing the user's personal information
     * @return [Flow] of [SdkResult] of [Unit] for success, or [PersonalDataCleanupUserInfoError] for failure
     * */
    fun setUserInfo(userInfo: PersonalDataCleanupUserInfo): Flow<SdkResult<Unit, PersonalDataCleanupUserInfoError>>

    /**
     * Remove the user's personal information from the personal data cleanup feature.
     *
     * @return [Flow] of [SdkResult] of [Unit] for success, or [PersonalDataCleanupUserInfoError] for failure
     * */
    fun deleteUserInfo(): Flow<SdkResult<Unit, PersonalDataCleanupUserInfoError>>

}
