/*
 * Implements AnalyticsService with every setup, tagging and pause/resume call discarded. No state
 * is kept between calls. The only values it returns are an empty token string and a new empty map.
 * @Singleton shares one instance per scope.
 */
package com.minonia.verizon.lockedfolder.nop

import android.app.Application

import com.minonia.android.analytics.api.AnalyticsService

import java.util.HashMap

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NopAnalyticsService @Inject constructor() : AnalyticsService {

    override fun setUpService(application: Application, pauseUploading: Boolean) = Unit

    override fun setBlockedEventList(blockedEventList: List<String>) = Unit

    override fun resume() = Unit

    override fun pause() = Unit

    /**
     * Returns an empty string, not null.
     */
    override fun getLocalAuthenticationToken(): String = ""

    override fun setOptedOut(privacyOptedOut: Boolean?) = Unit

    override fun tagCustomerId(lcid: String?) = Unit

    override fun tagProfileAttribute(attribute: String, value: Long) = Unit

    override fun tagProfileAttribute(attribute: String, value: String) = Unit

    override fun tagUpdatedProfileAttribute(attribute: String, value: Long, action: String) = Unit

    override fun tagEvent(eventId: Int, attributeMap: Map<String, Any?>) = Unit

    override fun tagEvent(eventName: String, attributeMap: Map<String, Any?>) = Unit

    override fun tagDimension(num: Int, value: String) = Unit

    override fun tagDimensionIfRequired(id: Int, key: String, value: String) = Unit

    override fun tagScreen(screenId: Int) = Unit

    /**
     * Ignores the title, message and code. Each call builds a new empty HashMap, so callers may
     * add entries without affecting other callers.
     */
    override fun initializeAppErrorMap(title: String?, message: String?, errorCode: Int): MutableMap<String, String> =
        HashMap()
}
