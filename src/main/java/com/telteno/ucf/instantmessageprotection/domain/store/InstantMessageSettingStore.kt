package com.telteno.ucf.instantmessageprotection.domain.store

/**
 * Settings that the background work of instant message protection reads.
 */
interface InstantMessageSettingStore {

    /** Days a checked message is kept before the cleanup removes it. */
    fun getRetentionDays(): Int
}
