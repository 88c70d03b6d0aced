package com.telteno.sdk.fssdk.internal.identity

import com.telteno.sdk.fssdk.MonitorableItem
import com.telteno.ucf.monitoring.identifier.IdentifierValue
import com.telteno.ucf.monitoring.identifier.type.IdentifierType

/**
 * Maps a monitorable item to the UCF IdentifierValue of the matching IdentifierType.
 */
internal fun MonitorableItem.toIdentifierValue(): IdentifierValue = when (this) {
    is MonitorableItem.Email -> IdentifierValue(email, IdentifierType.EMAIL)
    is MonitorableItem.Phone -> IdentifierValue(phone, IdentifierType.PHONE)
    is MonitorableItem.Ssn -> IdentifierValue(number, IdentifierType.SSN)
    is MonitorableItem.CreditCard -> IdentifierValue(number, IdentifierType.CC_NUMBER)
    is MonitorableItem.Passport -> IdentifierValue(number, IdentifierType.PASSPORT_NUMBER)
    is MonitorableItem.DriverLicense -> IdentifierValue(number, IdentifierType.DRIVERS_LICENSE)
    is MonitorableItem.BankAccount -> IdentifierValue(number, IdentifierType.BANK_NUMBER)
    is MonitorableItem.Username -> IdentifierValue(name, IdentifierType.USERNAME)
    is MonitorableItem.MedicalInsurance -> IdentifierValue(number, IdentifierType.HEALTH_INSURANCE_ID)
}
