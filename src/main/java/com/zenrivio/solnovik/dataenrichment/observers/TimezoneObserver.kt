/*
 * Refreshes the device_os_timezone_name data item in the analytics context when the system clock
 * or time zone changes. Either broadcast starts a coroutine on the IO dispatcher, so onReceive
 * returns without waiting. The coroutine reads stored API keys and initializes the analytics
 * context with them. It then fetches the item's rules and passes them, with the item name, to a
 * DataEnricher for validation and update. Missing keys end the work quietly, and exceptions are
 * logged as warnings.
 */
package com.zenrivio.solnovik.dataenrichment.observers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zenrivio.solnovik.AnalyticsContext
import com.zenrivio.solnovik.api.InitializationException
import com.zenrivio.solnovik.data.DataItemsUtils
import com.zenrivio.solnovik.dataenrichment.DataEnricher
import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class TimezoneObserver : BroadcastReceiver() {

    private val TAG = TimezoneObserver::class.java.simpleName

    override fun onReceive(context: Context?, intent: Intent?) {
        // A manual clock change counts as well as a zone change. A null intent or action matches
        // neither.
        if (intent?.action.equals(Intent.ACTION_TIME_CHANGED, ignoreCase = true) ||
            intent?.action.equals(Intent.ACTION_TIMEZONE_CHANGED, ignoreCase = true)
        ) {
            GlobalScope.launch(Dispatchers.IO) {
                AnalyticsLogging.d(TAG, "inside Timezone Observer")
                context?.let {
                    val key = AnalyticsContext.getInstance().getApiKeys(it)
                    if (key != null) {
                        try {
                            AnalyticsContext.getInstance().initialize(context, key)
                            val dataItems =
                                DataItemsUtils.getDataItemRules("device_os_timezone_name")
                            val dataItemsToBeUpdatedInContext = ArrayList<String>()
                            dataItemsToBeUpdatedInContext.add("device_os_timezone_name")
                            val enricher = DataEnricher()
                            enricher.validateAndUpdateContextOnChange(
                                dataItemsToBeUpdatedInContext, dataItems
                            )
                        } catch (ie: InitializationException) {
                            AnalyticsLogging.w(
                                TAG, "Exception while initializing Sdk ", ie.message
                            )
                        } catch (e: Exception) {
                            // Catching Exception here keeps a failed initialization or enrichment
                            // from escaping the coroutine.
                            AnalyticsLogging.w(TAG, "Exception ", e.message)
                        }
                    }
                }
            }
        }
    }
}
