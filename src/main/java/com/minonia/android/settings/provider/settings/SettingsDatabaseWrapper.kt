/*
 * Keeps app settings as name-to-value strings in an in-memory map backed by a database table
 * through SettingsDao, answering every read from the map and persisting each change in the
 * background. On creation it launches a load of all stored rows on the IO scope, laying them over
 * built-in defaults, and flags completion in isInitialized. Each write goes through
 * setSettingIntoCache, which updates the map, marks the entry dirty, launches an insert or update
 * chosen by row id, and tells weakly held observers synchronously. Callers read changed entries
 * with getAllModifiedSettings and reset them with clearDirtyForEnabledSettings.
 */
package com.minonia.android.settings.provider.settings

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.settings.R
import com.minonia.android.settings.room.dao.SettingsDao
import com.minonia.android.settings.room.database.SettingsDatabase
import com.minonia.android.settings.room.entity.Settings
import com.minonia.android.settings.room.util.SettingsTableConstants
import com.minonia.android.util.Log
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Singleton
class SettingsDatabaseWrapper @Inject constructor(
    private val log: Log, context: Context, coroutineContextProvider: CoroutineContextProvider) {
    companion object {
        private const val TAG = "SettingsDatabaseWrapper"
    }
    /**
     * Every DAO call and the initial load run in this scope, so callers on any thread return
     * before the database work finishes.
     */
    private val coroutineScope = CoroutineScope(coroutineContextProvider.io)

    var settingsDatabase: SettingsDatabase = SettingsDatabase.getDatabase(context)

    var settingsDao = settingsDatabase.settingsDao()

    /**
     * Observers are held weakly so registering does not keep them alive; cleared references stay
     * in the list and are skipped when notifying. Access is guarded by synchronizing on the list
     * itself.
     */
    val weakRefSettingsObservers = mutableListOf<WeakReference<SettingsDatabaseObserving>>()

    /**
     * Set only after the first load finishes; reads before that still succeed but see defaults or
     * earlier in-memory writes.
     */
    var isInitialized: AtomicBoolean = AtomicBoolean(false)

    private val AUTHORITY_FORMAT = "%s/settings"

    /**
     * Does nothing when the cached value already equals the new one, so repeating a value causes
     * no write and no notification. An absent name gives id 0, which chooses insert; a nonzero id
     * chooses update. The map is changed and observers told before the launched database write
     * runs.
     */
    private fun setSettingIntoCache(settingName: String, settingValue: String) {
        if (dbHashmap[settingName]?.value != settingValue) {
            val database_id = dbHashmap[settingName]?.id ?: 0
            dbHashmap[settingName] = SettingsData(settingValue, 1, database_id)
            if (database_id != 0L) {
                coroutineScope.launch {
                    updateSettings(settingName, settingValue, database_id)
                }
            } else {
                coroutineScope.launch {
                    insertSettings(settingName, settingValue)
                }
            }
            notifyListeners(settingName, settingValue)
        }
    }

    /**
     * Built-in values used until a stored row with the same name replaces them on load;
     * clearSettingsTable removes them too, after which unset names read as an empty string.
     */
    val dbHashmap: HashMap<String, SettingsData> by lazy {
        hashMapOf(
            "app.version" to SettingsData(SettingsTableConstants.DEFAULT_VERSION, 0),
            "api.level" to SettingsData("4", 0),
            "api.min.level" to SettingsData("2", 0),
            "app.state" to SettingsData("0", 0),
            "contacts.sync" to SettingsData("0", 0),
            "videos.sync" to SettingsData("0", 0),
            "photos.sync" to SettingsData("0", 0),
            "music.sync" to SettingsData("0", 0),
            "messages.sync" to SettingsData("0", 0),
            "calllogs.sync" to SettingsData("0", 0),
            "document.sync" to SettingsData("0", 0),
            "is.wifi.on" to SettingsData("1", 0),
            "sync.interval.seconds" to SettingsData("0", 0),
            "instant.photo.upload" to SettingsData("0", 0),
            "sync.log.enabled" to SettingsData("0", 0),
            "sync.url" to SettingsData("", 0),
            "device.phone.number" to SettingsData("0", 0),
            "wsg.url" to SettingsData("", 0)
        )
    }

    init {
        // Rows present in the table overwrite matching defaults; names without a row keep their
        // default.
        coroutineScope.launch {
            readFromSettingsDatabase()

            isInitialized.set(true)
        }
    }

    @Synchronized
    fun clearSettingsTable() {
        // The cache empties at once, while the table deletion runs later on the IO scope.
        dbHashmap.clear()
        coroutineScope.launch {
            settingsDao.deleteAll()
        }
    }

    @Synchronized
    fun clearDirtyForEnabledSettings() {
        coroutineScope.launch {
            settingsDao.resetDirtyForSetSettings()
        }
        clearDirtyInDbCache()
        // Listeners receive the name dirty with value 0 instead of a real setting name, as a
        // signal that all dirty flags were reset.
        notifyListeners("dirty", "0")
    }

    internal fun clearDirtyInDbCache() {
        for (db in dbHashmap) {
            if (db.value.dirty == 1) {
                db.value.dirty = 0
            }
        }
    }

    /**
     * Only entries whose dirty flag is 1 are returned, each value being its SettingsData's
     * toString() output.
     */
    fun getAllModifiedSettings(): HashMap<String, String> {
        log.d(TAG, "getAllModifiedSettings()")
        val result = HashMap<String, String>()
        for (db in dbHashmap) {
            if (db.value.dirty == 1) {
                result[db.key] = db.value.toString()
            }
        }
        return result;
    }

    fun getAllSettings(): HashMap<String, String> {
        log.d(TAG, "getSetting()")
        val result = HashMap<String, String>()
        for (db in dbHashmap) {
            result[db.key] = db.value.toString()
        }
        return result;
    }

    internal fun getAuthority(context: Context?): String? {
        if (context != null) {
            return String.format(AUTHORITY_FORMAT, context.getString(R.string.chsettings_authority))
        }
        return null
    }
    fun getContentUri(context: Context?): Uri? {
        if (context != null) {
            return Uri.parse("content://" + getAuthority(context))
        }
        return null
    }

    fun getSetting(settingName: String): String {
        val settingValue = getSettingFromCache(settingName)
        log.d(TAG, "getSetting(), $settingName = $settingValue")
        return settingValue
    }

    fun getSettingAsBoolean(settingName: String): Boolean {
        var result = false;
        try {
            val settingValue: String? = getSettingFromCache(settingName)
            log.d(TAG, "getSettingAsBoolean(), $settingName = $settingValue")
            // Only the exact string 1 counts as true; 0, an empty string or true all give false.
            result = "1" == settingValue
        } catch (e: Exception) {
            log.e(TAG, "getSettingAsBoolean", e)
        }
        return result
    }

    fun getSettingAsInt(settingName: String): Int {
        // Stays -1 when the value does not parse; for example an unknown name yields an empty
        // string, toInt throws NumberFormatException, and the error is logged.
        var result: Int = -1;
        try {
            val valueStr: String = getSettingFromCache(settingName)
            result = valueStr.toInt()
            log.d(TAG, "getSettingAsInt(), $settingName = $result")
        } catch (e: Exception) {
            log.e(TAG, "getSettingAsInt", e)
        }
        return result
    }

    internal suspend fun insertSettings(settingName: String, settingValue: String) {
        // The row id the DAO returns is stored in the cache so the next change to this name takes
        // the update path; the entry ends with dirty 0.
        val id = settingsDao.insertSettings(Settings(0L, settingName, settingValue, 0, 0))
        dbHashmap[settingName] = SettingsData(settingValue, 0, id)
    }

    fun isAtLeastOneEqualsToValue(settingTypes : Array<String>, value: Int): Boolean {
        // Compares strings, so value 1 matches a stored 1 but not 01.
        return settingTypes.any { getSetting(it)==value.toString() }
    }

    internal fun notifyListeners(settingName: String, settingsValue: String) {
        synchronized(weakRefSettingsObservers) {
            // Iterating a copy lets an observer register or unregister from inside its callback on
            // the same thread, since the lock is reentrant, without breaking this loop.
            for (weakRef in weakRefSettingsObservers.toList()) {
                weakRef.get()?.onSettingsUpdated(settingName, settingsValue)
            }
        }
    }

    @SuppressLint("AndroidUtilLog")
    internal fun getSettingFromCache(settingName: String): String {
        log.d(TAG, "getSettingFromCache")
        if (!isInitialized.get()) {
            android.util.Log.d(TAG, "hashmap is not yet initialized")
        }
        // Unknown names give an empty string, never null.
        return dbHashmap[settingName]?.value ?: ""
    }

    internal suspend fun readFromSettingsDatabase() {

        val settings: List<Settings> = settingsDao.getAllSettings()
        if (settings.isNotEmpty()) {
            //rebuild hash map
            for (res in settings) {
                // Each stored row, with its dirty flag and id, replaces the cached entry of the
                // same name.
                dbHashmap[res.name] = SettingsData(res.value, res.dirty, res._id)
            }
        }
    }

    fun registerListener(settingsDatabaseObserving: SettingsDatabaseObserving) {
        synchronized(weakRefSettingsObservers) {
            // Equality is checked on the referent, so registering the same observer twice keeps
            // one entry.
            weakRefSettingsObservers.find { it.get() == settingsDatabaseObserving }
                ?: WeakReference(settingsDatabaseObserving).also {
                    weakRefSettingsObservers.add(it)
                }
        }
    }

    fun setSetting(settingName: String, settingValue: String) {
        log.d(TAG, "setSetting($settingName = $settingValue)")
        setSettingIntoCache(settingName, settingValue)
    }

    fun setSettingAsBoolean(settingName: String, isEnabled: Boolean) {
        log.d(TAG, "setSettingAsBoolean($settingName = $isEnabled))")
        setSettingIntoCache(
            settingName,
            if (isEnabled) "1" else "0"
        )
    }

    fun setSettingAsInt(settingName: String, settingValue: Int) {
        log.d(TAG, "setSettingAsInt($settingName = $settingValue)")
        setSettingIntoCache(settingName, settingValue.toString());
    }

    fun unregisterListener(settingsDatabaseObserving: SettingsDatabaseObserving) {
        synchronized(weakRefSettingsObservers) {
            // Removes only the first matching reference.
            weakRefSettingsObservers.find { it.get() == settingsDatabaseObserving }?.let {
                weakRefSettingsObservers.remove(it)
            }
        }
    }

    internal suspend fun updateSettings(settingName: String, settingValue: String, id: Long) {
        settingsDao.updateSettings(
            Settings(id, settingName, settingValue, 0, 1)
        )
        // The cache keeps dirty 1 after an update, so the change stays in getAllModifiedSettings
        // until the dirty flags are cleared.
        dbHashmap[settingName] = SettingsData(settingValue, 1, id)
    }
}
