package com.zenrivio.vzwmms.preeula

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.android.debug.McLog
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager
import com.zenrivio.vzwmms.event.VZAnalyticsInitializationEvent
import java.util.HashMap
import javax.inject.Inject

/**
 * Controls the application's Protect check flow
 */
class VZProtectCheckManager @Inject constructor(
    mContext: Application,
    mPreEulaSubscriptionManager: PreEulaSubscriptionManager,
    mPartnerAppStateManager: PartnerAppStateManager
) {
    private val application = mContext
    private val preEulaSubscriptionManager = mPreEulaSubscriptionManager
    private val partnerAppStateManager = mPartnerAppStateManager

    private val firebaseTokenHelper: FirebaseTokenHelper = FirebaseTokenHelper()

    companion object {
        private const val TAG = "VZProtect"
        // 29 days in milliseconds (29 × 86,400,000). This is one day shorter than the worker's
        // 30-day period, so each monthly run normally finds the cache expired and queries the API.
        private const val VZ_PROTECT_CACHE_RETENTION_IN_MS = 2505600000L
    }

    /**
     *
     * Checks whether the cache is expired. Returns the cached value if the cache not expired.
     * Else, returns the value from the ISPCAPI
     */
    private fun doProtectCheck(onComplete: (Boolean?) -> Unit) {
        // The cached status is used only while the last successful check is within the retention
        // window. After reset() the stored time is 0, so the cache always counts as expired.
        if (!isCacheExpired()) {
            val vzProtectStatus = getSavedProtectStatus()
            McLog.d(
                TAG,
                "Returning VZProtectStatus (from cache) = $vzProtectStatus"
            )
            onComplete(vzProtectStatus)
        } else {
            McLog.d(
                TAG,
                "Cache expired. Calling VZProtectStatus ISPCAPI"
            )
            preEulaSubscriptionManager.checkSubscription {
                // The time and status are saved only on a non-null result. A failed call leaves
                // the cache expired, so the next check calls the API again.
                if (it != null) {
                    saveLastCheckTime(System.currentTimeMillis())
                    saveProtectStatus(it)
                    McLog.d(TAG, "Returning VZProtectStatus (from API) = $it")
                    onComplete(it)
                } else {
                    onComplete(null)
                }
            }
        }
    }

    internal fun saveLastCheckTime(currentTimeMillis: Long) {
        partnerAppStateManager.lastProtectCheckTimeMillis = currentTimeMillis
    }

    /**
     * Returns the last eligibility check time in millis.
     */
    private fun getLastCheckTimeMillis(): Long {
        return partnerAppStateManager.lastProtectCheckTimeMillis
    }

    private fun isCacheExpired(): Boolean {

        // A strict comparison is used, so exactly at last check + 29 days the cache is still
        // valid. Example: last check at 1,000 ms stays valid until 2,505,601,000 ms.
        return System.currentTimeMillis() >
                getLastCheckTimeMillis() + VZ_PROTECT_CACHE_RETENTION_IN_MS
    }

    fun saveProtectStatus(isVzProtectUser: Boolean) {
        partnerAppStateManager.vzProtectStatus = isVzProtectUser
    }

    fun getSavedProtectStatus(): Boolean =
        partnerAppStateManager.vzProtectStatus

    /**
     * Publishes the activation and eligibility user attributes
     */
    private fun publishSubscriptionEvent(protect: Boolean, preEulaProtect: Boolean) {
        val map = HashMap<String, Any>()
        // This key marks the event as user attributes rather than a tracked hit. Values are sent
        // as the strings "true" or "false".
        map["userAttribute"] = "userAttribute"
        map["is_protect_eligible"] = preEulaProtect.toString()
        map["is_activated"] = protect.toString()
        val sendAnalyticsEvent = SendAnalyticsEvent(map)
        sendAnalyticsEvent.publish()
    }

    /**
     * Refreshes FCM Token at Moengage
     */
    private fun refreshToken() {
        firebaseTokenHelper.getToken { token ->
            firebaseTokenHelper.refreshTokenAtMoengage(
                application,
                token
            )
        }
    }

    /**
     * Sends the activation status as user attributes and as a protect check event
     */
    fun report(isActive: Boolean, isProtect: Boolean) {
        McLog.d(TAG, "reporting the analytics event")
        publishSubscriptionEvent(isActive, isProtect)

        val map = HashMap<String, Any>()
        map["event"] = "pps_protect_user_check"
        map["hit_type"] = "event"
        map["hit_event_id"] = "pps_protect_user_check"
        /** Setting common labels **/
        map["hit_feature"] = "subscription"
        map["hit_category_0"] = "subscription"
        /** Setting Action Label **/
        map["hit_action"] = "pps_protect_user_check"
        map["hit_trigger"] = "na"
        /** Setting Engagement Label **/
        map["hit_engagement_interactive"] = 0
        /** Setting Labels **/
        map["hit_label_0"] = "success"
        // The label reflects the activation flag, not the Protect eligibility.
        map["hit_label_2"] =
            if (isActive) "active"
            else "inactive"

        val analyticsEvent = SendAnalyticsEvent(map)
        analyticsEvent.publish()
    }

    /**
     * Do a Protect status check against ISPCAPI.
     * Checks whether the cache is expired. Returns the cached value if the cache not expired.
     * Else, returns the value from the ISPCAPI. For a Protect user the analytics events
     * are sent once analytics is initialized.
     */
    fun checkStatusAndReport(isActivated: Boolean) {
        // Nothing is published unless the status is known and true. A null result, meaning the API
        // failed, and a non-Protect result are both only logged.
        doProtectCheck { it ->
            if (it != null) {
                val protectCheckReceiver = AnalyticsInitializationCompleteReceiver(
                    isActivated
                )
                if (it) {
                    /**
                     * Saving the DE state in the analytics receiver
                     */
                    protectCheckReceiver.setPreEulaProtect(it)
                    val intentFilter = IntentFilter("com.zenrivio.vzwmms.analytics")
                    // The receiver must be registered before the initialization event is
                    // published. Otherwise the completion broadcast could arrive with no listener,
                    // and the report would never be sent.
                    application.registerReceiver(protectCheckReceiver, intentFilter)
                    VZAnalyticsInitializationEvent().publish()

                } else {
                    McLog.d(TAG, "Not a Protect user. Skipping events and attributes")
                }
            } else {
                McLog.d(TAG, "VZProtect API failure")
            }
        }
    }

    /**
     * This method is used to reset the protect check related parameters.
     * Existing cache and all other protect check states are cleared.
     */
    fun reset() {
        McLog.d(TAG, "Resetting protect parameters")
        // Setting the time to 0 forces the next check to call the API instead of the cache.
        partnerAppStateManager.lastProtectCheckTimeMillis = 0
        partnerAppStateManager.vzProtectStatus = false
        partnerAppStateManager.preEulaProtectSent = false
    }

    inner class AnalyticsInitializationCompleteReceiver(
        private val isActivated: Boolean,
        isProtect: Boolean = false
    ) : BroadcastReceiver() {
        private var protect = isProtect

        override fun onReceive(context: Context?, intent: Intent?) {
            McLog.d(TAG, "initialized analytics")
            // The receiver unregisters on its first broadcast, so each registration reports
            // exactly once. A second broadcast would not reach it.
            application.unregisterReceiver(this)
            refreshToken()
            // The first argument is the activation state given at construction. The second is the
            // Protect status set before registration.
            report(isActivated, protect)
        }

        fun setProtect(protect: Boolean) {
            this.protect = protect
        }

        fun setPreEulaProtect(isPreEulaProtect: Boolean) {
            this.protect = isPreEulaProtect
        }

        fun isProtect(): Boolean {
            return protect
        }

    }

}
