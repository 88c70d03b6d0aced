package com.minonia.mobilecomponents.android.common.ux.localization

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.ux.localization.exception.LocalizationError
import com.minonia.mobilecomponents.android.common.ux.localization.placeholder.formatters.PlaceHolderDateFormatter
import com.minonia.mobilecomponents.android.common.ux.localization.placeholder.formatters.PlaceHolderFormatter
import com.minonia.mobilecomponents.android.common.ux.localization.placeholder.formatters.PlaceholderFormatterIdentifier
import com.minonia.mobilecomponents.android.snc.exception.SncException
import com.minonia.mobilecomponents.android.snc.interfaces.ConfigurationObservable
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationSdk
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton

/**
 * `LocalizedStrings` is the central part of the localization component, it provides access to
 * localized strings that have been parsed from the list of localized strings received during the app configuration.
 */
@Singleton
class LocalizedStrings @Inject constructor(
    private val log: Log,
    private val configurationSdk: ConfigurationSdk,
    @Named("localized-language-region") private val languageRegionProvider: Provider<String>
) : ConfigurationObservable {

    /**
     * `current_locale` is used as the selected locale over the supported languages.
     */
    var currentLocale: String = Locale.getDefault().toString()

    /**
     * Keyed by the locale identifier exactly as it appears in the parsed payload, e.g. `fr_FR`;
     * lookups compare against [currentLocale] without any normalization.
     */
    private val locales = HashMap<String, LocaleModel>()
    /**
     * The date formatter is handed `this`, so it can read the current locale and other state of
     * this instance when formatting.
     */
    private val defaultFormatters = mapOf<PlaceholderFormatterIdentifier, PlaceHolderFormatter>(
        PlaceHolderDateFormatter.dateTimeFormatter to PlaceHolderDateFormatter("YYYY-MM-dd'T'HH:mm:ss.SSSZ", this)
    )

    /**
     * `formatters` - A map of placeHolder formatters
     */
    var formatters = defaultFormatters.toMutableMap()

    /**
     * Registering with the SDK before the first update arrives means [configurationUpdated] can
     * repopulate [locales] later; the initial locale comes from the injected provider, not from
     * [Locale.getDefault].
     */
    init {
        configurationSdk.register(this)
        configurationSdk.register(HashMap::class.java, LOCALIZATION, HashMap<Any, Any>())
        set(languageRegionProvider.get())
    }

    /**
     * Never throws in practice: any failure from lookup or formatting is logged and the
     * placeholders of [defaultValue] are filled instead, so a missing key still yields usable
     * text. Formatting [defaultValue] itself can still throw.
     */
    @Throws(LocalizationError::class)
    fun string(key: String?, defaultValue: String, values: HashMap<String, LocalizedValue> = hashMapOf()): String {
        return try {
            string(key, values)
        } catch (t: Throwable) {
            log.e(LOG_TAG, "Couldn't format string, returning default value", t)
            defaultValue.placeHolder(values, this)
        }
    }

    /**
     * `string("key)"` - Will look for the appropriate localized value into the current locale values, and then will try to find a matching string value for the given key.
     * If the current locale hasn't been parsed, a parsed locale with the same language code is used instead.
     * @return the matching string, if it has been found.
     * In the case this method is called before a list of locale has been provided, or after a list of locally unsupported languages have been provided, this
     * same method will fail with a [LocalizationError.Type.UnsupportedLocale].
     * @throws [LocalizationError]
     */
    @Throws(LocalizationError::class)
    fun string(key: String?, values: HashMap<String, LocalizedValue> = hashMapOf()): String {
        // An exact match wins over the language-only fallback below, so `fr_CA` is preferred to
        // `fr_FR` when both have been parsed.
        if (locales.containsKey(currentLocale)) {
            val localModel = locales[currentLocale]
            return localModel?.string(key, values) ?: throw LocalizationError(LocalizationError.Type.UnsupportedLocale)
        }

        // Fallback compares only the part before the first underscore: with current `fr_CA` and
        // parsed `fr_FR`, `fr_FR` is used. HashMap iteration order is unspecified, so with several
        // same-language locales the one chosen is not fixed.
        locales.entries.forEach { entry ->
            val localeKey = entry.key
            val languageCode = localeKey.split("_")[0]

            val currentLanguageCode = currentLocale.split("_")[0]
            if (languageCode == currentLanguageCode) {
                return entry.value.string(key, values)
            }
        }
        log.e(LOG_TAG, "locale unsupported")
        throw LocalizationError(LocalizationError.Type.UnsupportedLocale, "locale unsupported.")
    }

    /**
     * `add(customFormatter:, with)` - registers a custom formatter of your making
     * @param formatterIdentifier A unique identifier that will be used to match strings containing
     *                            this format
     * @param placeholderFormatter The formatter that will be used to format string
     */
    fun add(formatterIdentifier: PlaceholderFormatterIdentifier, placeholderFormatter: PlaceHolderFormatter) {
        formatters[formatterIdentifier] = placeholderFormatter
    }

    /**
     * Registers for a localization key update
     * @param hasChange true if properties have changed or false otherwise
     * @param sncException this object define which error has occurred
     */
    override fun configurationUpdated(hasChange: Boolean, sncException: SncException?) {
        // Parses on every update, whether or not `hasChange` is true and whatever the exception,
        // so a failed fetch re-reads whatever value the SDK currently holds.
        log.d("configurationUpdated hasChange", hasChange.toString())
        parseMapFromSnc()
    }

    /**
     * Returns a new map so callers cannot add or remove locales; the [LocaleModel] instances
     * themselves are shared.
     */
    fun getLocales(): HashMap<String, LocaleModel> {
        val map = HashMap<String, LocaleModel>()
        locales.entries.forEach { entry -> map.put(entry.key, entry.value) }
        return map
    }

    /**
     * `parse` - parses a json into a collection of [LocaleModel], one per locale.
     * This must be called to be able to retrieve any kind of localized values.
     * If the json is empty or malformed, the parsing will fail with a [LocalizationError.Type.InvalidJson];
     * @param payload - json coded in `utf-8`.
     */
    @Throws(LocalizationError::class)
    fun parse(payload: String) {
        // Only the exact empty string is rejected here; whitespace-only input goes to Gson.
        if (payload == "") {
            throw LocalizationError(LocalizationError.Type.InvalidJson, "The json is empty.")
        } else {
            val mapType = object : TypeToken<Map<String, Map<String, Any>?>?>() {}.type
            var map: Map<String, Map<String, Any>>? = null
            try {
                map = Gson().fromJson(payload, mapType)
            } catch (e: JsonParseException) {
                log.e(LOG_TAG, "Couldn't parse json properly: json=$payload")
                throw LocalizationError(LocalizationError.Type.InvalidJson, "Couldn't parse json properly: json=$payload", e)
            }
            // Cleared only after a successful parse, so malformed JSON leaves the previously
            // parsed locales in place.
            locales.clear()

            // The top-level keys are groups; each inner key is a locale id stored flat in
            // [locales], so the same locale id in two groups keeps only the last one parsed.
            val string2GroupMap = map!!.entries.map { entry ->
                entry.key to entry.value.entries.map { it.key to locales.put(it.key, LocaleModel(it.value as Map<String, Any>, this)) }.toMap()
            }.toMap()
        }
    }

    /**
     * Parse the localized map pushed from the upstream.
     */
    fun parseMapFromSnc() {
        // An empty map is treated as "no data yet" and keeps the current locales instead of wiping
        // them.
        val localization: HashMap<String, HashMap<String, Any>>
        try {
            localization =
                configurationSdk.element(LOCALIZATION) as HashMap<String, HashMap<String, Any>>
            if (localization.isEmpty()) {
                log.e(LOG_TAG, "The json is empty.")
                return
            }
            log.d(
                LOG_TAG,
                " key : %s : highlightLocalization : %s", LOCALIZATION, localization
            )
        } catch (e: Exception) {
            log.e(LOG_TAG, "Couldn't recover localization value", e)
            return
        }
        // Unlike [parse], this replaces every locale with the SDK's single-level map of locale id
        // to strings.
        locales.clear()
        localization.forEach { entry ->
            log.d(LOG_TAG, " key : %s : value : %s", entry.key, entry.value)
            locales[entry.key] = LocaleModel(entry.value, this)
        }
    }

    /**
     * `set(locale:)` - sets the current locale. Can be Any locale parsed using [parse], or even a
     * default locale identifier even if such locale hasn't been parsed or is invalid.
     * If neither the locale you are passing in nor one with the same language has been parsed beforehand,
     * any call for retrieving a localized string ([string]) after this method will end up failing.
     * @param locale - string representing the locale, standardize on `languageCode_region`, e.g. `fr_FR`, `en_US`, etc.
     */
    fun set(locale: String) {
        currentLocale = locale
    }

    /**
     * Restores formatters to a fresh copy of the defaults, dropping any added through [add];
     * [currentLocale] is left unchanged.
     */
    fun tearDown() {
        locales.clear()
        formatters = defaultFormatters.toMutableMap()
    }

    companion object {
        const val LOCALIZATION = "localization"
        private const val LOG_TAG = "LocalizedStrings"
    }
}
