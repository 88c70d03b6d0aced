package com.telteno.sdk.fssdk.internal.f

import com.telteno.sdk.fssdk.MonitoredItem
import com.telteno.sdk.fssdk.MonitoredItemID
import com.telteno.ucf.identity.api.monitoring.MonitoredItemsResponse
import com.telteno.ucf.pedestal.interfaces.operation.OperationState
import java.time.Instant
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each monitored-items state into a flat list; every non-success state emits an empty list
 * instead of an error.
 */
internal class MonitoredItemCollector(
    private val collector: FlowCollector<List<MonitoredItem>>,
) : FlowCollector<OperationState<MonitoredItemsResponse?, *>> {
    override suspend fun emit(value: OperationState<MonitoredItemsResponse?, *>) =
        collector.emit(
            when (value) {
                is OperationState.Success -> mapSuccess(value)
                else -> emptyList()
            }
        )

    private fun mapSuccess(
        value: OperationState.Success<MonitoredItemsResponse?, *>
    ): List<MonitoredItem> = value.payload()?.run {
        // The list is ordered by category: emails, phones, SSNs, credit cards, passports, bank
        // accounts, driver licenses, usernames, medical insurances. Within each category the order
        // follows the source map's iteration order.
        emails().map { entry ->
            entry.value.run {
                // Only emails carry deviceLinked; only emails and phones carry verified.
                MonitoredItem.Email(
                    monitoredItemID = MonitoredItemID(compositeKey = entry.key),
                    presentableName = address(),
                    timestamp = Instant.ofEpochSecond(epochSeconds()),
                    deviceLinked = isDeviceLinked(),
                    verified = isVerified(),
                )
            }
        } + phones().map { entry ->
            entry.value.run {
                MonitoredItem.Phone(
                    monitoredItemID = MonitoredItemID(compositeKey = entry.key),
                    presentableName = displayValue(),
                    timestamp = Instant.ofEpochSecond(epochSeconds()),
                    verified = isVerified(),
                )
            }
        } + ssns().map { entry ->
            entry.value.run {
                MonitoredItem.Ssn(
                    monitoredItemID = MonitoredItemID(compositeKey = entry.key),
                    presentableName = displayValue(),
                    timestamp = Instant.ofEpochSecond(epochSeconds()),
                )
            }
        } + creditCards().map { entry ->
            entry.value.run {
                MonitoredItem.CreditCard(
                    monitoredItemID = MonitoredItemID(compositeKey = entry.key),
                    presentableName = displayValue(),
                    timestamp = Instant.ofEpochSecond(epochSeconds()),
                )
            }
        } + passports().map { entry ->
            entry.value.run {
                MonitoredItem.Passport(
                    monitoredItemID = MonitoredItemID(compositeKey = entry.key),
                    presentableName = displayValue(),
                    timestamp = Instant.ofEpochSecond(epochSeconds()),
                )
            }
        } + bankAccounts().map { entry ->
            entry.value.run {
                MonitoredItem.BankAccount(
                    monitoredItemID = MonitoredItemID(compositeKey = entry.key),
                    presentableName = displayValue(),
                    timestamp = Instant.ofEpochSecond(epochSeconds()),
                )
            }
        } + driverLicenses().map { entry ->
            entry.value.run {
                MonitoredItem.DriverLicense(
                    monitoredItemID = MonitoredItemID(compositeKey = entry.key),
                    presentableName = displayValue(),
                    timestamp = Instant.ofEpochSecond(epochSeconds()),
                )
            }
        } + usernames().map { entry ->
            entry.value.run {
                MonitoredItem.Username(
                    monitoredItemID = MonitoredItemID(compositeKey = entry.key),
                    presentableName = displayValue(),
                    timestamp = Instant.ofEpochSecond(epochSeconds()),
                )
            }
        } + medicalInsurances().map { entry ->
            entry.value.run {
                MonitoredItem.MedicalInsurance(
                    monitoredItemID = MonitoredItemID(compositeKey = entry.key),
                    presentableName = displayValue(),
                    timestamp = Instant.ofEpochSecond(epochSeconds()),
                )
            }
        }
    } ?: emptyList()
}
