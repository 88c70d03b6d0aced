/*
 * Builds an event that carries one account-setting change as three string entries in the inherited
 * data: a feature name, a setting key and its value.
 */
package com.android.mcafee.storage

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.features.Feature

class SaveAccountSettings() : Event(){

    constructor(feature: Feature, key: String, value: String): this() {
        data.put("feature", featureToKey(feature))
        data.put("key", key)
        data.put("value", value)
    }

    /**
     * Only VPN, EMAIL_MONITORING, APP_DEFAULT and SUBSCRIPTION_STATUS get names, and APP_DEFAULT
     * maps to "comm_preference"; any other feature stores an empty string under "feature".
     */
    private fun featureToKey(feature: Feature): String {
        var mKey = ""
        when(feature){
            Feature.VPN ->{
                mKey = "vpn"
            }
            Feature.EMAIL_MONITORING ->{
                mKey = "email_monitoring"
            }
            Feature.APP_DEFAULT ->{
                mKey = "comm_preference"
            }
            Feature.SUBSCRIPTION_STATUS ->{
                mKey = "subscription_status"
            }
            else ->{
                mKey = ""
            }

        }
        return mKey
    }


}
