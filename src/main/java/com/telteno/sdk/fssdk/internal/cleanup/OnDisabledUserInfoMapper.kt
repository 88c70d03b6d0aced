/*
 * Converts a cleanup-service personal record into the SDK's user-info model, copying birth date,
 * email and phone directly and rebuilding the nested name and address as SDK types; as a function
 * object it can be passed wherever a (PersonalRecord) -> PersonalDataCleanupUserInfo is expected.
 */
package com.telteno.sdk.fssdk.internal.cleanup

import com.telteno.sdk.fssdk.PersonalDataCleanupUserAddress
import com.telteno.sdk.fssdk.PersonalDataCleanupUserInfo
import com.telteno.sdk.fssdk.PersonalDataCleanupUserName
import com.telteno.ucf.cleanup.model.PersonalRecord

/**
 * Mapper that converts [PersonalRecord] to [PersonalDataCleanupUserInfo].
 */
internal object OnDisabledUserInfoMapper :
    (PersonalRecord) -> PersonalDataCleanupUserInfo {

    override fun invoke(record: PersonalRecord): PersonalDataCleanupUserInfo {
        // The record's street value becomes the SDK address's address field, while the other name
        // and address parts keep matching names.
        return PersonalDataCleanupUserInfo(
            birthDate = record.birthDate(),
            name = record.name().let { name ->
                PersonalDataCleanupUserName(
                    familyName = name.familyName(),
                    givenName = name.givenName(),
                    middleName = name.middleName()
                )
            },
            address = record.address().let { address ->
                PersonalDataCleanupUserAddress(
                    address = address.street(),
                    city = address.city(),
                    region = address.region(),
                    postalCode = address.postalCode()
                )
            },
            emailAddress = record.emailAddress(),
            phoneNumber = record.phoneNumber(),
        )
    }
}
