/*
 * Builds one screen-view hit from optional values and publishes it as a ScreenEvent. Each hit key
 * takes the first non-null value in a fixed chain of constructor values. A few constant values are
 * added to every hit, and entries that are still null are dropped before publishing.
 */
package com.zenrivio.vsm.analytics

import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.ScreenEvent

/**
 * One screen-view analytics hit of the antivirus screens. Callers name the screen as eventId,
 * screen, eventLabel or screenName; the first one given is the hit's screen. Values left null are
 * not sent.
 */
class AVScreenAnalytics(
    private val eventId: String? = null,
    private val trigger: String? = null,
    private val category: String? = "protection",
    private val feature: String? = null,
    private val screenType: String? = null,
    private val screenName: String? = null,
    private val screenFlow: String? = null,
    private val isTimerEnabled: Boolean = false,
    private val mcafeeScanUrl: String? = null,
    private val appPackageName: String? = null,
    private val screen: String? = null,
    private val subScreenId: String? = null,
    private val action: String? = null,
    private val eventLabel: String? = null,
    private val cardPosition: String? = null,
    private val cardName: String? = null,
    private val cardType: String? = null,
    private val SourceType: String? = null,
    private val ElementID: String? = null,
    private val ElementType: String? = null,
    private val ScanType: String? = null
) {
    fun publish() {
        val params = HashMap<String, Any?>()
        // The feature prefers appPackageName, then ScanType, and reads "antivirus" only when both
        // are null.
        params["hit_feature"] = appPackageName ?: ScanType ?: "antivirus"
        params["hit_category_0"] = category ?: SourceType
        params["hit_trigger"] = trigger ?: "manual"
        // When eventId, screen, eventLabel, screenName and ElementID are all null, the hit carries
        // no hit_screen key at all.
        params["hit_screen"] = eventId ?: screen ?: eventLabel ?: screenName ?: ElementID
        params["hit_label_3"] = screenType ?: ElementType
        params["hit_label_5"] = feature
        // screenName can appear twice: as hit_screen when no earlier screen value is given, and
        // again as hit_label_6.
        params["hit_label_6"] = screenName ?: subScreenId
        params["hit_label_8"] = screenFlow
        params["hit_label_0"] = "success"
        params["hit_label_1"] = action
        params["hit_label_2"] = cardName
        params["hit_label_7"] = cardPosition
        params["hit_label_9"] = cardType
        params["hit_label_10"] = mcafeeScanUrl
        // The load time is sent only for screens whose timer runs.
        if (isTimerEnabled) {
            params["hit_label_4"] = AnalyticsUtil.getScreenLoadTime()
        }
        // Every screen hit is marked interactive, whatever the screen.
        params["hit_engagement_interactive"] = 1
        // filterValues builds a new map without the null entries, such as unset card fields.
        ScreenEvent(params.filterValues { it != null }).publish()
    }
}
