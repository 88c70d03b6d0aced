package com.minonia.mobilecomponents.android.privatefolder.sdk.analytics

import android.annotation.SuppressLint
import android.content.SharedPreferences
import androidx.core.content.edit
import com.minonia.android.analytics.api.filter.AnalyticsEventConstants
import com.minonia.android.util.Log
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/**
 * This class is responsible for managing analytic events regarding Private Folder drop off rate
 */
@Singleton
class PrivateFolderDropOffRateAnalytics @Inject constructor(
    @Named("analytics") private val sharedPreferences: SharedPreferences,
    private val privateFolderAnalytics: PrivateFolderAnalytics,
    private val log: Log
) {

    /**
     * Adds the [EVENT_PRIVATE_FOLDER_ENTRY_POINT] tag to the shared preferences from the Private Folder entry point
     */
    fun addPrivateFolderEntryTag() {
        log.d(LOG_TAG, "addPrivateFolderEntryTag()")
        sharedPreferences.edit { putBoolean(PREF_KEY_PRIVATE_FOLDER_ENTRY, true) }
    }

    /**
     * Removes the [EVENT_PRIVATE_FOLDER_ENTRY_POINT] tag to the shared preferences from the Private Folder entry point
     */
    fun removePrivateFolderEntryTag() {
        log.d(LOG_TAG, "removePrivateFolderEntryTag()")
        // Writes false rather than removing the key; tagEvents treats both the same.
        sharedPreferences.edit { putBoolean(PREF_KEY_PRIVATE_FOLDER_ENTRY, false) }
    }

    /**
     * Adds the tag
     */
    fun addOttProfileCreatedUponRequestTag() {
        log.d(LOG_TAG, "addOttProfileCreatedUponRequestTag()")
        sharedPreferences.edit { putBoolean(PREF_KEY_OTT_PROFILE_CREATED_UPON_REQUEST, true) }
    }

    /**
     * Adds the tag
     */
    fun addOttProfileAlreadyCreatedTag() {
        log.d(LOG_TAG, "addOttProfileAlreadyCreatedTag()")
        sharedPreferences.edit { putBoolean(PREF_KEY_ALREADY_OTT_REGISTERED, true) }
    }

    /**
     * Adds the tag
     */
    fun addPrivateFolderSetUpCompeltedTag() {
        log.d(LOG_TAG, "addPrivateFolderSetUpCompeltedTag()")
        sharedPreferences.edit { putBoolean(PREF_KEY_PRIVATE_FOLDER_SETUP_COMPLETED, true) }
    }

    /**
     * Clears all the tags from sharedPreferences
     */
    @SuppressLint("CommitPrefEdits")
    fun clear() {
        log.d(LOG_TAG, "clear()")
        sharedPreferences.edit {
            remove(PREF_KEY_PRIVATE_FOLDER_ENTRY)
            remove(PREF_KEY_ALREADY_OTT_REGISTERED)
            remove(PREF_KEY_OTT_PROFILE_CREATED_UPON_REQUEST)
            remove(PREF_KEY_PRIVATE_FOLDER_SETUP_COMPLETED)
        }
    }

    /**
     * If the entry tag is set, tags each stored event whose flag is set and then clears all the tags
     */
    fun tagEvents() {
        log.d(LOG_TAG, "tagEvents() ")
        // The entry flag gates everything: without it no event is sent and the other flags are
        // left in place for a later call.
        if (sharedPreferences.getBoolean(PREF_KEY_PRIVATE_FOLDER_ENTRY, false)) {
            privateFolderAnalytics.tagEvent(
                eventId = AnalyticsEventConstants.EVENT_PRIVATE_FOLDER_ENTRY_POINT
            )
            // The two profile events are exclusive; if both flags are set only the
            // created-on-request event is sent.
            if (sharedPreferences.getBoolean(PREF_KEY_OTT_PROFILE_CREATED_UPON_REQUEST, false)) {
                privateFolderAnalytics.tagEvent(
                    eventId = AnalyticsEventConstants.EVENT_OTT_PROFILE_CREATED_ON_REQUEST
                )
            } else if (sharedPreferences.getBoolean(PREF_KEY_ALREADY_OTT_REGISTERED, false)) {
                privateFolderAnalytics.tagEvent(
                    eventId = AnalyticsEventConstants.EVENT_OTT_PROFILE_ALREADY_COMPLETED
                )
            }
            // Setup completion is tagged independently of which profile event was sent.
            if (sharedPreferences.getBoolean(PREF_KEY_PRIVATE_FOLDER_SETUP_COMPLETED, false)) {
                privateFolderAnalytics.tagEvent(
                    eventId = AnalyticsEventConstants.EVENT_PRIVATE_FOLDER_SETUP_COMPLETED
                )
            }
            // Clearing after tagging keeps one journey from being reported twice; a later journey
            // must set the flags again.
            clear()
        }
    }

    /**
     * These keys live in the preferences named "analytics", so they persist across process
     * restarts until cleared.
     */
    companion object {
        private const val LOG_TAG = "PrivateFolderDropOffRateAnalytics"
        private const val PREF_KEY_PRIVATE_FOLDER_ENTRY = "pref_key_private_folder_entry"
        private const val PREF_KEY_ALREADY_OTT_REGISTERED = "pref_key_ott_already_registered"
        private const val PREF_KEY_OTT_PROFILE_CREATED_UPON_REQUEST = "pref_key_ott_registered_upon_request"
        private const val PREF_KEY_PRIVATE_FOLDER_SETUP_COMPLETED = "pref_key_private_folder_setup_completed"
    }
}
