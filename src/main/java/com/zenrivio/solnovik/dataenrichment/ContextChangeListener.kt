/*
 * Sorts the data items needing refresh into observer, scheduler and always groups, then turns
 * these groups into running work: WorkManager workers for scheduled items, and enabled components
 * or a registered receiver for observed items. Init fills the shared lists from DataItemsUtils
 * before registering, so registration sees every group. Scheduled items are grouped by timeout in
 * mapOfDuration, with one worker named per distinct timeout, so unregistering can stop the same
 * workers by rebuilding their names. Unregistering reverses the observer setup and, when observer
 * items exist, empties every list and map.
 */
package com.zenrivio.solnovik.dataenrichment

import android.content.ComponentName
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.telephony.TelephonyManager

import androidx.work.Data
import androidx.work.WorkInfo

import com.zenrivio.solnovik.AnalyticsContext
import com.zenrivio.solnovik.data.DataItemsUtils
import com.zenrivio.solnovik.data.dataItems.Refresh
import com.zenrivio.solnovik.dataenrichment.observers.LocaleObserver
import com.zenrivio.solnovik.dataenrichment.observers.TelephonyManagerObserver
import com.zenrivio.solnovik.dataenrichment.observers.TimezoneObserver
import com.zenrivio.solnovik.dataenrichment.scheduler.GeoIDScheduler
import com.zenrivio.solnovik.dataenrichment.scheduler.SdkContextScheduler
import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging
import com.zenrivio.solnovik.storage.SharedPrefUtils
import com.zenrivio.solnovik.worker.core.WorkerBuilder

object ContextChangeListener {

    private val TAG = ContextChangeListener::class.java.simpleName


    /**
     * Order matters: the lists must be filled before registration reads them. Any exception from
     * either step is logged as a warning and swallowed.
     */
    fun addRequiredObserversDuringInit() = try {
        getAttributesThatRequiresRefresh()
        registerListenersAndObservers()
    } catch (e: Exception) {
        AnalyticsLogging.w(TAG, "caught exception", "${e.message}")
    }

    private val keysToBeCollected: ArrayList<String> = ArrayList()

    private val refreshItemsObserverCallback: ArrayList<String> = ArrayList()
    private val refreshItemsOnScheduler: ArrayList<String> = ArrayList()
    private val refreshItemsAlways: ArrayList<String> = ArrayList()

    /**
     * Returns the live list, not a copy, so caller edits change this object's state.
     */
    fun getDataItemsRequiringScheduler(): ArrayList<String> {
        return refreshItemsOnScheduler
    }

    fun getRefreshItemsAlwaysForEvent(): ArrayList<String> {
        return refreshItemsAlways
    }

    /**
     * Rebuilds each worker name from the mapOfDuration keys, so this must run before
     * clearVariables empties that map.
     */
    fun unregisterListenersAndObservers() {
        if (refreshItemsOnScheduler.isNotEmpty()) {

            for ((key, value) in mapOfDuration) {
                AnalyticsContext.instance.scheduleManager.stopWorker("${SdkContextScheduler.TAG} with time:" + key.toString())
            }

            AnalyticsContext.instance.scheduleManager.stopWorker(GeoIDScheduler.TAG)

        }


        if (refreshItemsObserverCallback.isNotEmpty()) {

            if (refreshItemsObserverCallback.contains("device_os_locale")) {
                AnalyticsContext.instance.context.packageManager.setComponentEnabledSetting(
                    ComponentName(AnalyticsContext.instance.context, LocaleObserver::class.java),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP
                )

            }
            if (refreshItemsObserverCallback.contains("device_country_code") || refreshItemsObserverCallback.contains(
                    "device_network_mccmnc")
            ) {
               // The stored flag guards the call because unregisterReceiver throws
               // IllegalArgumentException for a receiver that is not registered.
               if(SharedPrefUtils.getBoolean(
                   getAnalyticsContext(), "TelephonyManagerIsRegistered", false)) {
                   getAnalyticsContext().unregisterReceiver(telephonyManagerObserver)
                   SharedPrefUtils.setBoolean(getAnalyticsContext(), "TelephonyManagerIsRegistered", false)
               }
            }
            if (refreshItemsObserverCallback.contains("device_os_timezone_name")) {
                AnalyticsContext.instance.context.packageManager.setComponentEnabledSetting(
                    ComponentName(AnalyticsContext.instance.context, TimezoneObserver::class.java),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP
                )
            }


            clearVariables()
        }


    }

    fun clearVariables() {
        mapOfDuration.clear()
        keysToBeCollected.clear()
        refreshItemsObserverCallback.clear()
        refreshItemsOnScheduler.clear()
        refreshItemsAlways.clear()
        schedulerDetails.clear()
    }


    /**
     * device_geo_id gets its own GeoIDScheduler worker. It is then removed from both structures so
     * the grouping below never also places it in a timed worker.
     */
    fun setSchedulerForRefreshingItems() {
        if (refreshItemsOnScheduler.contains("device_geo_id")) {
            val workerInfo =
                AnalyticsContext.instance.scheduleManager.getWorkerInfo(GeoIDScheduler.TAG)
            if (workerInfo != null && workerInfo == WorkInfo.State.ENQUEUED) {
                // Worker is already enqueued, nothing to schedule
            } else {
                // Timeout is truncated to a whole number. For example 0.5 becomes 0, which fails
                // the check, so no worker is scheduled.
                schedulerDetails["device_geo_id"]?.toLong()?.let {
                    if (it > 0) {
                        AnalyticsContext.instance.scheduleManager.scheduleWorker(
                            WorkerBuilder(
                                GeoIDScheduler.TAG,
                                GeoIDScheduler::class.java,
                                true,
                                it,
                            )
                        )
                    }
                }

            }
            refreshItemsOnScheduler.remove("device_geo_id")
            schedulerDetails.remove("device_geo_id")
        }

        if (refreshItemsOnScheduler.isNotEmpty()) {

            // Groups items by timeout. For example, a and b at 4.0 and c at 12.0 give {4.0: [a,
            // b], 12.0: [c]}, which means two workers. An item with no timeout fails
            // containsKey(null) and is skipped by let.
            for (item in refreshItemsOnScheduler) {
                if (mapOfDuration.containsKey(schedulerDetails[item])) {
                    mapOfDuration[schedulerDetails[item]]?.add(item)
                } else {
                    schedulerDetails[item]?.let { mapOfDuration[it] = arrayListOf(item) }
                }
            }


            for ((key, value) in mapOfDuration) {
                val workerInfo =
                    AnalyticsContext.instance.scheduleManager.getWorkerInfo("${SdkContextScheduler.TAG} with time:" + key.toString())
                if (workerInfo != null && workerInfo == WorkInfo.State.ENQUEUED) {
                    // Worker is already enqueued, nothing to schedule
                } else {
                    // For key 4.0 the tag ends in "with time:4.0", because Double.toString keeps
                    // the fraction, while the interval passed is key.toLong(), here 4.
                    AnalyticsContext.instance.scheduleManager.scheduleWorker(
                        WorkerBuilder(
                            SdkContextScheduler.TAG + " with time:" + key.toString(),
                            SdkContextScheduler::class.java,
                            true,
                            key.toLong(),
                            inputData = createInputData(value)
                        )
                    )
                }

            }

        }
    }

    /**
     * Packs the item names as a String array under "dataItems", the input key each timed worker
     * receives.
     */
    fun createInputData(dataItems: ArrayList<String>): Data {
        val builder = androidx.work.Data.Builder()
        val array = dataItems.toArray()
        builder.putStringArray("dataItems", dataItems.toArray(arrayOfNulls<String>(dataItems.size)))
        return builder.build()
    }


    /**
     * Appends without clearing first, so a second call without clearVariables would add duplicate
     * entries.
     */
    fun getAttributesThatRequiresRefresh() {
        val dataItems: Map<String, Refresh> = DataItemsUtils.getItemsToBeRefreshed()
        dataItems.forEach { (index, model) ->
            keysToBeCollected.add(index)
        }

        // Items with an unknown observerType fall into the empty else branch and join no group,
        // although they stay in keysToBeCollected.
        dataItems.forEach { (index, model) ->
            when (model.observerType) {
                "Observer" -> {
                    refreshItemsObserverCallback.add(index)
                }

                "Scheduler" -> {
                    refreshItemsOnScheduler.add(index)
                    // Falls back to 4.0 when the item has no schedulerTimeout. When a timeout
                    // exists, the next line writes the same value again.
                    schedulerDetails[index] = model.schedulerTimeout ?: 4.0
                    model.schedulerTimeout?.toDouble()?.let { schedulerDetails.put(index, it) }
                }

                "Always" -> {
                    refreshItemsAlways.add(index)
                }


                else -> {
                }
            }
        }
    }

    val telephonyManagerObserver = TelephonyManagerObserver()
    private fun registerTelephonyManagerObserver() {
        // Without phone-state permission, no receiver is registered and the flag is left
        // unchanged.
        if (SDKContextCollector().phoneStatePermission()) {
            val filter = IntentFilter()
            filter.addAction(TelephonyManager.ACTION_SUBSCRIPTION_CARRIER_IDENTITY_CHANGED)
            filter.addAction(TelephonyManager.ACTION_NETWORK_COUNTRY_CHANGED)
            getAnalyticsContext().registerReceiver(
                telephonyManagerObserver,
                filter,
            )
            // Persists the registration so unregisterListenersAndObservers knows the receiver is
            // attached.
            SharedPrefUtils.setBoolean(getAnalyticsContext(), "TelephonyManagerIsRegistered", true)
        }
    }

    /**
     * Maps each distinct scheduler timeout to the items refreshed by the worker for that timeout.
     */
    val mapOfDuration = hashMapOf<Double, ArrayList<String>>()
    /**
     * Holds each scheduled item's timeout, which setSchedulerForRefreshingItems reads to group
     * items or to schedule device_geo_id.
     */
    private val schedulerDetails = hashMapOf<String, Double>()

    private fun getAnalyticsContext(): Context {
        return AnalyticsContext.instance.context
    }

    /**
     * Scheduled items are handled first, then each observed key toggles its own component or
     * receiver.
     */
    fun registerListenersAndObservers() {
        if (refreshItemsOnScheduler.isNotEmpty()) {
            setSchedulerForRefreshingItems()
        }
        if (refreshItemsObserverCallback.isNotEmpty()) {

            if (refreshItemsObserverCallback.contains("device_os_locale")) {
                // Enables the LocaleObserver manifest component. DONT_KILL_APP keeps the app
                // process running while the component state changes.
                AnalyticsContext.instance.context.packageManager.setComponentEnabledSetting(
                    ComponentName(AnalyticsContext.instance.context, LocaleObserver::class.java),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP
                )
            }
            // One receiver serves both keys, because its filter covers carrier-identity and
            // network-country changes.
            if (refreshItemsObserverCallback.contains("device_country_code")  || refreshItemsObserverCallback.contains(
                    "device_network_mccmnc")
            ) {
                registerTelephonyManagerObserver()
            }
            if (refreshItemsObserverCallback.contains("device_os_timezone_name")) {
                // Enables TimezoneObserver in the same way. unregisterListenersAndObservers
                // disables it again.
                AnalyticsContext.instance.context.packageManager.setComponentEnabledSetting(
                    ComponentName(AnalyticsContext.instance.context, TimezoneObserver::class.java),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP
                )
            }


        }

    }

}
