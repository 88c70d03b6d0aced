package com.minonia.android.analytics.api

import android.app.Application
import androidx.annotation.IntDef
import androidx.annotation.StringDef
import androidx.annotation.StringRes

interface AnalyticsService {

    /**
     * Source-only marker restricting scope strings to SCOPE_ORG or SCOPE_APP at lint time; it has
     * no runtime effect.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(SCOPE_ORG, SCOPE_APP)
    annotation class Profiles

    /**
     * Lint-only set of allowed dimension ids; adding a constant below requires listing it here
     * too.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        DIMENSION_STORAGE_SIZE,
        DIMENSION_TIER,
        DIMENSION_USER_TYPE,
        DIMENSION_BETA_LAB_ENROLLMENT_STATUS,
        DIMENSION_PRIVATE_FOLDER_STATUS,
        DIMENSION_TAG_AND_SEARCH_STATUS,
        DIMENSION_SPACE_SAVER_USER
    )
    annotation class Dimensions

    fun resume()
    fun pause()

    /**
     * Set up with application.
     * This is where you will configure your analytics runtime.
     * pauseUploading: whether uploading starts paused.
     */
    fun setUpService(application: Application, pauseUploading: Boolean)

    /**
     * setOptedOut lets you turn off capturing analytics data
     */
    fun setOptedOut(privacyOptedOut: Boolean?)

    /**
     * Tag the event
     * for analytics.
     */
    fun tagEvent(
        @StringRes eventId: Int,
        attributeMap: Map<String, Any?> = emptyMap()
    )

    /**
     * Tag the event
     * for analytics.
     */
    fun tagEvent(
        eventName: String,
        attributeMap: Map<String, Any?> = emptyMap()
    )

    /**
     * Tag the screen
     * for analytics.
     */
    fun tagScreen(screenId: Int)

    /**
     * Dimensions have to be scoped to "ORG" or "APP"
     * This is a KVP
     */
    fun tagDimension(@Dimensions num: Int, value: String)
    fun tagDimensionIfRequired(
        @Dimensions id: Int,
        @Profiles key: String,
        value: String
    )

    /**
     * Profiles have to be scoped to "ORG" or "APP"
     * This is a KVP
     */
    fun tagProfileAttribute(attribute: String, value: String)
    /**
     * Long-valued variant carrying an action string alongside the attribute and value.
     */
    fun tagUpdatedProfileAttribute(attribute: String, value: Long, action: String)
    fun tagProfileAttribute(attribute: String, value: Long)

    /**
     * Define which Events to block
     * from being captured
     */
    fun setBlockedEventList(blockedEventList: List<String>)

    /**
     * This is a method that will roll-up configurations from account settings, agent or any other to Analytics service to provide anyil data to help shed more detailed light on analytics.
     * For Example, if the error in question is a 500 from server, calling this method should return a Map<String, String> with at least
     * ___Map ID (String)_________ ___Map Value___________
     *  AppState (String)           [appState]
     *  Error Description (String)  [errorDescription]
     *  Host Domain (String)        [hostDomain]
     *  Message (String)            [message]
     *
     * @param title will be the title of the error from modal, if any
     * @param message will be the message of the error from modal, if any
     * @param errorCode will be for http errors, -1 if not an http error
     * @return object of type Map<String, String>
     */
    fun initializeAppErrorMap(title: String?, message: String?, errorCode: Int): MutableMap<String, String>

    /**
     * The customer id may be null.
     */
    fun tagCustomerId(lcid: String?)
    fun getLocalAuthenticationToken(): String?

    companion object {

        // Scopes
        const val SCOPE_ORG = "ORG"
        const val SCOPE_APP = "APP"

        // Key under which an event type such as EVENT_TYPE_VALUE_DEBUG is attached to an event's
        // attributes.
        const val EVENT_TYPE_KEY = "TYPE"

        const val EVENT_TYPE_VALUE_DEBUG = "DEBUG"

        /**
         * Storage size under which the user falls
         */
        const val DIMENSION_STORAGE_SIZE = 0
        const val DIMENSION_TIER = 1
        const val DIMENSION_USER_TYPE = 2
        const val DIMENSION_BETA_LAB_ENROLLMENT_STATUS = 3
        const val DIMENSION_PRIVATE_FOLDER_STATUS = 4
        // The ids are not contiguous: 5 is not used, so code must not treat them as a dense 0..n
        // range.
        const val DIMENSION_TAG_AND_SEARCH_STATUS = 6
        const val DIMENSION_SPACE_SAVER_USER = 7
    }
}
