package com.pelvatix.uafanalytics

import android.app.Application
import java.util.Date

/**
 * One analytics platform that UnifiedAnalyticsImpl fans events out to. The profile, dimension and
 * logging calls have no effect on platforms that do not support them.
 */
interface UnifiedAnalytics {
    /** Event properties this platform never receives. */
    var excludedProperties: List<String>?

    /** Id by which callers exclude the platform. */
    var platformId: String

    /** Properties added to every event of this platform. */
    var superAttributes: Map<String, String>?

    var timedEventEnabled: Boolean

    var trackPageViewEnabled: Boolean

    fun trackEvent(event: String)

    fun trackPageView(page: String)

    fun trackEvent(event: String, params: Map<String, String>)

    fun trackPageView(page: String, params: Map<String, String>)

    fun trackEvent(event: String, params: Map<String, String>, count: Int, sum: Double)

    fun trackEvent(event: String, params: Map<String, String>, count: Int, duration: Double, sum: Double)

    fun startTimedEvent(event: String)

    fun endTimedEvent(event: String)

    fun addProfileAttributeDate(name: String, value: Date) {}

    fun addProfileAttributeLong(name: String, value: Long) {}

    fun addProfileAttributeString(name: String, value: String) {}

    fun enableLogging(enable: Boolean) {}

    fun setCustomDimension(dimension: Int, value: String) {}

    fun setHashedCustomerRefId(value: String) {}

    fun setupDimensions(app: Application) {}
}
