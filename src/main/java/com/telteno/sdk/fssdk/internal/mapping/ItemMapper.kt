/*
 * Turns a public MonitorableItem into the two request forms that monitoring takes. One is an
 * IdentifierValue built by the identity package's extension. The other is an AddRequest that pairs
 * the item's raw text (email, phone, name or number) with the ItemType for its kind.
 */
package com.telteno.sdk.fssdk.internal.mapping

import com.telteno.sdk.fssdk.MonitorableItem
import com.telteno.sdk.fssdk.internal.identity.toIdentifierValue
import com.telteno.ucf.h.a.AddRequest
import com.telteno.ucf.h.a.d.ItemType
import com.telteno.ucf.monitoring.identifier.IdentifierValue

/**
 * Maps the public monitorable items to the identifier values that UCF monitoring takes.
 */
internal object ItemMapper {

    /**
     * Delegates to toIdentifierValue, so the result is whatever the identity mapping produces for
     * the same item.
     */
    fun convert(item: MonitorableItem): IdentifierValue = item.toIdentifierValue()

    /** The request that starts monitoring [item]. */
    fun toAddRequest(item: MonitorableItem): AddRequest = when (item) {
        is MonitorableItem.Email -> AddRequest(item.email, ItemType.EMAIL)
        is MonitorableItem.Phone -> AddRequest(item.phone, ItemType.PHONE)
        is MonitorableItem.Username -> AddRequest(item.name, ItemType.USERNAME)
        is MonitorableItem.CreditCard -> AddRequest(item.number, ItemType.CC_NUMBER)
        is MonitorableItem.BankAccount -> AddRequest(item.number, ItemType.BANK_NUMBER)
        is MonitorableItem.Passport -> AddRequest(item.number, ItemType.PASSPORT_NUMBER)
        is MonitorableItem.DriverLicense -> AddRequest(item.number, ItemType.DRIVERS_LICENSE)
        is MonitorableItem.Ssn -> AddRequest(item.number, ItemType.SSN)
        is MonitorableItem.MedicalInsurance -> AddRequest(item.number, ItemType.HEALTH_INSURANCE_ID)
    }
}
