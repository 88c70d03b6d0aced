/*
 * Fills encrypted key-value storage from a bundled raw config resource and records which app
 * version code it was filled for. loadConfig chooses between a full load and an upgrade merge.
 * loadConfigItems then reads items one by one from a parser iterator and writes each through the
 * inherited typed setters before storing the version code. In an upgrade merge, keys already in
 * storage keep their values, and the whole pass is skipped unless the stored version code is
 * older.
 */
package com.android.mcafee.providers

import android.app.Application
import com.android.fw.config.parser.ConfigFileParserFactory
import com.android.fw.config.parser.ConfigItem
import com.android.fw.config.parser.ConfigIterator
import com.android.fw.storage.state.impl.StateManagerImpl
import com.android.mcafee.framework.R
import com.zenrivio.android.debug.McLog
import com.zenrivio.android.storage.EncryptedPreferencesSettings
import javax.inject.Inject

class ConfigManager @Inject constructor(
    mContext: Application,
    mSettingsStorage: EncryptedPreferencesSettings
) : StateManagerImpl(mSettingsStorage) {

    private val application = mContext

    private fun createConfigIterator() : ConfigIterator {
        // A boolean resource decides whether the raw file is parsed as encrypted or as plain text.
        var fileType : ConfigFileParserFactory.SOURCETYPE =
            if (application.resources.getBoolean(R.bool.is_config_enrypted))
            ConfigFileParserFactory.SOURCETYPE.ENCRYPTED
        else ConfigFileParserFactory.SOURCETYPE.DEFAULT
        val mInputStream = application.resources.openRawResource(R.raw.build_config)
        return ConfigFileParserFactory.getIterator(fileType,mInputStream)
    }

    private fun loadConfigItems(isUpgrade: Boolean) {
        if (isUpgrade) {
            val oldVersionCode = getLong(KEY_APP_VERSION_CODE, 0L)
            // Example: if storage already holds 611000549, the merge is skipped. An unset stored
            // code reads as 0, so it is older and the merge runs.
            if (appVersionCode <= oldVersionCode) {
                McLog.d("ConfigManager", "Loading config already upgraded")
                return
            }
        }
        McLog.d("ConfigManager", "Loading config isUpgrade:$isUpgrade")
        val iter = createConfigIterator()
        var item: ConfigItem?
        while (iter.nextItem.also { item = it } != null) {
            val key = item!!.key
            val value = item!!.value
            // On upgrade, values already stored are kept
            if (isUpgrade && mSettingsStorage.contains(key)) {
                continue
            }
            // Each value is converted by its declared type, so a value that doesn't parse as that
            // type throws. Type names that match no case store nothing.
            when (item!!.type) {
                TYPE_STRING -> {
                    setString(key, value)
                }
                TYPE_INTEGER -> {
                    setInt(key, value.toInt())
                }
                TYPE_LONG -> {
                    setLong(key, value.toLong())
                }
                TYPE_FLOAT -> {
                    setFloat(key, value.toFloat())
                }
                TYPE_BOOLEAN -> {
                    setBoolean(key, value.toBoolean())
                }
                else ->  {
                }
            }
        }
        // This is written after every item so that a later upgrade call has a code to compare
        // against.
        setLong(KEY_APP_VERSION_CODE, appVersionCode)
        iter.close()
    }

    fun loadConfig(overwrite: Boolean) {
        // An upgrade merge happens only when overwrite is false and IS_LOADED is already true in
        // storage. Otherwise every item is written without checking what is already stored.
        val isUpgrade = !overwrite && getBoolean("IS_LOADED", false)
        loadConfigItems(isUpgrade)
    }

    internal val appVersionCode : Long
        get() = 611000549L

    companion object {
        const val TYPE_STRING = "STRING"
        const val TYPE_INTEGER = "INTEGER"
        const val TYPE_LONG = "LONG"
        const val TYPE_FLOAT = "FLOAT"
        const val TYPE_BOOLEAN = "BOOLEAN"
        const val KEY_APP_VERSION_CODE = "App_Version_Code"
    }
}
