/*
 * Gates a single free dark web basic scan and reports its analytics events. Eligibility needs a
 * free subscription and the product setting for the basic flow, and the scan count kept by
 * AppStateManager must still be below one. The count only rises through markScanDone, so a scan
 * must be followed by markScanDone for the next isEligibleAndWithinLimit check to fail. The two
 * report methods fill fixed event parameter maps and publish them.
 */
package com.android.mcafee.identity.utils

import com.android.mcafee.productsettings.ProductConfig
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.analytics.event.SendAnalyticsEvent

import javax.inject.Inject

class DarkWebBasicScan @Inject constructor(private val appStateManager: AppStateManager,private val productSettings: ProductSettings){

    companion object

    private fun isBasicScanAvailable():Boolean{
        // Allows exactly one scan: a stored count of 0 passes, and 1 or more fails.
        return appStateManager.getBasicDwsScanCount() < 1
    }

    fun isEligible():Boolean{
        // The subscription level must equal "FREE" exactly, including letter case.
        return appStateManager.getSubscriptionLevel().equals("FREE")
                && productSettings.getBooleanProductSetting(ProductConfig.SHOW_DWM_BASIC_FLOW)
    }

    fun isEligibleAndWithinLimit():Boolean{
        return (isEligible() && isBasicScanAvailable())
    }

    fun markScanDone(){
        // Increments the stored count, for example from 0 to 1, after which isBasicScanAvailable
        // returns false.
        appStateManager.setBasicDwsScanCount(appStateManager.getBasicDwsScanCount() + 1)
    }

    /**
     * category, result and resultDetails fill hit_category_0, hit_label_0 and hit_label_1; every
     * other key is a constant for the completion event.
     */
    fun reportBasicScanCompletedEvent(category:String,result:String, resultDetails:String){
        val params = HashMap<String, Any>()
        params["event"] = "pps_dwm_basic_scan_complete"
        params["hit_type"] = "event"
        params["hit_event_id"] = "pps_dwm_basic_scan_complete"
        params["hit_feature"] = "id_protection"
        params["hit_category_0"] = category
        params["hit_action"] = "pps_dwm_basic_scan_complete"
        params["hit_trigger"] = "manual"
        params["hit_engagement_interactive"] = 1
        params["hit_screen"] = "first_value_dws_scan_done"
        params["hit_label_0"] = result
        params["hit_label_1"] = resultDetails
        SendAnalyticsEvent(params).publish()
    }

    /**
     * Unlike the completion event, this event always reports the label "success" and names the
     * intro screen.
     */
    fun reportBasicScanInitiatedEvent(category:String){
        val params = HashMap<String, Any>()
        params["event"] = "pps_dwm_basic_scan_check_now"
        params["hit_type"] = "event"
        params["hit_event_id"] = "pps_dwm_basic_scan_check_now"
        params["hit_feature"] = "id_protection"
        params["hit_category_0"] = category
        params["hit_action"] = "pps_dwm_basic_scan_check_now"
        params["hit_trigger"] = "manual"
        params["hit_engagement_interactive"] = 1
        params["hit_screen"] = "first_value_dws-intro"
        params["hit_label_0"] = "success"
        SendAnalyticsEvent(params).publish()
    }
}
