package com.minonia.android.analytics.service.localytics

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.localytics.androidx.InboxCampaign
import com.minonia.android.util.Log
import java.lang.reflect.Type
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

private const val AB_TESTING_KEY = "ab_testing"
private const val TAG = "AbTestingStore"

/**
 * Class to retrieve attributes from SharedPreferences converted to AbTestingScreenDetails list
 * using Gson and map it to screen key
 *
 */
@Singleton
class AbTestingStore @Inject constructor(
        @Named("analytics") private val sharedPreferences: SharedPreferences,
        private val gson: Gson,
        private val log: Log
) {
    /**
     * Returns A/B Testing attribute values for specific screen and attribute key
     *
     * @param screenKey AbScreen string literal containing A/B Testing screen name
     * @param attributeKey AbAttribute string literal containing A/B Testing attribute key
     * @return A/B Testing attribute value
     */
    fun getAbTestingAttribute(screenKey: String, attributeKey: String): String? {
        return getAbTestingAttributes(screenKey)?.get(attributeKey)
    }

    /**
     * Clear SharedPreferences storage for A/B Testing
     */
    fun clearAbTesting() {
        // apply() writes asynchronously, but a read on the same preferences object already sees
        // the removal.
        sharedPreferences.edit().remove(AB_TESTING_KEY).apply()
    }

    /**
     * Returns A/B Testing campaign object for Localytics analytics tag call
     *
     * @param screenKey AbScreen string literal containing A/B Testing screen name
     * @return com.localytics.androidx.InboxCampaign
     */
    fun getAbTestingInboxCampaign(screenKey: String): InboxCampaign? {
        return getScreenDetails(screenKey)?.campaign
    }

    /**
     * Stores A/B Testing attributes in Shared Preferences using Gson to convert objects to JSON string
     */
    fun setAbTestingAttributes(abTestingList: Collection<AbTestingScreenDetails>) {
        // The whole collection is serialized as one JSON array under a single key, replacing any
        // earlier value.
        sharedPreferences.edit()
            .putString(AB_TESTING_KEY, gson.toJson(abTestingList))
            .apply()
    }

    /**
     * Method retrieves AbTestingScreenDetails from Shared Preferences and finds object for given screen key
     *
     * @param screenKey AbScreen string literal containing A/B Testing screen name
     * @return AbTestingScreenDetails object containing A/B Testing campaign or null
     */
    internal fun getScreenDetails(screenKey: String): AbTestingScreenDetails? {
        // Every lookup re-reads and re-parses the full JSON, so nothing is cached between calls.
        val abTestingFromPrefs = getAbTestingJsonFromPrefs()
        return if (!abTestingFromPrefs.isNullOrBlank()) {
            val parsedAbTestingFromPrefs: List<AbTestingScreenDetails>? = try {
                gson.fromJson<List<AbTestingScreenDetails>>(
                    abTestingFromPrefs,
                    getAbTestingScreenDetailsListType())
            } catch (throwable: Throwable) {
                log.e(TAG, "getScreenDetails exception during attributes parsing by Gson",
                        throwable)
                null
            }
            findScreenDetails(screenKey, parsedAbTestingFromPrefs)
        } else {
            null
        }
    }

    /**
     * Method receives nullable list with A/B Testing details screen objects AbTestingScreenDetails and tries
     * to find AbTestingScreenDetails object by given screen key
     *
     * @param screenKey AbScreen string literal containing A/B Testing screen name
     * @param abTestingList nullable list of AbTestingScreenDetails
     * @return AbTestingScreenDetails object containing A/B Testing campaign or null
     */
    internal fun findScreenDetails(
            screenKey: String,
            abTestingList: List<AbTestingScreenDetails>?
    ): AbTestingScreenDetails? {
        // The first entry whose screen key matches exactly wins; a null list gives null.
        return abTestingList?.find { it.screenKey == screenKey }
    }

    /**
     * Method returns Type class for list of AbTestingScreenDetails for Gson to fromJson call
     *
     * @return Type class instance
     */
    internal fun getAbTestingScreenDetailsListType(): Type {
        // The anonymous TypeToken subclass keeps the generic element type, which Gson needs to
        // build AbTestingScreenDetails instead of plain maps.
        return object : TypeToken<List<AbTestingScreenDetails>>() {}.type
    }

    /**
     * Shared Preferences getter
     *
     * @return A/B Testing JSON string retrieved from Shared Preferences
     */
    internal fun getAbTestingJsonFromPrefs(): String? {
        return sharedPreferences.getString(AB_TESTING_KEY, null)
    }

    /**
     * Gives null when there is no stored data, no matching screen, or the campaign carries no
     * attributes.
     */
    internal fun getAbTestingAttributes(screenKey: String): Map<String, String>? {
        return getScreenDetails(screenKey)?.campaign?.attributes
    }
}
