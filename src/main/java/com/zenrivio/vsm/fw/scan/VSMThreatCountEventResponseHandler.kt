/*
 * Requests threat counts and receives the reply broadcast. getCount publishes EventGetThreatsCount
 * with every category included. The receiver parses the reply extras into a ThreatListCount and
 * hands it to the listener. register must come before any reply arrives, because mListener is
 * lateinit, and the registered flag keeps register and unregister from acting twice.
 */
package com.zenrivio.vsm.fw.scan

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.zenrivio.android.debug.McLog
import com.zenrivio.vsm.action.base.BaseActionVSMScan
import com.zenrivio.vsm.events.EventGetThreatsCount

class VSMThreatCountEventResponseHandler constructor (private val mContext: Context) {

    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The filter already limits the action, but it is checked again here before parsing.
            if (intent.action == BaseActionVSMScan.getAction("GET_THREATS_COUNT")) {
                handleCountResult(intent)
            }
        }
    }

    private var registered: Boolean = false

    /**
     * If a broadcast is handled before register has set this, an
     * UninitializedPropertyAccessException is thrown.
     */
    private lateinit var mListener : ThreatCountEventListener

    /**
     * Calling this again replaces the listener without registering the receiver a second time, and
     * it returns this so calls can be chained.
     */
    fun register(listener: ThreatCountEventListener):VSMThreatCountEventResponseHandler {
        this.mListener = listener
        if (!registered) {
            registered = true
            val filter = IntentFilter(BaseActionVSMScan.getAction("GET_THREATS_COUNT"))
            // On API 33 and later the receiver is registered as not exported, so broadcasts from
            // other apps do not reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                mContext.registerReceiver(receiver, filter)
            }
        }
        return this
    }

    fun unregister() {
        // The guard keeps a repeated unregister from reaching unregisterReceiver, which throws for
        // a receiver that is not registered.
        if (registered) {
            registered = false
            mContext.unregisterReceiver(receiver)
        }
    }

    /**
     * Nothing is returned; the result arrives later through the receiver and handleCountResult.
     */
    fun getCount() {
        val evt = EventGetThreatsCount()
        evt.includeFiltered(true)
        evt.includeIgnored(true)
        evt.includeQuarantined(true)
        evt.includeTrustedApp(true)
        evt.publish()
    }

    private fun handleCountResult(intent: Intent) {

        // Any missing extra defaults to 0.
        var count =  ThreatListCount(ignored = intent.getIntExtra("ignored_threats_count", 0),
            quarantined = intent.getIntExtra("ignored_threats_count", 0),
            trustedApp = intent.getIntExtra("trusted_app_threats_count", 0),
            threats = intent.getIntExtra("threats_count", 0),
            filtered = intent.getIntExtra("filtered_threats_count", 0),
            filteredFile = intent.getIntExtra("filtered_threats_file_count", 0)
        )


        // Only positive counts are logged: ignored=2, threats=5 and the rest 0 logs
        // "Counts[ignore:2,threats:5]".
        McLog.d(TAG, "Counts[" +
                (if (count.ignored > 0) "ignore:${count.ignored}," else "") +
                        (if (count.trustedApp > 0) "trusted:${count.trustedApp}," else "") +
                                (if (count.filtered > 0) "filter:${count.filtered}," else "") +
                                        (if (count.threats > 0) "threats:${count.threats}" else "") +
                                                "]")

        mListener.onFilteredThreatCountFetched(count)
    }

    /**
     * filteredFile defaults to 0 for callers that build a count without it.
     */
    data class ThreatListCount(val ignored: Int,
                               val quarantined: Int,
                               val trustedApp: Int,
                               val threats: Int,
                               val filtered: Int,
                               val filteredFile: Int = 0)

    interface ThreatCountEventListener {
        fun onFilteredThreatCountFetched(threatListCount: ThreatListCount)
    }

    companion object {
        private const val TAG: String = "VSM.ThreatCntEvt"
    }

}
