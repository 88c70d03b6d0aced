package com.telteno.ucf.instantmessageprotection.domain.repository

import kotlinx.coroutines.flow.Flow

/**
 * Stored settings of instant message protection: the monitored and available apps, the scanned
 * count, the cache size and how long checked messages are kept.
 */
interface SettingsProvider {

    /** Package names of the apps whose notifications are checked. */
    fun getMonitoredApplications(): Flow<Result<Set<String>>>

    fun addMonitoredApplication(appPackage: String): Flow<Result<Unit>>

    fun removeMonitoredApplication(packageName: String): Flow<Result<Unit>>

    /** Stores the apps that can be monitored; monitored apps not among them are dropped. */
    fun setAvailableProviderTypes(newApps: Set<String>): Flow<Result<Unit>>

    fun getAvailableProviderTypes(): Flow<Result<Set<String>>>

    fun observeScannedCount(): Flow<Int>

    fun incrementScannedCount()

    fun observeFeatureEnabled(): Flow<Boolean>

    fun isAutomaticDetectionEnabled(): Boolean

    fun getCacheSize(): Int

    /** Days a checked message is kept before the cleanup removes it. */
    fun getMessageRetentionDays(): Int

    /** Clears the stored settings, so the defaults apply again. */
    fun resetSettings()
}
