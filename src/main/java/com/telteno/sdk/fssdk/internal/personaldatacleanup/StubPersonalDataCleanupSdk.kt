/*
 * Provides a PersonalDataCleanupSdk that does no work: its feature state is fixed at NotLicensed,
 * and every call returns a flow that emits one NotActive error reading "Not included in build" and
 * then completes. Nothing is sent to a server and no arguments are read, so callers can be handed
 * this object and still go through their normal error handling.
 */
package com.telteno.sdk.fssdk.internal.personaldatacleanup

import com.telteno.sdk.fssdk.Feat
import com.telteno.sdk.fssdk.PersonalDataCleanupRecord
import com.telteno.sdk.fssdk.PersonalDataCleanupRecordError
import com.telteno.sdk.fssdk.PersonalDataCleanupRecordId
import com.telteno.sdk.fssdk.PersonalDataCleanupSdk
import com.telteno.sdk.fssdk.PersonalDataCleanupStatus
import com.telteno.sdk.fssdk.PersonalDataCleanupStatusError
import com.telteno.sdk.fssdk.PersonalDataCleanupUserInfo
import com.telteno.sdk.fssdk.PersonalDataCleanupUserInfoError
import com.telteno.sdk.fssdk.SdkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf

internal class StubPersonalDataCleanupSdk : PersonalDataCleanupSdk {

    /**
     * Held as a MutableStateFlow but exposed only as StateFlow and never written in this class, so
     * collectors see NotLicensed and no further value.
     */
    override val featureState: StateFlow<Feat.State<Feat.InitializationError>> =
        MutableStateFlow<Feat.State<Feat.InitializationError>>(Feat.State.NotLicensed)

    override fun deleteUserInfo(): Flow<SdkResult<Unit, PersonalDataCleanupUserInfoError>> {
        return flowOf(SdkResult.Error(PersonalDataCleanupUserInfoError.NotActive("Not included in build")))
    }

    /**
     * The id is ignored; any id gives the same NotActive error.
     */
    override fun getRecord(id: PersonalDataCleanupRecordId): Flow<SdkResult<PersonalDataCleanupRecord, PersonalDataCleanupRecordError>> {
        return flowOf(SdkResult.Error(PersonalDataCleanupRecordError.NotActive("Not included in build")))
    }

    override fun getRecords(): Flow<SdkResult<List<PersonalDataCleanupRecord>, PersonalDataCleanupRecordError>> {
        return flowOf(SdkResult.Error(PersonalDataCleanupRecordError.NotActive("Not included in build")))
    }

    override fun getStatus(): Flow<SdkResult<PersonalDataCleanupStatus, PersonalDataCleanupStatusError>> {
        return flowOf(SdkResult.Error(PersonalDataCleanupStatusError.NotActive("Not included in build")))
    }

    override fun getUserInfo(): Flow<SdkResult<PersonalDataCleanupUserInfo, PersonalDataCleanupUserInfoError>> {
        return flowOf(SdkResult.Error(PersonalDataCleanupUserInfoError.NotActive("Not included in build")))
    }

    /**
     * Unlike a live observer, this flow ends after its single error, so a collector waiting for
     * later status updates finishes at once.
     */
    override fun observeScanStatus(): Flow<SdkResult<PersonalDataCleanupStatus, PersonalDataCleanupStatusError>> {
        return flowOf(SdkResult.Error(PersonalDataCleanupStatusError.NotActive("Not included in build")))
    }

    override fun setUserInfo(info: PersonalDataCleanupUserInfo): Flow<SdkResult<Unit, PersonalDataCleanupUserInfoError>> {
        return flowOf(SdkResult.Error(PersonalDataCleanupUserInfoError.NotActive("Not included in build")))
    }
}
