package com.minonia.android.analytics.service.localytics

import android.graphics.Color
import com.localytics.androidx.InboxCampaign
import com.localytics.androidx.Localytics
import com.minonia.android.analytics.api.AbTesting
import com.minonia.android.analytics.api.abtesting.AbAttribute
import com.minonia.android.analytics.api.abtesting.AbScreen
import javax.inject.Inject

private const val IMPRESSION = "impression"

/**
 * Implementation of AbTesting interface parsing Localytics InboxCampaign values
 *
 */
class LocalyticsAbTesting @Inject constructor(
        private val abTestingStore: AbTestingStore
) : AbTesting {

    /**
     * Method which should be used to retrieve A/B Testing values
     *
     * @param screenKey AbScreen screen to get attribute for
     * @param attributeKey AbAttribute key
     * @param defaultValue String to return instead of null value
     *
     * @return String with attribute value from Localytics for given screen and attribute
     */
    override fun getAbTestingAttribute(
        screenKey: AbScreen,
        attributeKey: AbAttribute,
        defaultValue: String
    ): String {
        val abTestingAttribute = abTestingStore.getAbTestingAttribute(
            screenKey.screen,
            attributeKey.attribute
        )
        // An empty string counts as missing, so an A/B attribute set to "" still yields the
        // default.
        return if (abTestingAttribute.isNullOrEmpty()) {
            defaultValue
        } else {
            abTestingAttribute
        }
    }

    /**
     * Tag analytics impression for A/B Testing InboxCampaign
     *
     * @param itemKey AbScreen
     */
    override fun tagAbTestingCampaignImpression(itemKey: AbScreen) {
        // Nothing is tagged when no campaign is stored for the screen.
        abTestingStore.getAbTestingInboxCampaign(itemKey.screen)?.run {
            localyticsTagInboxImpression(this)
        }
    }

    /**
     * Helper function for call to Localytics when InboxCampaign is about to be displayed
     *
     * @param campaign
     */
    internal fun localyticsTagInboxImpression(campaign: InboxCampaign) {
        Localytics.tagInboxImpression(campaign, IMPRESSION)
    }

    /**
     * Color.parseColor throws IllegalArgumentException for an unknown format or color name, for
     * example "red1"; that case returns the default. Formats such as "#RRGGBB" and "#AARRGGBB"
     * parse.
     */
    override fun parseColor(colorStr: String, defaultValue: Int): Int {
        return try {
            localParseColor(colorStr)
        } catch (illegalArgumentException: IllegalArgumentException) {
            defaultValue
        }
    }

    /**
     * Helper function for color parsing
     *
     * @param colorStr String with color in supported format
     *
     * @return Pure Int value of color
     */
    internal fun localParseColor(colorStr: String): Int {
        return Color.parseColor(colorStr)
    }
}
