/*
 * Runs framework start-up as a Runnable posted to the background worker's handler. run injects the
 * dependencies, sets up console-only logging, queries the ledger and sets the initialized flag. It
 * then notifies and clears the queued listeners. Callers either pass a listener to initialize,
 * which also posts the work, or call register, which calls back at once when the flag is already
 * set. Each initialize call posts run again.
 */
package com.android.mcafee.init

import android.app.Application

import androidx.annotation.VisibleForTesting

import com.android.mcafee.dagger.FrameworkComponentProvider
import com.android.mcafee.fw.eventbus.debug.Debug
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.notification.AppNotificationManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.subscription.Subscription
import com.zenrivio.android.concurrent.BackgroundWorker
import com.zenrivio.android.concurrent.SnapshotArrayList
import com.zenrivio.android.debug.DebugLogger
import com.zenrivio.android.debug.EventTracer
import com.zenrivio.android.debug.FileLogger
import com.zenrivio.android.debug.McEventLogger
import com.zenrivio.android.debug.McLog
import com.zenrivio.android.debug.Tracer

import javax.inject.Inject

class BackgroundInitializer(val mApplication: Application) :
        Runnable {

    /**
     * Set only at the end of run or by the test hook. register reads it to choose between calling
     * back immediately and queueing.
     */
    private var initialized: Boolean = false

    @Inject
    lateinit var mSubscription: Subscription

    @Inject
    lateinit var mAppStateManager: AppStateManager

    @Inject
    lateinit var mAppNotificationManager: AppNotificationManager

    @Inject
    lateinit var mLedgerManager: LedgerManager

    @Inject
    lateinit var mClearPolicy: FileLogger.ClearPolicy

    /**
     * Holds listeners waiting for the next completed run. notifyListeners empties it, so each
     * queued listener is called once per run.
     */
    private var listeners = SnapshotArrayList<OnInitializeListener>()

    interface OnInitializeListener{
        fun onInitializeCompleted()
    }

    /**
     * With false, Debug is disabled, McEventLogger is added to McLog and Tracer goes to McLog.
     * With true, a DebugLogger built with the injected clear policy becomes the McLog logger and
     * the tracer.
     */
    private fun enableLogging(enabled: Boolean) {
        Debug.enable(enabled)
        if(enabled){
            val debugLogger = DebugLogger(mApplication, mClearPolicy)
            debugLogger.enable(enabled)
            McLog.addLogger(debugLogger)
            Tracer.setLogger(debugLogger)
            McLog.d(TAG, "Clear policy applied:$mClearPolicy")
        }else{
            McLog.addLogger(McEventLogger)
            Tracer.setLogger(McLog)
        }
        EventTracer.enable(mApplication, enabled)
    }

    private fun notifyListeners() {

        // Iterates a snapshot while holding the same lock register and unregister use, then
        // clears. A listener added by register during notification waits for the lock and is not
        // lost.
        synchronized(listeners){
            listeners.snapshot.forEach {
                it.onInitializeCompleted()
            }
            listeners.clear()
        }
    }

    /**
     * Queues the initialization on the background worker; the given listener, if any, is notified once it completes.
     */
    fun initialize(listener: OnInitializeListener?) {

        if(null != listener){
            listeners.add(listener)
        }

        // Each call posts this Runnable again, so repeated calls re-run injection and
        // notification.
        BackgroundWorker.getHandler().post(this)
    }

    /**
     * @return true if initialization is complete otherwise false
     */
    fun isInitialized(): Boolean = initialized

    /**
     * Register for the updates and once initialization completed, registered observers will be notified.
     */
    fun register(listener: OnInitializeListener){

        // Once the flag is set, the listener is called on the caller's thread and never stored.
        if(isInitialized()){
            McLog.d(TAG, "Already initialized so notifying immediately")
            listener.onInitializeCompleted()
        }else {
            synchronized(listeners) {
                listeners.add(listener)
            }
        }
    }

    /**
     * Executes on the background worker thread. Injection must come first because enableLogging
     * reads mClearPolicy and the ledger query needs mLedgerManager.
     */
    override fun run() {

        (mApplication as FrameworkComponentProvider)
                .provideFrameworkComponent()
                .inject(this)

        // Logging to file stays disabled.
        enableLogging(false)

        McLog.d(TAG, "Initializing started and is going to completed")

        // Queries a placeholder state from the ledger when it has been injected.
        if(::mLedgerManager.isInitialized){
            // The boolean result is discarded, so this only exercises the ledger lookup.
            mLedgerManager.isStatePresent("SOME_INVALID_ONE")
        }

        // Marking the initialization is completed.
        initialized = true

        McLog.d(TAG, "Initializing completed")

        // Runs after the flag is set, so a register call arriving now takes the immediate path
        // instead of joining the cleared list.
        notifyListeners()
    }

    /**
     * Unregister the observer that is registered above.
     */
    fun unregister(listener: OnInitializeListener){
        synchronized(listeners) {
            listeners.remove(listener)
        }
    }

    companion object{
        private const val TAG = "BackgroundInitializer"
    }

    /**
     * Method used for unit testing only.
     */
    @VisibleForTesting
    fun setInitializedOnlyForTesting(isInitialized: Boolean){
        this.initialized = isInitialized
    }
}
