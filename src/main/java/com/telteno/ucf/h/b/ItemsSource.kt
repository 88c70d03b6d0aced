/*
 * Turns the repository's stream of stored items into two views: request maps each ItemsData to a
 * MonitoredItemsResponse, and quota counts items per type against a fixed map of limits. Both only
 * map repository.items(), so they emit once per value that flow emits and never report loading or
 * errors themselves. Both match types through isOf, which accepts a stored type written as either
 * the tracking name or the enum name, ignoring case.
 */
package com.telteno.ucf.h.b

import com.telteno.ucf.h.a.d.ItemType
import com.telteno.ucf.identity.api.IdentityError
import com.telteno.ucf.identity.api.monitoring.MonitoredEntry
import com.telteno.ucf.identity.api.monitoring.MonitoredItemsResponse
import com.telteno.ucf.identity.model.quota.ItemQuota
import com.telteno.ucf.identity.model.quota.QuotaInfo
import com.telteno.ucf.identity.model.quota.QuotaResponse
import com.telteno.ucf.monitoring.data.model.ItemsData
import com.telteno.ucf.pedestal.interfaces.operation.OperationState
import com.telteno.ucf.pedestal.interfaces.result.ResultEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The monitored items kept on the device, grouped by type, on every change; [quota] gives how many
 * items of each type are monitored against the [limits] known for the types.
 */
class ItemsSource(
    private val repository: MonitoringRepository,
    private val limits: Map<ItemType, Int> = emptyMap(),
) {

    fun request(request: Unit): Flow<OperationState<MonitoredItemsResponse, IdentityError>> =
        repository.items().map { OperationState.Success(it.toResponse()) }

    /**
     * A type with no entry in limits gets a null quota rather than zero. With limits of EMAIL to 5
     * and two stored email items, email is ItemQuota(used = 2, quota = 5) and every other field is
     * null. With the default empty map, all nine fields are null.
     */
    fun quota(request: Unit): Flow<ResultEvent<QuotaResponse, IdentityError>> =
        repository.items().map { data ->
            fun quotaOf(type: ItemType): ItemQuota? =
                limits[type]?.let { limit -> ItemQuota(used = data.items.count { it.isOf(type) }, quota = limit) }
            ResultEvent.SuccessEvent(
                QuotaResponse(
                    QuotaInfo(
                        email = quotaOf(ItemType.EMAIL),
                        phone = quotaOf(ItemType.PHONE),
                        creditCard = quotaOf(ItemType.CC_NUMBER),
                        ssn = quotaOf(ItemType.SSN),
                        passport = quotaOf(ItemType.PASSPORT_NUMBER),
                        bankAccount = quotaOf(ItemType.BANK_NUMBER),
                        driverLicense = quotaOf(ItemType.DRIVERS_LICENSE),
                        username = quotaOf(ItemType.USERNAME),
                        medicalInsurance = quotaOf(ItemType.HEALTH_INSURANCE_ID),
                    )
                )
            )
        }

    private fun ItemsData.toResponse(): MonitoredItemsResponse {
        // Every entry gets the same time: the store's updatedAt, cut from milliseconds to whole
        // seconds, not the time each item was added.
        val seconds = updatedAt / 1000
        // Entries are keyed by ref. If two stored items of a type share a ref, the later one in
        // the list wins.
        fun entries(type: ItemType): Map<String, MonitoredEntry> =
            items.filter { it.isOf(type) }.associate { item ->
                item.ref to MonitoredEntry(
                    displayValue = item.value,
                    epochSeconds = seconds,
                    verified = item.verified,
                    deviceLinked = item.primary,
                )
            }
        return MonitoredItemsResponse(
            emails = entries(ItemType.EMAIL),
            phones = entries(ItemType.PHONE),
            ssns = entries(ItemType.SSN),
            creditCards = entries(ItemType.CC_NUMBER),
            passports = entries(ItemType.PASSPORT_NUMBER),
            bankAccounts = entries(ItemType.BANK_NUMBER),
            driverLicenses = entries(ItemType.DRIVERS_LICENSE),
            usernames = entries(ItemType.USERNAME),
            medicalInsurances = entries(ItemType.HEALTH_INSURANCE_ID),
        )
    }
}

/** Whether this stored item is of [type]; items are stored under the type's tracking name. */
internal fun ItemsData.Item.isOf(type: ItemType): Boolean =
    this.type.equals(type.trackingName, ignoreCase = true) || this.type.equals(type.name, ignoreCase = true)
