/*
 * Receives GET_THREATS reply broadcasts and gives the listener an AllThreats. The value comes from
 * VSMCacheManager when the intent names a cache entry of that type; otherwise it is built from the
 * intent's extras. No registration flag is kept, so register and unregister go straight to the
 * Context.
 */
package com.zenrivio.vsm.fw.scan

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.zenrivio.android.debug.McLog
import com.zenrivio.vsm.action.base.BaseActionVSMScan
import com.zenrivio.vsm.fw.scan.cache.VSMCacheManager
import com.zenrivio.vsm.fw.scan.model.VSMThreatsAdapter

class VSMThreatEventResponseHandler constructor(private val mContext: Context) {

    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            McLog.d(TAG, "Event notification received:" + intent.action)
            if (intent.action == BaseActionVSMScan.getAction("GET_THREATS")) {

                handleThreatsResult(intent)

            }
        }
    }

    /**
     * If a broadcast is handled before register has set this, an exception is thrown.
     */
    private lateinit var mListener : ThreatEventListener

    fun register(listener: ThreatEventListener):VSMThreatEventResponseHandler {
        this.mListener = listener
        val filter = IntentFilter(BaseActionVSMScan.getAction("GET_THREATS"))
        // On API 33 and later the receiver is registered as not exported, so broadcasts from other
        // apps do not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            mContext.registerReceiver(receiver, filter)
        }
        return this
    }

    fun unregister() {
        mContext.unregisterReceiver(receiver)
    }

    private fun handleThreatsResult(intent: Intent) {

        // A missing extra becomes an empty string, which skips the cache lookup.
        var cacheKey = intent.getStringExtra("filtered_threats_count") ?: ""
        if (cacheKey.length > 0 ) {
            val entry = VSMCacheManager.instance.getCache(cacheKey)
            // If there is no entry, or the entry has any other type, the code falls through and
            // builds the result from the extras.
            if (entry is AllThreats) {
                val allThreatList = entry
                McLog.d(TAG, "All threats received through cache:$cacheKey filteredSize= ${allThreatList.filteredThreats?.vsmThreats?.size}")
                mListener.onAllThreatsReceived(allThreatList)
                return
            }
        }

        // Each category is null when its extra is absent, so the listener can receive null
        // members.
        val allThreatList = AllThreats(
            createThreatsAdapter(intent, "threats"),
            createThreatsAdapter(intent, "ignored_threats"),
            createThreatsAdapter(intent, "quarantined_threats"),
            createThreatsAdapter(intent, "trusted_app_threats"),
            createThreatsAdapter(intent, "filtered_threats")
        )
        mListener.onAllThreatsReceived(allThreatList)
    }

    private fun createThreatsAdapter(aIntent: Intent, aKey: String): VSMThreatsAdapter? {
        // The hasExtra check tells an absent category (null) apart from one that is present.
        return if (aIntent.hasExtra(aKey)) VSMThreatsAdapter(aIntent, aKey) else null
    }

    interface ThreatEventListener {
        fun onAllThreatsReceived(allThreatList: AllThreats)
    }

    companion object {
        private const val TAG = "OB.VSM.ThreatEvt"
    }
}
