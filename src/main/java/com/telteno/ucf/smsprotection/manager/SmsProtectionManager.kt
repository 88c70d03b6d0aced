/*
 * Declares the contract for SMS records and the protection switch: reading, observing, counting
 * and updating records, toggling and observing enablement, and membership checks.
 */
package com.telteno.ucf.smsprotection.manager

import com.telteno.ucf.pedestal.interfaces.outcome.Outcome
import com.telteno.ucf.smsprotection.model.SmsRecord as SmsItem
import kotlinx.coroutines.flow.Flow

interface SmsProtectionManager {
    fun initialize()
    fun getItems(): List<SmsItem>?
    fun observeItems(): Flow<Outcome<List<SmsItem>, Throwable>>
    fun getCount(): Int
    /**
     * Reports failure as an Outcome carrying a Throwable instead of declaring a thrown exception.
     */
    fun updateItems(callback: Int, items: List<SmsItem>?): Outcome<Int, Throwable>
    fun setEnabled(enabled: Boolean)
    fun refresh()
    fun observeEnabled(): Flow<Boolean>
    fun getMode(): Int
    fun isActive(): Boolean
    fun containsItem(item: SmsItem): Boolean
    fun containsValue(value: String): Boolean
}
