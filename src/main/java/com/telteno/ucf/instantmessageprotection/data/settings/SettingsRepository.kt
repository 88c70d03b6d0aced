/*
 * Keeps the instant-message protection settings in a key-value preference store and serves them
 * through SettingsProvider. Scalar settings are read straight from the store. The
 * monitored-application and provider-type sets are stored as JSON strings and handled in cold
 * flows that emit a Result. Every edit to the monitored set reads it once through
 * getMonitoredApplications, changes a mutable copy and writes it back as JSON. The scanned count
 * and the enabled flag are also held in state flows, so observers get updates without reading the
 * store again.
 */
package com.telteno.ucf.instantmessageprotection.data.settings

import android.content.Context
import com.telteno.core.preferences.PreferenceKey
import com.telteno.core.preferences.PreferenceStore
import com.telteno.ucf.instantmessageprotection.data.converters.toStorageValue
import com.telteno.ucf.instantmessageprotection.domain.repository.SettingsProvider
import com.telteno.ucf.instantmessageprotection.domain.verdict.ProtectionConfig
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update

internal class SettingsRepository constructor(
    private val context: Context,
    settings: ProtectionConfig
) : PreferenceStore<SettingsRepository.Key>(
    context = context,
    uid = "3a975326-9149-4397-91e5-7fb1b8465d1f",
    defaultValues = toPreferenceMap(settings = settings)
), SettingsProvider {

    /**
     * Seeded once from the store; only resetSettings pushes a new value into it.
     */
    private val enabledFlow = MutableStateFlow(getBoolean(key = Key.FEATURE_ENABLED))
    private val scannedCountFlow = MutableStateFlow(getInt(key = Key.SCANNED_COUNT))

    override fun getMonitoredApplications(): Flow<Result<Set<String>>> = flow<Result<Set<String>>> {
        val appPackagesString = getString(key = Key.MONITORED_APPLICATIONS)
        // A missing or blank entry means nothing is monitored yet, so an empty set is emitted
        // instead of attempting to parse.
        if (appPackagesString.isNullOrBlank()) {
            emit(Result.success(setOf()))
        } else {
            // The anonymous TypeToken subclass keeps the generic set type available at runtime for
            // Gson.
            val type: Type = object : TypeToken<Set<String?>?>() {}.type
            emit(Result.success(Gson().fromJson(appPackagesString, type)))
        }
    }.catch {
        emit(Result.failure(it))
    }

    override fun observeScannedCount(): Flow<Int> = scannedCountFlow

    override fun incrementScannedCount() {
        // The stored value is the source of the count, not the flow. For example, a stored 4
        // becomes 5 in both the store and the flow.
        val count = getInt(key = Key.SCANNED_COUNT) + 1
        putInt(key = Key.SCANNED_COUNT, value = count)
        scannedCountFlow.update { count }
    }

    /**
     * Cold flow: nothing is written until it is collected, and each collection repeats the writes.
     */
    override fun setAvailableProviderTypes(newApps: Set<String>) = flow {
        // Provider types are written before the monitored set is read. If that read fails, the new
        // types stay stored and the monitored set is left unchanged.
        putString(key = Key.AVAILABLE_PROVIDER_TYPES, value = Gson().toJson(newApps))

        // Monitored applications that are not among the new ones are dropped.
        val gsonString = getMonitoredApplications()
            .first()
            .getOrThrow()
            .toMutableSet()
            .apply { removeIf(ExcludeAppPredicate(newApps)) }
            .let { Gson().toJson(it) }

        // With monitored {a, b} and newApps {b, c}, the predicate is true only for a, so {b} is
        // stored.
        putString(key = Key.MONITORED_APPLICATIONS, value = gsonString)
        emit(Result.success(Unit))
    }.catch { emit(Result.failure(it)) }

    /**
     * Removing a package that is not monitored still rewrites the same set and reports success.
     */
    override fun removeMonitoredApplication(packageName: String) = flow {
        val gsonString = getMonitoredApplications()
            .first()
            .getOrThrow()
            .toMutableSet()
            .apply { remove(packageName) }
            .let { Gson().toJson(it) }
        putString(Key.MONITORED_APPLICATIONS, gsonString)
        emit(Result.success(Unit))
    }.catch { emit(Result.failure(it)) }

    override fun getAvailableProviderTypes(): Flow<Result<Set<String>>> = flow {
        val providerTypesString = getString(key = Key.AVAILABLE_PROVIDER_TYPES)
        // A blank entry gives an empty set, as for the monitored applications.
        val providerTypes = if (providerTypesString.isNullOrBlank()) {
            Result.success(setOf<String>())
        } else {
            val type: Type = object : TypeToken<Set<String?>?>() {}.type
            val rawProviderTypes = Gson().fromJson<Set<String>>(providerTypesString, type)
            Result.success(rawProviderTypes)
        }

        emit(providerTypes)
    }.catch { emit(Result.failure(it)) }

    override fun observeFeatureEnabled() = enabledFlow

    override fun isAutomaticDetectionEnabled(): Boolean = getBoolean(key = Key.AUTOMATIC_DETECTION)

    override fun getCacheSize() = getInt(key = Key.CACHE_SIZE)

    override fun resetSettings() {
        // The counter flow is zeroed and the enabled flow refreshed from the store before reset()
        // runs.
        scannedCountFlow.update { 0 }
        enabledFlow.update { getBoolean(key = Key.FEATURE_ENABLED) }
        reset()
    }

    override fun getMessageRetentionDays() = getInt(key = Key.MESSAGE_RETENTION_DAYS)

    /**
     * Because this is a set, adding a package that is already monitored only rewrites the same
     * contents.
     */
    override fun addMonitoredApplication(appPackage: String) = flow {
        val gsonString = getMonitoredApplications()
            .first()
            .getOrThrow()
            .toMutableSet()
            .apply { add(appPackage) }
            .let { Gson().toJson(it) }

        putString(key = Key.MONITORED_APPLICATIONS, value = gsonString)
        emit(Result.success(Unit))
    }.catch { emit(Result.failure(it)) }

    internal enum class Key(override val id: Int) : PreferenceKey {
        FEATURE_ENABLED(id = 1),
        AUTOMATIC_DETECTION(id = 2),
        CACHE_SIZE(id = 3),
        SCANNED_COUNT(id = 4),
        MONITORED_APPLICATIONS(id = 5),
        MESSAGE_RETENTION_DAYS(id = 6),
        AVAILABLE_PROVIDER_TYPES(id = 7),
    }

    companion object {
        /**
         * These defaults go to PreferenceStore. Scanned count and monitored applications have no
         * entry here. Provider types pass through toStorageValue and are stored as a JSON string,
         * the same form setAvailableProviderTypes writes.
         */
        internal fun toPreferenceMap(settings: ProtectionConfig): Map<Key, Any> = mapOf(
            Key.FEATURE_ENABLED to true,
            Key.CACHE_SIZE to settings.cacheSize(),
            Key.AUTOMATIC_DETECTION to settings.isAutomaticDetectionEnabled(),
            Key.MESSAGE_RETENTION_DAYS to settings.messageRetentionDays(),
            Key.AVAILABLE_PROVIDER_TYPES to Gson().toJson(
                settings.providerTypes().map { toStorageValue(it) }
            ),
        )
    }
}
