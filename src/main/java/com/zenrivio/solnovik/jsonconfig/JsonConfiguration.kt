/*
 * Loads the SDK's JSON configuration into a per-context instance and checks that transport
 * settings exist. initialize parses the downloaded JSON folder through a reused JsonFileValidator,
 * falling back to bundled assets, and copies the six parsed sections into the fields. It then
 * checks the url, group and subGroup of the "kong" profiles. The lateinit fields must be assigned
 * by initialize or unitialize before they are read.
 */
package com.zenrivio.solnovik.jsonconfig

import android.content.Context

import com.zenrivio.solnovik.AnalyticsContext
import com.zenrivio.solnovik.IAnalyticsConfiguration
import com.zenrivio.solnovik.api.InitializationException
import com.zenrivio.solnovik.api.store.CoreDataStorage
import com.zenrivio.solnovik.data.DataParsingException
import com.zenrivio.solnovik.data.TransportConfigUtils
import com.zenrivio.solnovik.data.dataItems.DataItems
import com.zenrivio.solnovik.data.dataset.DatasetCatalog
import com.zenrivio.solnovik.data.dictionary.Dictionaries
import com.zenrivio.solnovik.data.events.Events
import com.zenrivio.solnovik.data.globalConfig.GlobalConfig
import com.zenrivio.solnovik.data.globalConfig.GlobalConfigData
import com.zenrivio.solnovik.data.profiles.ProfileData
import com.zenrivio.solnovik.data.profiles.Profiles
import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging
import com.zenrivio.solnovik.storage.EncryptedSharedPrefUtils
import com.zenrivio.solnovik.utils.FileUtil
import com.zenrivio.solnovik.utils.SingletonHolder

import java.io.IOException

class JsonConfiguration private constructor(val context: Context) : IAnalyticsConfiguration {
    val TAG = JsonConfiguration::class.java.simpleName

    internal lateinit var events: Events
    internal lateinit var profile: Profiles
    internal lateinit var dictionaries: Dictionaries
    lateinit var dataItems: DataItems
    internal lateinit var catalog: DatasetCatalog
    lateinit var globalConfig: GlobalConfig

    /**
     * Not cached: each read builds a new CoreDataStorage for the context.
     */
    val checksum: String
        get() = CoreDataStorage(context).checksum;

    private var validator: JsonFileValidator? = null

    /**
     * Reused across calls, so its providers hold the data of the latest parse.
     */
    fun getJsonValidator(): JsonFileValidator {
        if (null == validator) {
            validator = JsonFileValidator(context)
        }
        return validator!!
    }

    /**
     * A single missing downloaded file sends the whole read to assets, while a present but
     * unparsable file throws with no fallback. A false result still leaves all six fields
     * assigned.
     */
    @Throws(InitializationException::class, DataParsingException::class, IOException::class)
    override fun initialize(assetMap: Map<String, Any?>): Boolean {
        val validator: JsonFileValidator = this.getJsonValidator()
        if (!validator.readFrom(FileUtil.getDownLoadJsonFilesPath(context))) {
            validator.readFromAssets(assetMap)
        }
        this.events = validator.getEvents()
        this.profile = validator.getProfile()
        this.dictionaries = validator.getDictonaries()
        this.catalog = validator.getDataSetCatalog()
        dataItems = validator.getDataItems()
        this.globalConfig = validator.getGlobalConfig()

        if (!kongTransportConfigExists()) {
            AnalyticsLogging.e(TAG, "Transport config parameters not found. Analytics SDK Initialization failed.")
            return false
        }
        return true
    }

    /**
     * Null or empty profile data gives false. Only profiles whose transport is exactly "kong" are
     * checked. The first one with url, group or subGroup missing decides the result from
     * preferences, and later profiles are not checked. Any exception, including one from the
     * preference reads, becomes an InitializationException carrying its message.
     */
    @Throws(InitializationException::class)
    fun kongTransportConfigExists(): Boolean {
        try {
            val profileData: HashMap<String, ProfileData>? =
                AnalyticsContext.getInstance()?.jsonConfiguration?.profile?.data
            if (profileData == null || profileData.isEmpty()) {
                return false
            }
            for ((key, profile) in profileData) {
                if (profile.transport == "kong") {
                    val configMap =
                        TransportConfigUtils.getTransportConfigForProfile(key)
                    val url: Any? = configMap?.get("url")
                    val group: Any? = configMap?.get("group")
                    val subGroup: Any? = configMap?.get("subGroup")

                    // Incomplete profile config: fall back to the values stored in preferences
                    if (url == null || group == null || subGroup == null) {
                        return checkTransportInitParamsPresent(key)
                    }
                }
            }
            // Reached when there is no kong profile or every kong profile has all three values in
            // its own transport config.
            return true
        } catch (e: Exception) {
            throw InitializationException("Exception : ${e.localizedMessage}")
        }
    }

    /**
     * Missing keys read as the empty default and so fail the check.
     */
    fun checkTransportInitParamsPresent(currentProfile: String): Boolean {
        return getTransportUrl(currentProfile).isNotEmpty() && getTransportGroup(
            currentProfile
        ).isNotEmpty() && getTransportSubGroup(
            currentProfile
        ).isNotEmpty()
    }

    /**
     * The key is the profile name plus a suffix, e.g. profile "main" reads "main_url"; the getters
     * below use "_group" and "_subGroup".
     */
    fun getTransportUrl(currentProfile: String): String {
        return EncryptedSharedPrefUtils.getString(
            context,
            currentProfile + "_url",
            ""
        )
    }

    fun getTransportGroup(currentProfile: String): String {
        return EncryptedSharedPrefUtils.getString(
            context,
            currentProfile + "_group",
            ""
        )
    }

    fun getTransportSubGroup(currentProfile: String): String {
        return EncryptedSharedPrefUtils.getString(
            context,
            currentProfile + "_subGroup",
            ""
        )
    }

    /**
     * Assigns empty instances rather than leaving the fields unset, so later reads get empty data
     * instead of an uninitialized-property error.
     */
    fun unitialize() {
        events = Events("", hashMapOf())
        profile = Profiles("", hashMapOf())
        dictionaries = Dictionaries("", null)
        catalog = DatasetCatalog("", hashMapOf())
        dataItems = DataItems("", hashMapOf())
        globalConfig =
            GlobalConfig("", GlobalConfigData(hashMapOf(), false, "", "", ""))
    }

    /**
     * Deletes the download folder only; the sections already in memory stay as they are.
     */
    fun deleteCache() {
        FileUtil.deleteFolderAndFiles(FileUtil.getDownLoadFolderPath(context))
    }

    /**
     * The constructor is private, so instances come through this SingletonHolder companion, built
     * with a Context.
     */
    companion object : SingletonHolder<JsonConfiguration, Context>(::JsonConfiguration)
}
