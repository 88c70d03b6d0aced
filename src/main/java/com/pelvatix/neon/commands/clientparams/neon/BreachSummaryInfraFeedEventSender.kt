/*
 * Tracks one analytics event with breach counts per asset type, at most once each time the stored
 * flag is set: invoke reads and clears the flag, builds an attribute map from the view model's
 * sections, then sends it.
 */
package com.pelvatix.neon.commands.clientparams.neon

import android.content.Context

import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.NeonApplication
import com.pelvatix.uafdgs.darkWebMonitoring.AssetViewModel

import java.util.HashMap

import kotlinx.coroutines.CoroutineScope

class BreachSummaryInfraFeedEventSender(
    private val context: Context,
    private val assetsViewModel: AssetViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // One-shot: a missing or false flag means nothing to send; the flag is cleared before tracking.
        if (LocalDataStore.getInstance(context)
                .getBoolean("IS_NEED_SEND_BREACH_DATA_BY_DWM_TYPE") != true
        ) return
        LocalDataStore.getInstance(context)
            .setBoolean("IS_NEED_SEND_BREACH_DATA_BY_DWM_TYPE", false)

        val attr: HashMap<String, String> = HashMap()
        assetsViewModel.sections?.forEach { section ->
            val breachCnt = section.breachCount?.toInt()
            breachCnt?.let { count ->
                if (count > 0)
                    // Only positive counts are kept, so counts 3, 0 and null yield one entry "3";
                    // sections with a null type share the "Unknown" key, and the last one wins.
                    attr[section.assetType ?: "Unknown"] = count.toString()
            }
        }

        NeonApplication.localytics.trackEvent("EventDWMBreachMcAfeeSummary", attr)
    }
}
