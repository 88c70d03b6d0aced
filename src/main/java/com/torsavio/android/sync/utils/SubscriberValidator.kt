package com.torsavio.android.sync.utils

import android.annotation.SuppressLint
import android.telephony.TelephonyManager
import com.torsavio.android.systeminfo.SubscriptionManager
import com.minonia.android.util.Log
import java.util.regex.Pattern
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SubscriberValidator @Inject constructor(private val log: Log,
        private val subscriptionManager: SubscriptionManager,
        private val telephonyManager: TelephonyManager)  {

    companion object {
        const val LOG_TAG = "VzSimDetector"
        const val DUAL_SIM = 2
        val VZW_SUBSCRIBER_MCCMNCS = arrayOf(
                "311480", "311489", "311270",
                "20404",  "310004",  "310005",  "310006", "310010", "310012", "310013",
                "311280", "311281", "311282", "311283", "311284", "311285", "311286", "311287",
                "311288", "311289", "311481", "311482", "311483", "311484", "311485", "311486",
                "311487", "311488")

        const val GID1_REGEX_VZW_RETAIL_ONLY = "^BAE00{12}$"
        const val GID1_REGEX_VISIBLE_ONLY = "^BAE10{12}$"
        const val GID1_REGEX_WHOLESALE_ONLY = "^BA01.{12}$"
        const val GID1_REGEX_RETAIL_VISIBLE_WHOLESALE = "^(BA01.*|BAE[01]0{12})$"
        const val GID1_REGEX_RETAIL_VISIBLE_WHOLESALE_LRA = "^(BA0[01].*|BAE[01]0{12})$$"
        const val GID1_REGEX_LRA_ONLY = "^BA00.{12}$"

        const val SIM_OPERATOR_LENGTH = 6

        const val VERIZON_CARRIER_ID = 1839
        const val VISIBLE_CARRIER_ID = 2146

        const val VERIZON_CARRIER_NAME = "Verizon"
        const val VISIBLE_CARRIER_NAME = "Visible"
    }

    private val sGid1PatternVerizon = Pattern.compile(GID1_REGEX_VZW_RETAIL_ONLY, Pattern.CASE_INSENSITIVE)
    private val sGid1PatternVisible = Pattern.compile(GID1_REGEX_VISIBLE_ONLY, Pattern.CASE_INSENSITIVE)
    private val sGid1PatternAllAllowed = Pattern.compile(GID1_REGEX_RETAIL_VISIBLE_WHOLESALE, Pattern.CASE_INSENSITIVE)

    @SuppressLint("MissingPermission")
    private fun checkTelephonyManager(gid1MatchRegex: Pattern): Boolean {

        if (telephonyManager.simState != TelephonyManager.SIM_STATE_READY) {
            log.w(LOG_TAG, "checkSim - SIM not ready - cannot read identities.")
            return false
        }

        // Read the MCC/MNC of the SIM from TelephonyManager.
        @Suppress("LocalVariableName")
        val subscriberId = telephonyManager.simOperator
        if (subscriberId == null || subscriberId.length < SIM_OPERATOR_LENGTH) {
            log.d(LOG_TAG, "checkSim - subscriberId null/invalid from SIM.")
            return false
        }

        var gid1: String? = null
        try {
            gid1 = telephonyManager.groupIdLevel1
        } catch (e: Exception) {
            log.e(LOG_TAG,"Exception at:",e)
        }
        if (gid1 == null) {
            log.d(LOG_TAG, "checkSim - GID1 is null from SIM.")
            return false
        }

        var subscriberMetMccMnc: String? = null
        var n = 0
        while (n < VZW_SUBSCRIBER_MCCMNCS.size) {
            @Suppress("LocalVariableName", "UNUSED_VALUE")
            val mccmnc = VZW_SUBSCRIBER_MCCMNCS[n]
            if (subscriberId.startsWith(mccmnc)) {
                subscriberMetMccMnc = mccmnc
                break
            }
            n++
        }
        if (subscriberMetMccMnc == null) {
            log.d(LOG_TAG, "checkSim - unknown MCC/MNC from SubId:'" + subscriberId.substring(0, SIM_OPERATOR_LENGTH) + "...'. Not a VZW subscriber")
            return false
        }

        @Suppress("LocalVariableName")
        val m = gid1MatchRegex.matcher(gid1)
        if (!m.matches()) {
            log.d(LOG_TAG, "checkSim - unknown GID1: '$gid1'. Not a VZW subscriber")
            return false
        }

        log.d(LOG_TAG, "checkSim - SIM recognized as VZW subscriber. (mcc/mnc:'$subscriberMetMccMnc' gid1:'$gid1')")
        return true
    }

    @SuppressLint("NewApi", "MissingPermission")
    private fun validateSubscriber(pattern: Pattern, carrierId: Int, subscriptionId: Int): Boolean {
        log.d(LOG_TAG, "checking for subscription ID: $subscriptionId")
        if (subscriptionId != -1) {
            // dual sim
            val selectedAcctInfo = subscriptionManager.getActiveSubscriptionInfo(subscriptionId)

            if (selectedAcctInfo != null && subscriptionManager.getActiveSubscriptionInfoList().size >= DUAL_SIM) {

                log.d(LOG_TAG,"Dual sim - carrier ID: ${selectedAcctInfo.carrierId}")
                return carrierId == selectedAcctInfo.carrierId
            }
        }

        // single sim
        return checkTelephonyManager(pattern)
    }


    fun isVerizonSubscriber(subscriptionId: Int): Boolean {
        log.d(LOG_TAG, "checking if Verizon subscriber -  subscription ID: $subscriptionId")
        return validateSubscriber(sGid1PatternVerizon, VERIZON_CARRIER_ID, subscriptionId)
    }

    fun isVisibleSubscriber(subscriptionId: Int): Boolean {
        log.d(LOG_TAG, "checking if Visible subscriber -  subscription ID: $subscriptionId")
        return validateSubscriber(sGid1PatternVisible, VISIBLE_CARRIER_ID, subscriptionId)
    }
}
