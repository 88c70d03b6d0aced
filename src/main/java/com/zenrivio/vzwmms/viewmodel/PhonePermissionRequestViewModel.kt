/*
 * Backs a phone-permission screen. It reads the permission and its grant state from
 * VZPermissionUtil. When the permission is granted, it publishes EventPhonePermissionSuccess on
 * the command bus, and when it is denied, it builds analytics values.
 */
package com.zenrivio.vzwmms.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.vzwmms.event.EventPhonePermissionSuccess
import com.zenrivio.vzwmms.utils.AnalyticsUtil
import com.zenrivio.vzwmms.utils.VZPermissionUtil
import java.util.HashMap
import javax.inject.Inject

class PhonePermissionRequestViewModel @Inject constructor(application: Application,
                                                    val mAppStateManager: AppStateManager,
                                                    val mFeatureManager: FeatureManager,
                                                    private val mPermissionUtils: VZPermissionUtil
) : AndroidViewModel(application)
{

    /**
     * Returns whatever VZPermissionUtil exposes as phonePermission, for the screen to request.
     */
    fun getPhonePermission() = mPermissionUtils.phonePermission

    fun isPhonePermissionGranted(): Boolean {
        return mPermissionUtils.hasPhonePermission()
    }

    fun onPhonePermissionSuccess() {
        Command.publish(EventPhonePermissionSuccess())
    }

    fun onPhonePermissionFailure() {
        sendFailureAnalytics();
    }

    // Builds the analytics values for a denied permission; nothing is published with them.
    private fun sendFailureAnalytics() {
        val values = HashMap<String, Any?>()
        values["userAttribute"] = "userAttribute"
        // The subscription string comes from the stored subscription level, with false passed as
        // the first argument.
        values["product_subscription_type"] = AnalyticsUtil.getSubscriptionString(false, mAppStateManager.subscriptionLevel)
    }
}
