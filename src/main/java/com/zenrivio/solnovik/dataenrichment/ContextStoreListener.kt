/*
 * Forwards value changes from two context-store namespaces to the context tracker. Each namespace
 * gets its own unbounded channel. initialize registers both channels with the store, then starts
 * one IO coroutine per channel. Each coroutine drains its channel and sends a tracker event for
 * every changed entity that has an old value. unregister only detaches the channels from the
 * store.
 */
package com.zenrivio.solnovik.dataenrichment

import android.content.Context

import com.zenrivio.contextstore.ContextStore
import com.zenrivio.contextstore.database.ContextEntity
import com.zenrivio.solnovik.api.trackers.ContextTracker
import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging
import com.zenrivio.solnovik.utils.SingletonHolder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

/*
 * Class to handle context value change
 */
class ContextStoreListener private constructor(val context: Context) {
    /**
     * With unlimited capacity, sends into this channel never suspend while the consumer lags
     * behind.
     */
    private val channelNameSpaceSDK = Channel<List<ContextEntity>>(Channel.UNLIMITED)
    private val channelNameSpacePP = Channel<List<ContextEntity>>(Channel.UNLIMITED)

    // To return singleton object
    companion object : SingletonHolder<ContextStoreListener, Context>(::ContextStoreListener) {
        private const val TAG = "ContextStoreListener"
    }

    private suspend fun consumePPNameSpace() {
        // consumeEach keeps this coroutine alive until the channel is closed, and an exception
        // thrown in the block cancels the channel.
        channelNameSpacePP.consumeEach { entities ->
            AnalyticsLogging.d(
                TAG,
                "Context store change for analytics_pp with size ${entities.size}"
            )
            entities.forEach {
                triggerContextChange(
                    key = it.key,
                    oldVal = it.oldValue,
                    newVal = it.value
                )
            }
        }
    }

    private suspend fun consumeSDKNameSpace() {
        channelNameSpaceSDK.consumeEach { entities ->
            AnalyticsLogging.d(
                TAG,
                "Context store change for analytics_sdk with size ${entities.size}"
            )

            entities.forEach {
                triggerContextChange(
                    key = it.key,
                    oldVal = it.oldValue,
                    newVal = it.value
                )
            }
        }

    }

    private fun triggerContextChange(key: String, oldVal: String?, newVal: String?) {
        AnalyticsLogging.d(
            TAG,
            "Triggering context change key = $key, old value = $oldVal, new value = $newVal"
        )

        // Entities with a null old value are only logged; for example, oldValue null and value "x"
        // sends nothing.
        if (oldVal != null)
            ContextTracker().send(trigger = key, label1 = oldVal, label2 = newVal)
    }

    // Register the context store channels and start consuming them
    fun initialize() {
        AnalyticsLogging.d(TAG, "Initializing contextstore listener")
        // Both registrations come before the consumers start, and the buffered channels hold
        // anything the store sends in between.
        ContextStore.getInstance(context).register("analytics_sdk", channelNameSpaceSDK)
        // Add listener for pp channel as well
        ContextStore.getInstance(context).register("analytics_pp", channelNameSpacePP)
        // GlobalScope ties these consumers to no lifecycle, so calling initialize twice starts a
        // second consumer on each channel.
        GlobalScope.launch(Dispatchers.IO) { consumeSDKNameSpace() }
        GlobalScope.launch(Dispatchers.IO) { consumePPNameSpace() }
    }

    fun unregister() {
        AnalyticsLogging.d(TAG, "Unregistering context store listener")
        ContextStore.getInstance(context).unregister("analytics_sdk", channelNameSpaceSDK)
        ContextStore.getInstance(context).unregister("analytics_pp", channelNameSpacePP)
    }
}
