/*
 * A/B testing contract: reads a per-screen attribute with a caller-supplied fallback, tags
 * campaign impressions, and parses colour strings, falling back to Color.CYAN by default.
 */
package com.minonia.android.analytics.api

import android.graphics.Color
import com.minonia.android.analytics.api.abtesting.AbAttribute
import com.minonia.android.analytics.api.abtesting.AbScreen

interface AbTesting {
    fun getAbTestingAttribute(screenKey: AbScreen, attributeKey: AbAttribute, defaultValue: String): String
    fun tagAbTestingCampaignImpression(itemKey: AbScreen)
    fun parseColor(colorStr: String, defaultValue: Int= Color.CYAN): Int
}
