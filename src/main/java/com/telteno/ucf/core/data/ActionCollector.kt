/*
 * Runs one settings update, described by packageName, as a flow of DeviceAdminEvents: a Loading
 * event first, then one final state. While holding the mutex of onDeviceAdminActionReceiver, it
 * snapshots the settings cache of onDeviceAdminActionProcessor and checks availability. For the
 * matching SettingsUpdate case it then fetches the remote settings, compares their update
 * timestamp, merges, uploads, reads the saved revision back and maps it. On success the cache gets
 * the mapped update; on any throw the snapshot is restored, and toState turns the Result into the
 * event emitted after the lock is released.
 */
package com.telteno.ucf.core.data

import com.backend.model.settings.dto.ApiResponse
import com.telteno.ucf.core.data.mapper.SettingsMapper
import com.telteno.ucf.core.data.validation.UpdateTimestamps
import com.telteno.ucf.core.domain.settings.SettingsUpdate
import com.telteno.ucf.core.domain.settings.error.SettingsError
import com.telteno.ucf.core.domain.settings.error.exception.UnavailableException
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

/**
 * Holds a single update request; each call to collect repeats the whole remote round trip for the
 * same packageName.
 */
class ActionCollector(
    private val onDeviceAdminActionReceiver: SettingsRepository,
    private val onDeviceAdminActionProcessor: SettingsRepository,
    private val packageName: SettingsUpdate
) {

    /**
     * On a normal return this emits exactly two values. Throws inside the update block are
     * captured by runCatching, but the snapshot, restore and toState steps run outside that block.
     */
    suspend fun collect(collector: FlowCollector<DeviceAdminEvents<Any?, Any?>>) {
        // Emitted before waiting on the mutex, so the collector sees Loading even while another
        // update holds the lock.
        collector.emit(DeviceAdminEvents.Loading())
        // only one settings update runs at a time
        val canDisable = onDeviceAdminActionReceiver.mutex.withLock {
            // local copy taken before the update, used to roll back on failure
            val dampedPackage = onDeviceAdminActionProcessor.settingsCache.snapshot(packageName)

            // Inside this block the receiver is onDeviceAdminActionProcessor, so the unqualified
            // isAvailable, awaitReady, settingsApis, callApi and settingsCache below all resolve
            // on it. Any throw becomes a failed Result, so the restore check and toState below
            // still run.
            val result = onDeviceAdminActionProcessor.runCatching {
                if (!isAvailable()) {
                    // Thrown rather than returned so it takes the same path as a failed call: it
                    // is captured into the Result, the snapshot is restored, and the Result is
                    // passed to toState.
                    throw UnavailableException()
                }
                // Only reached when isAvailable returned true, and it runs before the first remote
                // call.
                awaitReady()

                // Both vals have no initializer, so the compiler requires every path to assign
                // each exactly once before the cache write and Success below. Any new branch must
                // set both.
                val newSettings: Any
                val updated: SettingsUpdate
                // fetch, check that nothing changed remotely, merge, upload and read back
                when (packageName) {
                    is SettingsUpdate.General -> {
                        val api = settingsApis.generalApi()
                        // The fetch is given the whole update; the data.meta.updatedAt of its
                        // response is checked at the next step.
                        val response = callApi { api.fetch(packageName) }
                        // A throw here stops the branch before api.update, so nothing is uploaded
                        // and the local snapshot is restored.
                        UpdateTimestamps.requireUnchanged(response.data.meta.updatedAt, packageName.lastKnownUpdatedAt())
                        // The fetched data and packageName are merged, and withData builds the
                        // request from the fetched response with the merged data.
                        val merged = ApiResponse.withData(response, SettingsMapper.merge(response.data, packageName))
                        // The revision returned by the upload is used to read back what was
                        // stored, so newSettings is built from the saved revision rather than from
                        // the merged request.
                        val revision = callApi { api.update(merged) }
                        val saved = callApi { api.fetchRevision(revision) }
                        // The mapper is called with false, and withFlag then wraps its result with
                        // true. Every branch except Account follows this pattern with its own
                        // mapper.
                        newSettings = SettingsMapper.toGeneral(saved, false)
                        updated = SettingsUpdate.General.withFlag(newSettings, true)
                    }
                    is SettingsUpdate.Notifications -> {
                        // This branch and those after it repeat General's fetch, timestamp check,
                        // merge, upload and read-back, each against its own API and mapper. Only
                        // Account ends differently.
                        val api = settingsApis.notificationsApi()
                        val response = callApi { api.fetch(packageName) }
                        UpdateTimestamps.requireUnchanged(response.data.meta.updatedAt, packageName.lastKnownUpdatedAt())
                        val merged = ApiResponse.withData(response, SettingsMapper.merge(response.data, packageName))
                        val revision = callApi { api.update(merged) }
                        val saved = callApi { api.fetchRevision(revision) }
                        newSettings = SettingsMapper.toNotifications(saved, false)
                        updated = SettingsUpdate.Notifications.withFlag(newSettings, true)
                    }
                    is SettingsUpdate.Privacy -> {
                        val api = settingsApis.privacyApi()
                        val response = callApi { api.fetch(packageName) }
                        UpdateTimestamps.requireUnchanged(response.data.meta.updatedAt, packageName.lastKnownUpdatedAt())
                        val merged = ApiResponse.withData(response, SettingsMapper.merge(response.data, packageName))
                        val revision = callApi { api.update(merged) }
                        val saved = callApi { api.fetchRevision(revision) }
                        newSettings = SettingsMapper.toPrivacy(saved, false)
                        updated = SettingsUpdate.Privacy.withFlag(newSettings, true)
                    }
                    is SettingsUpdate.Security -> {
                        val api = settingsApis.securityApi()
                        val response = callApi { api.fetch(packageName) }
                        UpdateTimestamps.requireUnchanged(response.data.meta.updatedAt, packageName.lastKnownUpdatedAt())
                        val merged = ApiResponse.withData(response, SettingsMapper.merge(response.data, packageName))
                        val revision = callApi { api.update(merged) }
                        val saved = callApi { api.fetchRevision(revision) }
                        newSettings = SettingsMapper.toSecurity(saved, false)
                        updated = SettingsUpdate.Security.withFlag(newSettings, true)
                    }
                    is SettingsUpdate.Network -> {
                        val api = settingsApis.networkApi()
                        val response = callApi { api.fetch(packageName) }
                        UpdateTimestamps.requireUnchanged(response.data.meta.updatedAt, packageName.lastKnownUpdatedAt())
                        val merged = ApiResponse.withData(response, SettingsMapper.merge(response.data, packageName))
                        val revision = callApi { api.update(merged) }
                        val saved = callApi { api.fetchRevision(revision) }
                        newSettings = SettingsMapper.toNetwork(saved, false)
                        updated = SettingsUpdate.Network.withFlag(newSettings, true)
                    }
                    is SettingsUpdate.Display -> {
                        val api = settingsApis.displayApi()
                        val response = callApi { api.fetch(packageName) }
                        UpdateTimestamps.requireUnchanged(response.data.meta.updatedAt, packageName.lastKnownUpdatedAt())
                        val merged = ApiResponse.withData(response, SettingsMapper.merge(response.data, packageName))
                        val revision = callApi { api.update(merged) }
                        val saved = callApi { api.fetchRevision(revision) }
                        newSettings = SettingsMapper.toDisplay(saved, false)
                        updated = SettingsUpdate.Display.withFlag(newSettings, true)
                    }
                    is SettingsUpdate.Sync -> {
                        val api = settingsApis.syncApi()
                        val response = callApi { api.fetch(packageName) }
                        UpdateTimestamps.requireUnchanged(response.data.meta.updatedAt, packageName.lastKnownUpdatedAt())
                        val merged = ApiResponse.withData(response, SettingsMapper.merge(response.data, packageName))
                        val revision = callApi { api.update(merged) }
                        val saved = callApi { api.fetchRevision(revision) }
                        newSettings = SettingsMapper.toSync(saved, false)
                        updated = SettingsUpdate.Sync.withFlag(newSettings, true)
                    }
                    is SettingsUpdate.Backup -> {
                        val api = settingsApis.backupApi()
                        val response = callApi { api.fetch(packageName) }
                        UpdateTimestamps.requireUnchanged(response.data.meta.updatedAt, packageName.lastKnownUpdatedAt())
                        val merged = ApiResponse.withData(response, SettingsMapper.merge(response.data, packageName))
                        val revision = callApi { api.update(merged) }
                        val saved = callApi { api.fetchRevision(revision) }
                        newSettings = SettingsMapper.toBackup(saved, false)
                        updated = SettingsUpdate.Backup.withFlag(newSettings, true)
                    }
                    is SettingsUpdate.Storage -> {
                        val api = settingsApis.storageApi()
                        val response = callApi { api.fetch(packageName) }
                        UpdateTimestamps.requireUnchanged(response.data.meta.updatedAt, packageName.lastKnownUpdatedAt())
                        val merged = ApiResponse.withData(response, SettingsMapper.merge(response.data, packageName))
                        val revision = callApi { api.update(merged) }
                        val saved = callApi { api.fetchRevision(revision) }
                        newSettings = SettingsMapper.toStorage(saved, false)
                        updated = SettingsUpdate.Storage.withFlag(newSettings, true)
                    }
                    is SettingsUpdate.Account -> {
                        val api = settingsApis.accountApi()
                        val response = callApi { api.fetch(packageName) }
                        UpdateTimestamps.requireUnchanged(response.data.meta.updatedAt, packageName.lastKnownUpdatedAt())
                        val merged = ApiResponse.withData(response, SettingsMapper.merge(response.data, packageName))
                        val revision = callApi { api.update(merged) }
                        val saved = callApi { api.fetchRevision(revision) }
                        // Unlike the other branches, toAccount here takes no flag argument, and
                        // the cached update is not built from newSettings with withFlag.
                        newSettings = SettingsMapper.toAccount(saved)
                        // An extra callApi wraps ApiResponse.fromSettings(newSettings). A throw
                        // here still takes the failure path, although api.update has already run
                        // by this point.
                        val refreshed = callApi { ApiResponse.fromSettings(newSettings) }
                        // The cached update is mapped from the refreshed response, while the
                        // Success event still carries the newSettings mapped from the saved
                        // revision.
                        updated = SettingsMapper.toAccountUpdate(SettingsMapper.toAccount(refreshed))
                    }
                    is SettingsUpdate.Language -> {
                        val api = settingsApis.languageApi()
                        val response = callApi { api.fetch(packageName) }
                        UpdateTimestamps.requireUnchanged(response.data.meta.updatedAt, packageName.lastKnownUpdatedAt())
                        val merged = ApiResponse.withData(response, SettingsMapper.merge(response.data, packageName))
                        val revision = callApi { api.update(merged) }
                        val saved = callApi { api.fetchRevision(revision) }
                        newSettings = SettingsMapper.toLanguage(saved, false)
                        updated = SettingsUpdate.Language.withFlag(newSettings, true)
                    }
                    is SettingsUpdate.Schedule -> {
                        val api = settingsApis.scheduleApi()
                        val response = callApi { api.fetch(packageName) }
                        UpdateTimestamps.requireUnchanged(response.data.meta.updatedAt, packageName.lastKnownUpdatedAt())
                        val merged = ApiResponse.withData(response, SettingsMapper.merge(response.data, packageName))
                        val revision = callApi { api.update(merged) }
                        val saved = callApi { api.fetchRevision(revision) }
                        newSettings = SettingsMapper.toSchedule(saved, false)
                        updated = SettingsUpdate.Schedule.withFlag(newSettings, true)
                    }
                }

                // Reached only after every remote step of the branch has succeeded, so the cache
                // is never written with a partial result.
                settingsCache.put(updated)
                // As the last expression of the block, this becomes the success value of the
                // Result.
                DeviceAdminEvents.Success(newSettings)
            }

            // restore the local copy when the update failed
            if (result.exceptionOrNull() != null) {
                // Runs while the mutex is still held, so another update waiting on the same mutex
                // cannot snapshot the cache before it is restored.
                onDeviceAdminActionProcessor.restore(dampedPackage)
            }

            // The Result is passed with three SettingsError values and an identity mapping for the
            // success value. Whatever toState returns becomes the value of withLock and is stored
            // in canDisable.
            onDeviceAdminActionProcessor.toState(
                result,
                SettingsError.General.Failed,
                SettingsError.Remote.Unavailable,
                SettingsError.Remote.Rejected,
                { it }
            )
        }

        // Emitted after the lock is released, so a slow collector does not keep the mutex held.
        collector.emit(canDisable)
    }
}
