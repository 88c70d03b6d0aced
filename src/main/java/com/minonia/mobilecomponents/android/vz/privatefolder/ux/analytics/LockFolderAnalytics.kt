/*
 * Builds analytics payloads for the private folder screens and passes them to AnalyticsService as
 * events, a screen tag, a dimension and a profile attribute. Most event methods start from an
 * empty map from getHashMap, add one or two string entries, and call tagEvent with a fixed event
 * constant. Lists of items are reduced to one type label by getPrivateItemType before tagging. The
 * only stored state is one SharedPreferences key: tagLockFolderOpenEvent reads it through
 * isFirstVisit and writes it through updateFirstTimeVisit, so the first open is labelled FIRST and
 * later opens RETURNING.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.analytics

import android.content.SharedPreferences
import androidx.compose.runtime.internal.StabilityInferred
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem
import com.minonia.android.analytics.api.AnalyticsService
import com.minonia.android.analytics.api.filter.AnalyticsEventConstants
import com.minonia.android.analytics.api.filter.AnalyticsScreenConstants
import com.minonia.android.util.Log
import javax.inject.Inject
import javax.inject.Named

@StabilityInferred(parameters = 0)
class LockFolderAnalytics @Inject constructor(
    private val log: Log,
    private val analyticsService: AnalyticsService,
    @Named("analytics") private val sharedPreferences: SharedPreferences
) {

    /**
     * Returns a new empty mutable map on each call, so the params built by one tagging method
     * never carry entries into another.
     */
    internal fun getHashMap(): MutableMap<String, String> {
        return hashMapOf()
    }

    /**
     * Gives a type label only when the list holds exactly one item of a known description class.
     * An empty list, two or more items, or one item of any other class all give "All Files".
     * Example: a list holding one PictureDescriptionItem gives "Photos", but a list holding two of
     * them gives "All Files".
     */
    internal fun getPrivateItemType(descriptionItems: List<*>): String {
        if (descriptionItems.size == 1) {
            when (descriptionItems[0]) {
                is PictureDescriptionItem -> return "Photos"
                is MovieDescriptionItem -> return "Videos"
                is DocumentDescriptionItem -> return "Documents"
                is SongDescriptionItem -> return "Songs"
            }
        }
        return "All Files"
    }

    fun isFirstVisit(): Boolean {
        // The visit counts as a first visit only while no string is stored under the key. Any
        // stored value makes this false, whatever that value is.
        return sharedPreferences.getString("isPrivateFolderFirstVisit", null) == null
    }

    /**
     * Sets dimension if required
     */
    internal fun tagLockFolderDimensions(visit: String) {
        // Sends the FIRST or RETURNING label from tagLockFolderOpenEvent as the value of the
        // status dimension. Whether it is actually applied is decided inside
        // tagDimensionIfRequired.
        analyticsService.tagDimensionIfRequired(
            4,
            "DimensionPrivateFolderStatus",
            visit
        )
    }

    /**
     * Sets profile attribute
     */
    fun tagOTTProfileStatus(
        status: String
    ) {
       // Writes the caller's status string as a profile attribute without any local checks.
       analyticsService.tagProfileAttribute(
                "OTT Profile Status",
                status
            )
        }

    /**
     * Saves status after first visit
     */
    fun updateFirstTimeVisit() {
        // apply() writes to disk asynchronously but updates the in-memory preferences at once, so
        // an isFirstVisit call right after this already returns false.
        sharedPreferences.edit()
                .putString(
                        "isPrivateFolderFirstVisit",
                        "FIRST"
                )
                .apply()
    }

    /**
     * tagging event EVENT_PRIVATE_FOLDER_MOVE_OUT
     */
    internal fun tagMoveBack(descriptionItems: List<*>) {
        val params = getHashMap()
        // The label comes from getPrivateItemType, so moving several items is reported as "All
        // Files".
        params["Items Moved"] = getPrivateItemType(descriptionItems)
        analyticsService.tagEvent(
            AnalyticsEventConstants.EVENT_PRIVATE_FOLDER_MOVE_OUT,
            params
        )
    }

    /**
     * tagging event EVENT_PRIVATE_FOLDER_PERMANENT_DELETE
     */
    internal fun tagPermanentDelete(descriptionItems: List<*>) {
        val params = getHashMap()
        params["Items Deleted"] = getPrivateItemType(descriptionItems)
        analyticsService.tagEvent(
                AnalyticsEventConstants.EVENT_PRIVATE_FOLDER_PERMANENT_DELETE,
                params
        )
    }

    /**
     * tagging event EVENT_PRIVATE_FOLDER_OPEN
     */
    internal fun tagLockFolderOpenEvent(source: String): Boolean {
        // Decides FIRST or RETURNING from the stored key and records the visit in the same call.
        // Two calls in a row therefore tag FIRST and then RETURNING.
        val params = HashMap<String, String>()
        if (
            isFirstVisit()
        ) {
            // First Time Visit
            params["Open"] =
                    "FIRST"
            // This must come after the isFirstVisit check, because writing the key first would
            // make every open report RETURNING.
            updateFirstTimeVisit()
        } else {
            // Subsequent Visits
            params["Open"] =
                    "RETURNING"
        }
        params["Source"] = source

        // Tag a dimension
        tagLockFolderDimensions(params["Open"]!!)

        analyticsService.tagEvent(
                AnalyticsEventConstants.EVENT_PRIVATE_FOLDER_OPEN,
                params
        )
        log.d(LOG_TAG, "tagAnalyticEvents Visit: ${params["Open"]} Source ${params["Source"]}")
        return false
    }

    /**
     * tagging event EVENT_MEDIA_DOWNLOAD
     */
    internal fun tagDownloadMedia(descriptionItems: List<*>) {
        val params = getHashMap()
        // Uses the same single-type rule as the move and delete events.
        params["Media Type"] = getPrivateItemType(descriptionItems)

        analyticsService.tagEvent(
            AnalyticsEventConstants.EVENT_MEDIA_DOWNLOAD,
            params
        )
    }

    /**
     * tagging event EVENT_PRIVATE_FOLDER_CONTENTS_MENU
     */
    internal fun tagContentsMenuEvent(menuItem: String) {
        val params = HashMap<String, String>()
        params["Menu Option"] = menuItem
        analyticsService.tagEvent(
                AnalyticsEventConstants.EVENT_PRIVATE_FOLDER_CONTENTS_MENU,
                params
        )
    }

    internal fun tagScreenMakePrivateDialog() {
        analyticsService.tagScreen(AnalyticsScreenConstants.SCREEN_PRIVATE_FOLDER_MOVE_TO_PRIVATE_FOLDER_DIALOG)
    }

    /**
     * Tagging events for EVENT_A_M_LOGIN_SUCCESS
     */
    internal fun tagAmLoginSuccess() {
        analyticsService.tagEvent(
            AnalyticsEventConstants.EVENT_A_M_LOGIN_SUCCESS,
            getHashMap()
        )
    }
    /**
     * Tagging events for EVENT_PRIVATE_FOLDER_MOVE_TO_PRIVATE_FOLDER_DIALOG
     */
    internal fun tagMakePrivate() {
        val params = getHashMap()
        // The Make Private and Cancel events share one event id and differ only in this User
        // Action value.
        params["User Action"] = "Make Private"
        analyticsService.tagEvent(
            AnalyticsEventConstants.EVENT_PRIVATE_FOLDER_MOVE_TO_PRIVATE_FOLDER_DIALOG,
            params
        )
    }
    /**
     * Tagging events for EVENT_PRIVATE_FOLDER_MOVE_TO_PRIVATE_FOLDER_DIALOG
     */
    internal fun tagMakePrivateCancelled() {
        val params = getHashMap()
        params["User Action"] = "Cancel"
        analyticsService.tagEvent(
            AnalyticsEventConstants.EVENT_PRIVATE_FOLDER_MOVE_TO_PRIVATE_FOLDER_DIALOG,
            params
        )
    }
    /**
     * Tagging events for EVENT_AM_LOGIN_SCREEN_PRESENTED
     */
    internal fun tagOttProfileRegistrationScreenPresented() {
        val params = getHashMap()
        params["Trigger"] =
            "OTT profile registration flow"
        params["Screen Presented"] =
            "OTT Profile Registration"
        analyticsService.tagEvent(
            AnalyticsEventConstants.EVENT_AM_LOGIN_SCREEN_PRESENTED, params
        )
    }

    /**
     * tagging event EVENT_AM_LOGIN_SCREEN_PRESENTED
     */
    internal fun tagSamlScreenPresented(triggerValue: String) {
        log.d(LOG_TAG, "tagSamlScreenPresented , triggerValue =%s", triggerValue)
        val params = getHashMap()
        params["Trigger"] = triggerValue
        params["Screen Presented"] =
            "Acme AM Login Screen"
        analyticsService.tagEvent(
            AnalyticsEventConstants.EVENT_AM_LOGIN_SCREEN_PRESENTED, params
        )
    }

    /**
     * tagging events with  key ,  value , event id
     */
    fun trackTagEvent(key: String, value: String, eventId: Int) {
        log.d(LOG_TAG, "tagging event key = $key , value = $value , event = $eventId")
        analyticsService.tagEvent(
            eventId, getHashMap().also {
                it[key] = value
            }
        )
    }

    companion object {
        private const val LOG_TAG = "LockFolderAnalytics"
    }
}
