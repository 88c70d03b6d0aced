/*
 * Serves localized strings, such as URLs, from the SNC "localization" element and relays
 * configuration updates to registered observers. On construction it registers itself with
 * ConfigurationSdk and registers the localization key with an empty HashMap default. Reading
 * localization round-trips the element through Gson into a map from locale to key-value map. It
 * then picks the entry for the device locale, falling back to en_US. ConfigurationSdk callbacks
 * fan out to every registered LocalizationConfigurationObserver.
 */
package com.minonia.android.snc

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.snc.exception.SncException
import com.minonia.mobilecomponents.android.snc.interfaces.ConfigurationObservable
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationSdk
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class Localization @Inject constructor(
    private val configurationSdk: ConfigurationSdk,
    private val log: Log,
    private val gson: Gson
) : ConfigurationObservable {

    /**
     * A CopyOnWriteArrayList lets iteration see a snapshot, and the synchronized blocks on this
     * same list make register's check-then-add atomic. Because notify holds the lock while calling
     * observers, another thread's register or unregister waits until notification ends.
     */
    private var localizationConfigUpdateObservers: CopyOnWriteArrayList<LocalizationConfigurationObserver>
            = CopyOnWriteArrayList()
    private fun notifyConfigUpdate(hasChange: Boolean, sncException: SncException?) {
        synchronized(localizationConfigUpdateObservers) {
            for (observer in localizationConfigUpdateObservers) {
                observer.configurationUpdated(hasChange, sncException)
            }
        }
    }

    override fun configurationUpdated(hasChange: Boolean, sncException: SncException?) {
        notifyConfigUpdate(hasChange, sncException)
    }

    /**
     * Keys use Locale.toString form. For a map with "fr_FR" and "en_US", a fr_FR device gets the
     * fr_FR map and a de_DE device gets en_US. If neither key exists, the result is null, as it is
     * for a null or empty map.
     */
    fun getLocaleBasedMap(map: HashMap<String, HashMap<String, String>>?): HashMap<String, String>? {
        var localizationMap: HashMap<String, String>? = null
        if (map != null && map.isNotEmpty()) {
            localizationMap = if (map.containsKey(Locale.getDefault().toString())) {
                map[Locale.getDefault().toString()]
            } else {
                map[Locale.US.toString()]
            }
        }
        return localizationMap
    }

    val localization: HashMap<String, String>?
        get() {
            val key = LOCALIZATION
            // Serializing the element back to JSON and parsing with a TypeToken turns whatever
            // object the SDK returns into typed nested HashMaps.
            val elementObject = configurationSdk.element(key)
            log.d(LOG_TAG, " key : %s : elementObject : %s", key, elementObject)
            return getLocaleBasedMap(
                gson.fromJson(
                    gson.toJson(elementObject),
                    object : TypeToken<HashMap<String, HashMap<String, String>?>?>() {}.type
                )
            )
        }

    /**
     * Returns null when no map matches the locale or the key is absent. Each call re-reads and
     * re-parses the SDK element.
     */
    fun getUrl(urlType: String): String? {
        val localizationMap = localization
        return localizationMap?.get(urlType)
    }

    /**
     * Registration is idempotent, so one observer added twice is still notified once per update.
     */
    fun register(localizedConfigUpdateObserver: LocalizationConfigurationObserver) {
        synchronized(localizationConfigUpdateObservers) {
            val found = localizationConfigUpdateObservers.any { it == localizedConfigUpdateObserver }
            if (!found) {
                localizationConfigUpdateObservers.add(localizedConfigUpdateObserver)
            }
        }
    }

    fun unregister(localizedConfigUpdateObserver: LocalizationConfigurationObserver) {
        synchronized(localizationConfigUpdateObservers) {
            if (localizationConfigUpdateObservers.contains(localizedConfigUpdateObserver)) {
                localizationConfigUpdateObservers.remove(localizedConfigUpdateObserver)
            }
        }
    }

    companion object {
        private const val LOG_TAG = "Localization"
        const val LOCALIZATION = "localization"
    }

    init {
        configurationSdk.register(this)
        configurationSdk.register(HashMap::class.java, LOCALIZATION, hashMapOf<String, String>())
    }
}
