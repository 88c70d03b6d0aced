/*
 * Owns the execution handler for WifiService and the injected dependencies that its commands use.
 * initialize creates the handler thread at once. It then injects fields and starts the handler in
 * a GlobalScope coroutine, so tasks queued with executeWhenInitialized wait until injection is
 * done. initialize must run before executeWhenInitialized or clear, because mHandler is lateinit.
 */
package com.zenrivio.wifi

import android.content.Context

import com.android.mcafee.features.FeatureManager
import com.android.mcafee.init.BackgroundInitializer
import com.zenrivio.android.debug.McLog
import com.zenrivio.wifi.dagger.WifiComponentProvider

import javax.inject.Inject

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class WifiServiceHandler(private val mContext: Context) {
    private lateinit var mHandler: WifiExecutionHandler
    /**
     * Initializes the handler's execution thread.
     */
    fun initialize() {
        McLog.d(TAG, "Initializing...")
        mHandler = WifiExecutionHandler.Companion.handler
        // The Deferred result is not kept; start runs only after inject, so queued tasks see the
        // injected fields.
        GlobalScope.async {
            startHandler()
        }
    }

    private fun startHandler() {
        // The application context must implement WifiComponentProvider, otherwise the cast throws
        // ClassCastException.
        val rootComponent = (mContext.applicationContext as WifiComponentProvider).provideWifiComponent()
        rootComponent.inject(this)
        mHandler.start()
        McLog.d(TAG, "Initialization completed and started")
    }

    /**
     * Quits the execution handler's looper.
     */
    fun clear() {
        mHandler.quit()
    }

    @Inject
    lateinit var mBackgroundInitializer: BackgroundInitializer

    @Inject
    lateinit var mWiFiStateDispatcher: WiFiStateDispatcher

    @Inject
    lateinit var mFeatureManager: FeatureManager

    /**
     * Executes the requested runnable as soon as the initialization task is finished.
     */
    fun executeWhenInitialized(runnable: Runnable) {
        // Queues the runnable; it runs later on the handler thread, never inline.
        mHandler.add(runnable)
    }

    companion object {
        private const val TAG = "WifiServiceHandler"
    }
}
