package com.telteno.sdk.fssdk.internal.f

import com.telteno.sdk.fssdk.MonitoredItem
import com.telteno.sdk.fssdk.MonitoredItemID
import com.telteno.ucf.identitymonitoring.model.item.MonitorableItem
import com.telteno.ucf.identitymonitoring.model.item.PiiType
import java.time.Instant

/** Maps a monitored item of the engine to the SDK's [MonitoredItem]. */
internal object MonitoredItemMapper {
    /**
     * An item already among [known] (same id) is returned as known, so state the SDK already
     * holds for it (such as the primary contact flag) is kept; any other item is mapped afresh.
     */
    fun toMonitoredItem(item: MonitorableItem, known: List<*>): MonitoredItem {
        known.filterIsInstance<MonitoredItem>().firstOrNull { it.id.value == item.id() }?.let { return it }
        val id = MonitoredItemID(item.id())
        val created = Instant.ofEpochSecond(item.monitoredSince())
        return when (item) {
            is MonitorableItem.Email -> MonitoredItem.Email(
                id = id, created = created, email = item.address(),
                primaryContact = item.guessed(), confirmed = item.proof(),
            )
            is MonitorableItem.OtherPii -> when (item.type()) {
                PiiType.EMAIL -> MonitoredItem.Email(
                    id = id, created = created, email = item.value(), primaryContact = false, confirmed = item.proof(),
                )
                PiiType.PHONE -> MonitoredItem.Phone(id = id, created = created, phone = item.value(), confirmed = item.proof())
                PiiType.CC_NUMBER -> MonitoredItem.CreditCard(id = id, created = created, number = item.value())
                PiiType.SSN -> MonitoredItem.Ssn(id = id, created = created, number = item.value())
                PiiType.PASSPORT_NUMBER -> MonitoredItem.Passport(id = id, created = created, number = item.value())
                PiiType.DRIVERS_LICENSE -> MonitoredItem.DriverLicense(id = id, created = created, number = item.value())
                PiiType.BANK_NUMBER -> MonitoredItem.BankAccount(id = id, created = created, number = item.value())
                PiiType.USERNAME -> MonitoredItem.Username(id = id, created = created, name = item.value())
                PiiType.HEALTH_INSURANCE_ID -> MonitoredItem.MedicalInsurance(id = id, created = created, number = item.value())
            }
        }
    }
}
