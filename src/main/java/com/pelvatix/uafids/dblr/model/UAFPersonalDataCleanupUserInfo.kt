/*
 * Converts the cleanup user's profile between SDK types and the app-facing models in both
 * directions, and maps a vault identity to an autofill address. Both directions handle the date of
 * birth with the same MM/dd/yyyy pattern, and every other field is copied as is.
 */
package com.pelvatix.uafids.dblr.model

import com.telteno.sdk.fssdk.PersonalDataCleanupUserAddress
import com.telteno.sdk.fssdk.PersonalDataCleanupUserInfo
import com.telteno.sdk.fssdk.PersonalDataCleanupUserName
import com.telteno.sdk.fssdk.VaultDocument
import com.pelvatix.uafids.utils.Utils

/**
 * [UAFPersonalDataCleanupUserInfo] is used to hold the UAF data cleanup user information.
 *
 */
data class UAFPersonalDataCleanupUserInfo(
    val dateOfBirth: String,
    val name:  UAFPersonalDataCleanupUserName,
    val address: UAFPersonalDataCleanupUserAddress,
    val emailAddress: String,
    val phoneNumber: String? = null
)

/**
 * Renames the SDK's zipCode to the model's zipcode, while the other three fields keep their order.
 */
fun PersonalDataCleanupUserAddress.conveertToUAFPersonalDataCleanupUserAddress(): UAFPersonalDataCleanupUserAddress {
    return UAFPersonalDataCleanupUserAddress(this.streetAddress, this.city, this.state, this.zipCode)
}

fun UAFPersonalDataCleanupUserInfo.convertToPersonalDataCleanupUserInfo(): PersonalDataCleanupUserInfo {
    // With MM/dd/yyyy, text such as 07/04/1990 maps to July 4, 1990; if Utils returns null, the !!
    // throws a NullPointerException.
    val dob = Utils.convertStringToDate(
        dateOfBirth,
        Utils.getDateTimeFormatter("MM/dd/yyyy")
    )!!
    val email = emailAddress
    // Inside this initializer, name still reads the receiver's property; the local only shadows it
    // afterwards, as with address below.
    val name =
        PersonalDataCleanupUserName(
            name.firstName,
            name.middleName,
            name.lastName
        )
    val address =
        PersonalDataCleanupUserAddress(
            address.streetAddress,
            address.city,
            address.state,
            address.zipcode
        )
    val phone = phoneNumber

    return PersonalDataCleanupUserInfo(dob, name, address, email, phone)
}

fun PersonalDataCleanupUserInfo.convertToUAFPersonalDataCleanupUserInfo(): UAFPersonalDataCleanupUserInfo {
    // Unlike the reverse conversion, a null result doesn't throw here: the date of birth becomes
    // an empty string.
    val date = Utils.convertDateToString(
        dateOfBirth,
        Utils.getDateTimeFormatter("MM/dd/yyyy")
    ) ?: ""
    val email = emailAddress
    val name = name.convertToUAFPersonalDataCleanupUserName()
    val address = address.conveertToUAFPersonalDataCleanupUserAddress()
    val phone = phoneNumber
    return UAFPersonalDataCleanupUserInfo(
        date,
        name,
        address,
        email,
        phone
    )
}

fun PersonalDataCleanupUserName.convertToUAFPersonalDataCleanupUserName(): UAFPersonalDataCleanupUserName {
    return UAFPersonalDataCleanupUserName(this.firstName, this.middleName, this.lastName)
}

/**
 * Converts a TelteNo Identity object to a UafPersonalDataCleanupAutoFillAddress object.
 *
 * @return UafPersonalDataCleanupAutoFillAddress The converted UafPersonalDataCleanupAutoFillAddress object.
 */
fun VaultDocument.Identity.convertToUafPersonalDataCleanupAutoFillAddress(): UafPersonalDataCleanupAutoFillAddress {
    // Arguments are positional, so this order must match the constructor's parameter order.
    return UafPersonalDataCleanupAutoFillAddress(
        addressLine1,
        addressLine2,
        firstName,
        lastName,
        city,
        state,
        postalCode
    )
}
