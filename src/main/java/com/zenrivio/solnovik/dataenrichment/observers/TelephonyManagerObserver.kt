/*
 * Refreshes network-related data items in the analytics context when the network country or a
 * subscription's carrier identity changes. onReceive matches the intent against two
 * TelephonyManager broadcasts and moves the work into a background coroutine on the IO dispatcher.
 * That coroutine reads stored API keys and tries to initialize the analytics context. It then
 * fetches rules for three network items and hands the item names and rules to a DataEnricher,
 * which validates and updates the context.
 */
package com.zenrivio.solnovik.dataenrichment.observers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import com.zenrivio.solnovik.AnalyticsContext
import com.zenrivio.solnovik.api.InitializationException
import com.zenrivio.solnovik.data.DataItemsUtils
import com.zenrivio.solnovik.dataenrichment.DataEnricher
import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class TelephonyManagerObserver : BroadcastReceiver() {

    private val TAG = TelephonyManagerObserver::class.java.simpleName

    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            intent?.let {
                // Comparing action?.equals(...) with true treats a missing action as no match, and
                // either action alone is enough to start the work.
                if (it.action?.equals(
                        TelephonyManager.ACTION_NETWORK_COUNTRY_CHANGED, ignoreCase = true
                    ) == true ||
                    it.action?.equals(
                        TelephonyManager.ACTION_SUBSCRIPTION_CARRIER_IDENTITY_CHANGED,
                        ignoreCase = true
                    ) == true
                ) {
                    GlobalScope.launch(Dispatchers.IO) {
                        AnalyticsLogging.d(TAG, "inside Telephony Observer")
                        context?.let { it ->
                            val key = AnalyticsContext.getInstance().getApiKeys(it)
                            // With no stored keys, the coroutine ends without touching the
                            // context.
                            if (key != null) {
                                try {
                                    AnalyticsContext.getInstance().initialize(context, key)
                                } catch (ie: InitializationException) {
                                    AnalyticsLogging.w(
                                        TAG, "Exception while initializing Sdk ", ie.message
                                    )
                                } catch (e: Exception) {
                                    AnalyticsLogging.w(TAG, "Exception ", e.message)
                                }

                                // This step runs even when initialize above threw, because those
                                // catches only log and fall through.
                                val dataItemsToBeUpdatedInContext = ArrayList<String>()
                                dataItemsToBeUpdatedInContext.add("device_network_mccmnc")
                                dataItemsToBeUpdatedInContext.add("device_country_code")
                                dataItemsToBeUpdatedInContext.add("device_network_operator_name")

                                // Rules are looked up for the same list that is later passed to
                                // the enricher, so both describe the same three items.
                                val dataItems =
                                    DataItemsUtils.getRulesOfDataItems(
                                        dataItemsToBeUpdatedInContext
                                    )
                                val enricher = DataEnricher()
                                enricher.validateAndUpdateContextOnChange(
                                    dataItemsToBeUpdatedInContext, dataItems
                                )
                            }
                        }
                    }
                }
            }
        } catch (ie: InitializationException) {
            // These handlers only see errors raised on the receiving thread before launch returns.
            // Failures inside the coroutine do not reach them.
            AnalyticsLogging.e(TAG, "Exception while initialization")
        } catch (e: ExceptionInInitializerError) {
            AnalyticsLogging.e(TAG, "Exception initialize error")
        }
    }
}
