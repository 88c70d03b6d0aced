/*
 * Exposes typed configuration sections held by a ConfigurationSdk, keyed by the string constants
 * in the companion object. Construction registers each section's class, key and default instance
 * with the SDK, so registration happens before any getter on this object can run. Each section
 * getter asks the SDK for the element under its key on every read, with no caching here, and
 * returns a freshly built default when nothing usable is stored. The feature list takes its own
 * path: the stored element is round-tripped through JSON with the injected Gson, retried with a
 * lenient boolean adapter, and finally replaced by an empty list.
 */
package com.minonia.android.snc.provider

import androidx.annotation.VisibleForTesting

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.minonia.android.network.typeadapter.BooleanTypeAdapter
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationSdk
import com.minonia.mobilecomponents.android.snc.model.config.Analytics
import com.minonia.mobilecomponents.android.snc.model.config.Atp
import com.minonia.mobilecomponents.android.snc.model.config.Connections
import com.minonia.mobilecomponents.android.snc.model.config.Core
import com.minonia.mobilecomponents.android.snc.model.config.DataClasses
import com.minonia.mobilecomponents.android.snc.model.config.DataRecovery
import com.minonia.mobilecomponents.android.snc.model.config.DigitalVault
import com.minonia.mobilecomponents.android.snc.model.config.Download
import com.minonia.mobilecomponents.android.snc.model.config.Feature
import com.minonia.mobilecomponents.android.snc.model.config.FeatureCodeReporting
import com.minonia.mobilecomponents.android.snc.model.config.FileExtensions
import com.minonia.mobilecomponents.android.snc.model.config.Info
import com.minonia.mobilecomponents.android.snc.model.config.PageSize
import com.minonia.mobilecomponents.android.snc.model.config.Pai
import com.minonia.mobilecomponents.android.snc.model.config.Pins
import com.minonia.mobilecomponents.android.snc.model.config.RealTimes
import com.minonia.mobilecomponents.android.snc.model.config.Salt
import com.minonia.mobilecomponents.android.snc.model.config.Upload
import com.minonia.mobilecomponents.android.snc.model.config.Urls

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
open class SncConfigProvider @Inject constructor(
        private val configurationSdk: ConfigurationSdk,
        private val log: Log,
        private val gson: Gson) {

    /**
     * Runs once per instance and pairs each key with its model class and default object; the
     * getters read the same constants, so a section registered under a new key also needs a getter
     * that uses that key.
     */
    init {

        configurationSdk.register(Salt::class.java, SALT, Salt())
        configurationSdk.register(Download::class.java, DOWNLOAD, Download())
        configurationSdk.register(DigitalVault::class.java, DIGITAL_VAULT, DigitalVault())
        configurationSdk.register(Core::class.java, CORE, Core())
        configurationSdk.register(FileExtensions::class.java, FILE_EXTENSIONS, FileExtensions())
        configurationSdk.register(PageSize::class.java, PAGE_SIZE, PageSize())
        configurationSdk.register(Connections::class.java, CONNECTIONS, Connections())
        configurationSdk.register(Urls::class.java, URLS, Urls())
        configurationSdk.register(Upload::class.java, UPLOAD, Upload())
        configurationSdk.register(DataRecovery::class.java, DATA_RECOVERY, DataRecovery())
        configurationSdk.register(FeatureCodeReporting::class.java, FEATURE_CODE_REPORTING, FeatureCodeReporting())
        configurationSdk.register(Atp::class.java, ATP, Atp())
        configurationSdk.register(Info::class.java, INFO, Info())
        configurationSdk.register(DataClasses::class.java, DATA_CLASSES, DataClasses())
        configurationSdk.register(Pins::class.java, PINS, RealTimes())
        configurationSdk.register(Analytics::class.java, ANALYTICS, Analytics())
        configurationSdk.register(Pai::class.java, PAI, Pai())
        // Uses the runtime class of an ArrayList because generic arguments are erased, so this
        // class carries no Feature element type; the features getter restores that type through a
        // Gson TypeToken.
        configurationSdk.register(ArrayList<Feature>()::class.java, FEATURES, ArrayList<Feature>())
    }

    /**
     * Like every section getter below, this goes to the SDK on each read rather than keeping its
     * own copy.
     */
    val salt: Salt
        get() = getConfigurationObject(SALT, Salt::class.java)

    val download: Download
        get() = getConfigurationObject(DOWNLOAD, Download::class.java)

    val digitalVault: DigitalVault
        get() = getConfigurationObject(DIGITAL_VAULT, DigitalVault::class.java)

    val core: Core
        get() = getConfigurationObject(CORE, Core::class.java)

    val fileExtensions: FileExtensions
        get() = getConfigurationObject(FILE_EXTENSIONS, FileExtensions::class.java)

    val pageSize: PageSize
        get() = getConfigurationObject(PAGE_SIZE, PageSize::class.java)

    val connections: Connections
        get() = getConfigurationObject(CONNECTIONS, Connections::class.java)

    val urls: Urls
        get() = getConfigurationObject(URLS, Urls::class.java)

    val upload: Upload
        get() = getConfigurationObject(UPLOAD, Upload::class.java)
    
    val dataRecovery: DataRecovery
        get() = getConfigurationObject(DATA_RECOVERY, DataRecovery::class.java)
    
    val featureCodeReporting: FeatureCodeReporting
        get() = getConfigurationObject(FEATURE_CODE_REPORTING, FeatureCodeReporting::class.java)

    val atp: Atp
        get() = getConfigurationObject(ATP, Atp::class.java)

    val info: Info
        get() = getConfigurationObject(INFO, Info::class.java)

    val dataClasses: DataClasses
        get() = getConfigurationObject(DATA_CLASSES, DataClasses::class.java)

    val pins: Pins
        get() = getConfigurationObject(PINS, Pins::class.java)

    val analytics: Analytics
        get() = getConfigurationObject(ANALYTICS, Analytics::class.java)

    val pai: Pai
        get() = getConfigurationObject(PAI, Pai::class.java)

    /**
     * Returns the stored element cast to T when it is present and is an instance of type or a
     * subclass; otherwise type's no-argument constructor builds a new object. Example: if the key
     * salt held a Download, the check fails and a new Salt() comes back. Reflection failures, such
     * as a class without a no-argument constructor, propagate to the caller.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getConfigurationObject(key: String,
                                         type: Class<T>): T {
        val elementObject = configurationSdk.element(key)

        // Falls back to a fresh default instance when the stored element is missing or of another type
        return if (elementObject != null && isSameClassType(type, elementObject)) {
            // The unchecked cast only runs after the isAssignableFrom test, so T is the element's
            // runtime class or one of its supertypes.
            elementObject as T
        } else {
            // A new object on each call, so changes made to this fallback are not stored in the
            // SDK.
            type.getDeclaredConstructor().newInstance()
        }
    }

    /**
     * Builds a typed list by serializing the stored element to JSON and parsing it back with a
     * TypeToken that keeps the Feature element type.
     */
    val features: ArrayList<Feature>
        get() {
            val key = FEATURES
            val elementObject = configurationSdk.element(key)
            // Logs the raw element before conversion, so a failed parse can be matched against
            // what was stored.
            log.d(LOG_TAG, "key : %s : elementObject : %s", key, elementObject)

            return try {
                gson.fromJson<ArrayList<Feature>>(gson.toJson(elementObject),
                        object : TypeToken<ArrayList<Feature>>() {
                        }.type)!!
            } catch (e: JsonSyntaxException) {
                log.e(LOG_TAG, "Error casting Features object", e)
                try {
                    // Retry with a Gson that parses booleans through the lenient type adapter
                    val adapterGson = createGsonBuilder()
                    adapterGson.fromJson<ArrayList<Feature>>(adapterGson.toJson(elementObject),
                            object : TypeToken<ArrayList<Feature>>() {}.type)!!
                } catch (e: JsonSyntaxException) {
                    log.e(LOG_TAG, "Error casting Features object with TypeAdapter", e)
                    // When both parses throw JsonSyntaxException, callers get an empty list
                    // instead of an exception.
                    arrayListOf()
                }
            }
        }

    /**
     * Accepts subclasses as well as the exact class: for type Core and an element whose class
     * extends Core, isAssignableFrom returns true.
     */
    fun <T> isSameClassType(type: Class<T>, elementObject: Any): Boolean =
            type.isAssignableFrom(elementObject::class.java)

    @VisibleForTesting
    fun createGsonBuilder(): Gson =
            GsonBuilder()
                    .registerTypeAdapter(Boolean::class.java, BooleanTypeAdapter(log))
                    .create()

    /**
     * Registration and lookup read the same constants, so each section's key string stays
     * identical in both places.
     */
    companion object {
        private const val LOG_TAG = "SncConfigProvider"
        const val FILE_EXTENSIONS = "fileExtensions"
        const val URLS = "urls"
        const val PAGE_SIZE = "pageSize"
        const val CONNECTIONS = "connections"
        const val DIGITAL_VAULT = "digitalVault"
        const val DOWNLOAD = "download"
        const val CORE = "core"
        const val SALT = "salt"
        const val UPLOAD = "upload"
        const val DATA_RECOVERY = "dataRecovery"
        const val FEATURE_CODE_REPORTING = "featureCodeReporting"
        const val RCS = "rcs"
        const val ATP = "atp"
        const val INFO = "info"
        const val FEATURES = "features"
        const val DATA_CLASSES = "dataClasses"
        const val PINS = "pins"
        const val ANALYTICS = "analytics"
        const val PAI = "pai"
    }
}
