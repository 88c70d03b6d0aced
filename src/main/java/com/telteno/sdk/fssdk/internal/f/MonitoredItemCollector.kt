/*
 * Turns each monitoring operation state into one flat list of monitored items for the downstream
 * collector. Only a success state produces items; every other state emits an empty list. An empty
 * list also results when a success has a null payload or only empty groups. A success payload is
 * cast to MonitoredItemsResponse. Each of its nine keyed groups is mapped to the matching
 * MonitoredItem subtype, and the results are concatenated in a fixed order.
 */
package com.telteno.sdk.fssdk.internal.f

import com.telteno.sdk.fssdk.MonitoredItem
import com.telteno.sdk.fssdk.MonitoredItemID
import com.telteno.ucf.identity.api.monitoring.MonitoredItemsResponse
import com.telteno.ucf.pedestal.interfaces.operation.OperationState
import java.time.Instant
import kotlinx.coroutines.flow.FlowCollector

internal class MonitoredItemCollector(
    private val collector: FlowCollector<List<MonitoredItem>>,
) : FlowCollector<OperationState<*, *>> {
    /**
     * Accepts OperationState with any type arguments, so the payload type is not checked at
     * compile time and is recovered by the cast in mapSuccess.
     */
    override suspend fun emit(value: OperationState<*, *>) =
        collector.emit(
            when (value) {
                is OperationState.Success -> mapSuccess(value)
                else -> emptyList()
            }
        )

    private fun mapSuccess(
        value: OperationState.Success<*>
    ): List<MonitoredItem> = (value.payload() as MonitoredItemsResponse?)?.run {
        // Each group is a map: the entry key becomes the MonitoredItemID and the entry value
        // supplies the fields. Output order is emails, phones, SSNs, credit cards, passports, bank
        // accounts, driver licenses, usernames, then medical insurances, each group in its map's
        // iteration order.
        emails().map { entry ->
            entry.value.run {
                // Emails are the only kind that set primaryContact, taken from isDeviceLinked().
                // They also read address() where every other kind reads displayValue().
                MonitoredItem.Email(
                    id = MonitoredItemID(value = entry.key),
                    email = address(),
                    created = Instant.ofEpochSecond(epochSeconds()),
                    primaryContact = isDeviceLinked(),
                    confirmed = isVerified(),
                )
            }
        } + phones().map { entry ->
            entry.value.run {
                // Phones, like emails, carry a confirmed flag from isVerified(). The seven
                // remaining kinds map only id, display value and creation time.
                MonitoredItem.Phone(
                    id = MonitoredItemID(value = entry.key),
                    phone = displayValue(),
                    created = Instant.ofEpochSecond(epochSeconds()),
                    confirmed = isVerified(),
                )
            }
        } + ssns().map { entry ->
            entry.value.run {
                MonitoredItem.Ssn(
                    id = MonitoredItemID(value = entry.key),
                    number = displayValue(),
                    created = Instant.ofEpochSecond(epochSeconds()),
                )
            }
        } + creditCards().map { entry ->
            entry.value.run {
                MonitoredItem.CreditCard(
                    id = MonitoredItemID(value = entry.key),
                    number = displayValue(),
                    created = Instant.ofEpochSecond(epochSeconds()),
                )
            }
        } + passports().map { entry ->
            entry.value.run {
                MonitoredItem.Passport(
                    id = MonitoredItemID(value = entry.key),
                    number = displayValue(),
                    created = Instant.ofEpochSecond(epochSeconds()),
                )
            }
        } + bankAccounts().map { entry ->
            entry.value.run {
                MonitoredItem.BankAccount(
                    id = MonitoredItemID(value = entry.key),
                    number = displayValue(),
                    created = Instant.ofEpochSecond(epochSeconds()),
                )
            }
        } + driverLicenses().map { entry ->
            entry.value.run {
                MonitoredItem.DriverLicense(
                    id = MonitoredItemID(value = entry.key),
                    number = displayValue(),
                    created = Instant.ofEpochSecond(epochSeconds()),
                )
            }
        } + usernames().map { entry ->
            entry.value.run {
                MonitoredItem.Username(
                    id = MonitoredItemID(value = entry.key),
                    name = displayValue(),
                    created = Instant.ofEpochSecond(epochSeconds()),
                )
            }
        } + medicalInsurances().map { entry ->
            entry.value.run {
                // This is the last group in the sum. The concatenated list is the result of the
                // run block, which is reached only for a non-null payload.
                MonitoredItem.MedicalInsurance(
                    id = MonitoredItemID(value = entry.key),
                    number = displayValue(),
                    created = Instant.ofEpochSecond(epochSeconds()),
                )
            }
        }
    } ?: emptyList()
}
