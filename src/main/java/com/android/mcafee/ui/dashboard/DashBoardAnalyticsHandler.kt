/*
 * Publishes analytics events for dashboard cards, keyed by a card id string. A static table maps
 * each known id to one or more ScreenCardAnalytics objects. sendCardAnalytics looks up the id and
 * publishes every object in its list, but only while the injected FeatureManager reports the
 * protection score feature as visible. Ids absent from the table publish nothing, and no call
 * publishes anything while the feature is hidden.
 */
package com.android.mcafee.ui.dashboard

import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.zenrivio.android.debug.McLog
import com.zenrivio.android.sdk.analytics.ScreenCardAnalytics

class DashBoardAnalyticsHandler(private val mFeatureManager: FeatureManager) {

    companion object {
        /**
         * Built once in the companion and shared by all instances. Keys must match the ids callers
         * pass exactly, or the lookup finds nothing and no event is sent. Most cards map to one
         * event. wifi_education maps to two, so that id publishes both a vpn event and a
         * network_scan event.
         */
        private val analyticsByCard = mapOf(
            "pscore_banner_card" to listOf(
                ScreenCardAnalytics(
                    "dashboard",
                    "life_cycle",
                    "engagement",
                    "dashboard",
                    "dashboard",
                    "dashboard_with_pscore_protection_score",
                    screenFlow = "dashboard"
                )
            ),

            "protect_new_device" to listOf(
                ScreenCardAnalytics(
                    "dashboard",
                    "life_cycle",
                    "engagement",
                    "manual",
                    "dashboard",
                    "dashboard_protection_score",
                    screenFlow = "dashboard"
                )
            ),
            "pscore_banner" to listOf(
                ScreenCardAnalytics(
                    "snackbar",
                    "life_cycle",
                    "engagement",
                    "dashboard",
                    "details",
                    "score_updated_snack_bar_protection_score",
                    screenFlow = "dashboard"
                )
            ),
            "av_scan_not_done" to listOf(
                ScreenCardAnalytics(
                    "dashboard",
                    "antivirus",
                    "engagement",
                    "dashboard",
                    "dashboard",
                    "av_card_dashboard_protection_score",
                    screenFlow = "antivirus"
                )
            ),

            "onboard_dws_skipped" to listOf(
                ScreenCardAnalytics(
                    "dashboard",
                    "id_protection",
                    "engagement",
                    "automatic",
                    "dashboard",
                    "dashboard_protection_score",
                    screenFlow = "identity"
                )
            ),
            "safe_browsing_setup_not_done" to listOf(
                ScreenCardAnalytics(
                    "dashboard",
                    "security",
                    "engagement",
                    "dashboard",
                    "dashboard",
                    "safe_browsing_card_protection_score",
                    screenFlow = "safe_browsing"
                )
            ),
            "wifi_education" to listOf(
                ScreenCardAnalytics(
                    "dashboard",
                    "vpn",
                    "engagement",
                    "automatic",
                    "dashboard",
                    "vpn_setup_unsafe_wifi_card_protection_score",
                    screenFlow = "vpn_setup"
                ),
                ScreenCardAnalytics(
                    "dashboard",
                    "network_scan",
                    "engagement",
                    "automatic",
                    "dashboard",
                    "wifi_scan_setup_learning_card_protection_score",
                    screenFlow = "wifi_scan_setup"
                )
            ),

            "open_wifi_alert" to listOf(
                ScreenCardAnalytics(
                    "dashboard",
                    "vpn",
                    "engagement",
                    "automatic",
                    "dashboard",
                    "vpn_setup_learning_card_protection_score",
                    screenFlow = "vpn_setup"
                )
            ),
            "wifi_scan_recommended" to listOf(
                ScreenCardAnalytics(
                    "dashboard",
                    "network_scan",
                    "engagement",
                    "automatic",
                    "dashboard",
                    "wifi_scan_setup_card_protection_score",
                    screenFlow = "wifi_scan_setup"
                )
            )
        )
    }

    /**
     * Checked on every send, so a change in feature visibility takes effect on the next call
     * without rebuilding this handler.
     */
    private fun isProtectionScoreVisible(): Boolean {
        return mFeatureManager.isFeatureVisible(Feature.PROTECTION_SCORE)
    }

    /**
     * For example, sendCardAnalytics("wifi_education") with the feature visible logs twice and
     * calls publish twice, once per entry in list order. sendCardAnalytics("unknown") returns
     * without logging.
     */
    fun sendCardAnalytics(id: String) {
        if (isProtectionScoreVisible()) {
            // A null lookup result skips the block, so unknown ids need no separate check.
            analyticsByCard[id]?.let { analyticsList ->
                for (analytics in analyticsList) {
                    // The message prints the whole list rather than the entry being sent, so a
                    // multi-entry card repeats the same text once per entry.
                    McLog.d(
                            "DashboardViewModel",
                            "Sending card analytics for $id->$analyticsList"
                    )
                    analytics.publish()
                }
            }
        }
    }
}
