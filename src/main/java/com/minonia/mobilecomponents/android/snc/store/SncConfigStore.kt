/*
 * Keeps downloaded configuration files and their versions in the config_prefs SharedPreferences
 * file and builds one merged JSON configuration from them. Each file is keyed by a hash of its
 * base URL and file name. Its raw text is stored under that key, while one JSON map from those
 * keys to version strings is stored under SNC_CONFIG_VERSIONS. mergeConfig folds the cached files
 * in a given order through ConfigMerger, and getElementData converts top-level entries to typed
 * objects on demand and caches them until the next merge.
 */
package com.minonia.mobilecomponents.android.snc.store

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.snc.exception.SncException
import com.minonia.mobilecomponents.android.snc.interfaces.SncConfigurable
import com.minonia.mobilecomponents.android.snc.model.ConfigIdentifier
import com.minonia.mobilecomponents.android.snc.model.SncConfig
import com.minonia.mobilecomponents.android.snc.parser.XmlConfigParser
import com.minonia.mobilecomponents.android.snc.utils.SncConfigUtils
import com.minonia.mobilecomponents.android.snc.utils.SncConverter
import com.minonia.mobilecomponents.android.snc.utils.SncIOUtils
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParserException

@Singleton
class SncConfigStore @Inject constructor(
    private val log: Log,
    private val xmlConfigParserFactory: XmlConfigParser.Factory,
    private val configMerger: ConfigMerger,
    private val context: Context,
    private val gson: Gson,
    private val sncConverter: SncConverter,
    private val sncConfigUtils: SncConfigUtils
) {
    /**
     * Top-level entries still waiting for conversion; getElementData removes each key once it has
     * been converted.
     */
    var mergedConfig: JSONObject = JSONObject()
    /**
     * Converted values by key; mergeConfig clears it so that objects from an earlier merge are not
     * returned.
     */
    private val mergedConfigMap = ConcurrentHashMap<String, Any>()

    fun isConfigAvailable(): Boolean {
        return getSncConfigVersionMap().isNotEmpty()
    }

    fun isConfigAvailable(configurationFiles: ArrayList<String>, baseUrl: String): Boolean {
        for (configFile in configurationFiles) {
            if (isFileAvailable(baseUrl, configFile)) {
                return true
            }
        }
        return false
    }

    private fun getVersion(baseUrl: String, fileName: String, configVersionMap: Map<String, String>): Int {
        val configDataKey = sncConfigUtils.getHashedConfigDataKey(baseUrl, fileName)
        // A file with no recorded version counts as SNC_DEFAULT_VERSION, which is 0.
        return if (configVersionMap.containsKey(configDataKey)) {
            sncConverter.stringToInt(configVersionMap[configDataKey])
        } else SNC_DEFAULT_VERSION
    }

    private fun saveConfigPref(key: String, value: String) {
        log.d(LOG_TAG, "prefName = %s: config = %s", key, value)
        val sharedPref = context.getSharedPreferences("config_prefs", Context.MODE_PRIVATE)
        sharedPref.edit().putString(key, value).apply()
    }

    private fun saveSncConfigVersion(sncVersion: Int) {
        saveConfigPref(CURRENT_SNC_VERSION, sncVersion.toString())
    }

    private fun saveSncConfigVersionMap(sncConfigVersionMap: Map<String, String>) {
        val prefValue = gson.toJson(sncConfigVersionMap)
        saveConfigPref(SNC_CONFIG_VERSIONS, prefValue)
    }

    fun cacheConfig(baseUrl: String, fileName: String, configData: String) {
        // The raw config text uses the same hashed key as this file's entry in the version map, so
        // both are found from the base URL and file name.
        saveConfigPref(sncConfigUtils.getHashedConfigDataKey(baseUrl, fileName), configData)
    }

    fun getConfigFile(baseUrl: String, fileName: String): String? {
        return readFromConfigPref(sncConfigUtils.getHashedConfigDataKey(baseUrl, fileName), "")
    }

    // Elements are parsed lazily from the merged JSON and cached in the map
    fun getElementData(key: String, type: Class<*>?): Any? {
        try {
            // A cached value is returned whatever type is passed, so a later call that asks for
            // another class gets the object built by the first call.
            if (mergedConfigMap.containsKey(key)) {
                return mergedConfigMap.getValue(key)
            }
            // Without a type, an entry that is not yet cached yields null and stays in
            // mergedConfig.
            if (mergedConfig.has(key) && type != null) {
                val gsonValue = gson.fromJson(mergedConfig[key].toString(), type)
                mergedConfigMap.put(key, gsonValue)
                // After this removal the map is the only source for this key until the next
                // mergeConfig.
                synchronized(mergedConfig) {
                    mergedConfig.remove(key)
                }
                return gsonValue
            }
        } catch (e: Exception) {
            log.e(LOG_TAG, "ERROR in getElementData():", e)
        }
        return null
    }

    fun getMergedConfigMap(): Map<String, Any> {
        return mergedConfigMap
    }

    fun getSncConfigFileVersion(baseUrl: String, fileName: String): Int {
        return getVersion(baseUrl, fileName, getSncConfigVersionMap())
    }

    fun getSncConfigVersion(sncConfigurable: SncConfigurable): Int {
        val sncConfigVersionMap = getSncConfigVersionMap()
        val configurationFiles = sncConfigurable.configurationFiles
        // Only the first configuration file's version stands for the whole configurable; with no
        // files the default of 0 is returned.
        if (configurationFiles.size > 0) {
            val fileName = configurationFiles[0]
            return getVersion(sncConfigurable.baseUrl, fileName, sncConfigVersionMap)
        }
        return SNC_DEFAULT_VERSION
    }

    fun getSncConfigVersionMap(): Map<String, String> {
        val sncConfigVersionMap: Map<String, String>
        val sncConfigVersions = readFromConfigPref(SNC_CONFIG_VERSIONS, "")

        if (sncConfigVersions != "") {
            val type = object : TypeToken<HashMap<String, String>>() {}.type
            sncConfigVersionMap = gson.fromJson<Map<String, String>>(sncConfigVersions, type)!!
        } else {
            sncConfigVersionMap = LinkedHashMap()
        }
        return sncConfigVersionMap
    }

    fun isDownloadRequired(requiredVersion: Int, sncConfigurable: SncConfigurable): Boolean {
        val sncConfigVersionMap = getSncConfigVersionMap()
        val configurationFiles = sncConfigurable.configurationFiles
        // This stays true only if none of the files has a recorded version, so a configurable that
        // was never downloaded, or one with no files, needs a download.
        var acc = true
        for (fileName in configurationFiles) {
            val configDataKey = sncConfigUtils.getHashedConfigDataKey(sncConfigurable.baseUrl, fileName)
            if (sncConfigVersionMap.containsKey(configDataKey)) {
                // Any tracked file older than requiredVersion forces a download at once. Example:
                // with required 3, file A stored as "2" gives true; A stored as "5" with B
                // untracked gives false.
                if (requiredVersion > sncConverter.stringToInt(sncConfigVersionMap[configDataKey])) {
                    return true
                }
                acc = false
            }
        }
        return acc
    }

    fun isFileAvailable(baseUrl: String, fileName: String): Boolean {
        // The null default tells an absent key apart from a stored empty string, which counts as
        // available.
        return (null != readFromConfigPref(sncConfigUtils.getHashedConfigDataKey(baseUrl, fileName), null))
    }

    fun mergeConfig(mergeOrder: Array<ConfigIdentifier>) {
        log.d(LOG_TAG, "mergeConfig")
        // Each available file is merged into the result of the files before it, in mergeOrder
        // sequence; files with no cached text are skipped.
        var json = JSONObject()
        for (config in mergeOrder) {
            if (isFileAvailable(config.baseUrl, config.fileKey)) {
                getConfigFile(config.baseUrl, config.fileKey)?.let { json = configMerger.merge(it, json) }
            }
        }
        // A null result from feature handling leaves an empty merged config rather than null.
        val handledFeatures = configMerger.handleFeaturesJsonString(json) ?: JSONObject()
        val logString = if (log.logToLogCat) handledFeatures.toString() else null

        mergedConfig = handledFeatures
        mergedConfigMap.clear()
        logString?.let {
            log.d(LOG_TAG, "mergeConfig $it")
        }
    }

    @Throws(SncException::class)
    fun parseSncConfig(inputStream: InputStream): SncConfig? {
        // Both parse failures and I/O failures become SncException, with err_generic or err_io as
        // the code.
        return try {
            val xmlConfigParser = xmlConfigParserFactory.create(inputStream)
            xmlConfigParser.processConfig()
        } catch (e: XmlPullParserException) {
            log.e(LOG_TAG, "parseSncConfig: XmlPullParserException found", e)
            throw SncException("err_generic", e.message, e)
        } catch (e: IOException) {
            log.e(LOG_TAG, "parseSncConfig: IOException found", e)
            throw SncException("err_io", e.message, e)
        } finally {
            // The stream is closed on every path, success included, so callers must not read it
            // again.
            SncIOUtils.closeQuietly(inputStream)
        }
    }

    fun readFromConfigPref(key: String, defaultValue: String? = null): String? {
        val sharedPref = context.getSharedPreferences("config_prefs", Context.MODE_PRIVATE)
        return sharedPref.getString(key, defaultValue)
    }

    fun removeConfigPref(key: String) {
        log.d(LOG_TAG, "removeConfigPref(%s)", key)
        val sharedPref = context.getSharedPreferences("config_prefs", Context.MODE_PRIVATE)
        sharedPref.edit().remove(key).apply()
    }

    fun resetConfigVersion(baseUrl: String, fileName: String) {
        log.d(LOG_TAG, "resetConfigVersion for $fileName")
        // The parsed map is a mutable HashMap, or a LinkedHashMap when nothing is stored, so this
        // cast holds.
        val sncConfigVersionMap = getSncConfigVersionMap() as MutableMap<String, String>
        val configDataKey = sncConfigUtils.getHashedConfigDataKey(baseUrl, fileName)
        // Only a file that is already tracked gets its version set to 0; the map is still written
        // back, and the current version is reset to 0 either way.
        if (sncConfigVersionMap.containsKey(configDataKey)) {
            log.d(LOG_TAG, "resetConfigVersion sncConfigVersionMap containsKey $configDataKey, reset version to 0")
            sncConfigVersionMap[configDataKey] = SNC_DEFAULT_VERSION.toString()
        }
        saveSncConfigVersionMap(sncConfigVersionMap)
        saveSncConfigVersion(SNC_DEFAULT_VERSION)
    }

    fun saveConfigVersion(baseUrl: String, fileName: String, version: Int) {
        val sncConfigVersionMap = getSncConfigVersionMap() as MutableMap<String, String>
        // This adds or overwrites the file's entry; the single current version takes the value
        // saved last, whichever file that was.
        sncConfigVersionMap[sncConfigUtils.getHashedConfigDataKey(baseUrl, fileName)] = version.toString()
        saveSncConfigVersionMap(sncConfigVersionMap)
        saveSncConfigVersion(version)
    }

    companion object {
        private val LOG_TAG = "SncConfigStore"
        const val CURRENT_SNC_VERSION = "current_snc_version"
        const val SNC_CONFIG_VERSIONS = "snc_config_versions"
        const val SNC_DEFAULT_VERSION = 0
    }
}
