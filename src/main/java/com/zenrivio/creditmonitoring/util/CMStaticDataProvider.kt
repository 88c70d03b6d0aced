/*
 * Builds the JSON for the credit monitoring info carousel. Four localized string arrays and one
 * analytics parameter map per tooltip are wrapped in BottomSheetWithCarouselView.Data and
 * serialized with Gson. Nothing is cached, so each call reads the resources again.
 */
package com.zenrivio.creditmonitoring.util

import android.content.Context
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.BottomSheetWithCarouselView
import com.google.gson.Gson
import com.zenrivio.creditmonitoring.ui.R

object CMStaticDataProvider {
    /**
     * Each call builds a fresh map, so no two tooltips share one; only hit_screen and hit_label_6
     * change between calls.
     */
    private fun buildHitParams(screenName: String, sectionLabel: String): Map<String, Any> {
        val hitParams = HashMap<String, Any>()
        hitParams["hit_feature"] = "id_protection"
        hitParams["hit_category_0"] = "protection"
        hitParams["hit_category_1"] = "credit_monitoring"
        hitParams["hit_trigger"] = "manual"
        hitParams["hit_engagement_interactive"] = 1
        hitParams["hit_screen"] = screenName
        hitParams["hit_label_0"] = "success"
        hitParams["hit_label_3"] = "education"
        hitParams["hit_label_6"] = sectionLabel
        hitParams["hit_label_8"] = "credit_enrollment"

        return hitParams
    }

    /**
     * Builds four maps, for tooltips 1 to 4 in that order.
     */
    private fun buildTooltips(): List<Map<String, Any>> {
        val tooltips = mutableListOf<Map<String, Any>>()
        tooltips.add(
                buildHitParams("credit_tooltip_1", "credit_tooltip_1_why_monitor_my_credit")
        )
        tooltips.add(
                buildHitParams("credit_tooltip_2", "credit_tooltip_2_what_impacts_my_score")
        )
        tooltips.add(
                buildHitParams("credit_tooltip_3", "credit_tooltip_3_freeze_and_lock_credit")
        )
        tooltips.add(
                buildHitParams("credit_tooltip_4", "credit_tooltip_4_how_do_i_set_up")
        )
        return tooltips
    }

    fun getCarousalViewData(context: Context, trigger: String): String {
        val titles = context.resources.getStringArray(R.array.cm_info_titles).asList()
        val descriptions = context.resources.getStringArray(R.array.cm_info_descs)
                .asList()
        val ctas = context.resources.getStringArray(R.array.cm_info_ctaText).asList()
        val icons = context.resources.getStringArray(R.array.cm_info_icons).asList()
        // Arguments are positional, so icons come before ctas here even though they are read in
        // the other order. Each tooltip map is copied into a mutable map.
        val carousalData = BottomSheetWithCarouselView.Data(
                titles,
                descriptions,
                icons,
                ctas,
                true,
                NavigationUri.CREDIT_MONITOR_DECISION_FRAGMENT.toString(),
                buildTooltips().map { it.toMutableMap() },
                trigger
        )
        return Gson().toJson(carousalData)

    }
}
